/*
 * Lists notifications with title and message. onViewCreated runs NotificationsFetcher on the io
 * scheduler. On the main thread, NotificationStore saves the fetched list into the default Realm
 * and returns every stored item, and NotificationsConsumer puts those into the adapter. Errors go
 * to ErrorPrinter. The subscription is disposed in onDestroyView.
 */
package com.brabetor.ltq.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.NotificationItem;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.BaseActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Notifications from the vendor notifications path, stored locally and listed. The Home menu's
 * "Notifications" entry opens this page.
 */
public final class NotificationsFragment extends BaseSubFragment {
    /**
     * NotificationStoreProvider throws when the fragment has no context, so the first getValue
     * must happen while the fragment is attached.
     */
    private final Lazy storeLazy = LazyKt.lazy(new NotificationStoreProvider(this));
    /**
     * One row type: each NotificationItem fills txtTitle and txtMessage.
     */
    private final SlimAdapter adapter = SlimAdapter.create().register(R.layout.notification_row, (SlimInjector<NotificationItem>) (item, injector) -> {
        injector.text(R.id.txtTitle, item.getTitle());
        injector.text(R.id.txtMessage, item.getMessage());
    });
    private Disposable disposable;

    public static final SlimAdapter adapterOf(NotificationsFragment fragment) {
        return fragment.adapter;
    }

    @Nullable
    public static final BaseActivity baseActivityOf(NotificationsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(this.adapter);
        // The store is created here, while the fragment is attached, and the map lambda below
        // captures it. If the fetcher returns null, Single.fromCallable signals a
        // NullPointerException, which reaches ErrorPrinter instead of save.
        NotificationStore store = (NotificationStore) this.storeLazy.getValue();
        // Fetched off the main thread, stored and read back on it.
        this.disposable = Single.fromCallable(new NotificationsFetcher(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(items -> store.save((List<NotificationItem>) items)).subscribe(new NotificationsConsumer(this), ErrorPrinter.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Local store of the notifications.
     */
    public final class NotificationStore {
        /**
         * The context is accepted but not used.
         */
        public NotificationStore(@NotNull Context context) {
        }

        /**
         * Stores the fetched notifications and returns every stored one.
         */
        @NotNull
        public final RealmResults<NotificationItem> save(@NotNull List<NotificationItem> items) {
            // The default Realm is opened on the calling thread. The observeOn above makes that
            // the main thread.
            Realm realm = Realm.getDefaultInstance();
            // executeTransaction commits every item or, if the block throws, cancels and writes
            // none.
            realm.executeTransaction(r -> r.insertOrUpdate(items));
            // Returns all stored notifications, not just the fetched ones, so items saved earlier
            // still show.
            return realm.where(NotificationItem.class).findAll();
        }
    }
}
