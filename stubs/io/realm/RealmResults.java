// Stand-in for Realm's io.realm.RealmResults (Realm's native engine is not served): a snapshot
// list of query results from the in-memory store.
package io.realm;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> type;

    RealmResults(Class<E> type, Collection<E> items) {
        super(items);
        this.type = type;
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
        return Flowable.just(this);
    }
}
