/*
 * Shows the app store as a four-column grid. onViewCreated runs AppListFetcher on the io scheduler
 * and delivers the result on the main thread, the list to AppListConsumer and errors to
 * ErrorConsumer. The subscription is kept and disposed in onDestroyView, so no result reaches a
 * destroyed view. The static adapterOf and baseActivityOf let those helper classes reach this
 * fragment's adapter and host activity.
 */
package com.brabetor.ltq.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.activity.BaseActivity;
import com.brabetor.ltq.base.BaseSubFragment;
import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * App Store page: the apps listed by the vendor appstore path; a click launches or installs one.
 */
public final class ChannelFragment extends BaseSubFragment {
    /**
     * AppItemAdapterFactory builds the adapter on the first adapterOf call, and that same instance
     * is reused for the life of this fragment.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AppItemAdapterFactory(this));
    /**
     * Null until onViewCreated subscribes.
     */
    private Disposable disposable;

    public static final SlimAdapter adapterOf(ChannelFragment fragment) {
        return (SlimAdapter) fragment.adapterLazy.getValue();
    }

    @Nullable
    public static final BaseActivity baseActivityOf(ChannelFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // Null when the fragment is detached or the host is not a BaseActivity. AppListFetcher
        // then sends an empty sign.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_store, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
        recyclerView.setAdapter(adapterOf(this));
        // The list is fetched off the main thread and handed to the adapter on it.
        this.disposable = Single.fromCallable(new AppListFetcher(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppListConsumer(this), new ErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // The null check skips disposal when no subscription was made.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }
}
