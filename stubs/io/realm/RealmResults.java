// Stand-in for Realm's io.realm.RealmResults (Realm's native engine is not served): a snapshot
// list of query results from the in-memory store. Like Realm's live results, asFlowable emits the
// results again (on the subscribing thread's looper) when a transaction changes them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> type;
    private final RealmQuery<E> query;

    RealmResults(Class<E> type, Collection<E> items) {
        this(type, items, null);
    }

    RealmResults(Class<E> type, Collection<E> items, RealmQuery<E> query) {
        super(items);
        this.type = type;
        this.query = query;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(type, new ArrayList<>(this));
    }

    public boolean deleteAllFromRealm() {
        for (E item : this) {
            Realm.remove(item);
        }
        clear();
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public Flowable<RealmResults<E>> asFlowable() {
        if (query == null) {
            return Flowable.just(this);
        }
        return Flowable.create(emitter -> {
            // As with Realm, a subscription after the instance was closed delivers nothing.
            if (query.realm.isClosed()) {
                return;
            }
            emitter.onNext(this);
            Looper looper = Looper.myLooper();
            Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            Object[] last = {this};
            Runnable rerun = () -> {
                if (!emitter.isCancelled()) {
                    RealmResults<E> now = query.rerun();
                    if (!now.equals(last[0])) {
                        last[0] = now;
                        emitter.onNext(now);
                    }
                }
            };
            Runnable listener = () -> {
                handler.removeCallbacks(rerun);
                handler.post(rerun);
            };
            Realm.addChangeListener(listener);
            emitter.setCancellable(() -> {
                Realm.removeChangeListener(listener);
                handler.removeCallbacks(rerun);
            });
        }, BackpressureStrategy.LATEST);
    }
}
