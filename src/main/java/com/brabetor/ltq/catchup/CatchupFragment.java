/*
 * Lists a channel's recent EPG events. newInstance stores the stream, onViewCreated sets up the
 * list and starts loadEvents, the subscription fills the lazily built SlimAdapter, and
 * onDestroyView disposes it. The static getters give code outside the instance the stream, its
 * name for a subtitle, and a time pattern chosen from AppPreferences. The stream is set only by
 * newInstance and is not saved in the fragment arguments. A fragment made any other way has a null
 * stream, loads nothing and has an empty subtitle.
 */
package com.brabetor.ltq.catchup;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.SpacingItemDecoration;
import com.playbackiptvq.playbackiptvq.R;

import app.api.StreamRepository;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The past programmes of one channel with archive, "date | start - end"; a click plays the
 * programme from the archive.
 */
public final class CatchupFragment extends BaseSubFragment {
    @Nullable
    private Stream stream;
    private Disposable disposable;
    /**
     * Built on the first getAdapter call. onViewCreated makes that call before loadEvents, so the
     * adapter exists before any events arrive.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new CatchupAdapterProvider(this));
    private final Lazy spacingLazy = LazyKt.lazy(new SpacingProvider(this));

    @NotNull
    public static CatchupFragment newInstance(@NotNull Stream stream) {
        CatchupFragment fragment = new CatchupFragment();
        fragment.stream = stream;
        return fragment;
    }

    public static final String getSubtitle(CatchupFragment fragment) {
        return fragment.stream != null ? fragment.stream.getName() : "";
    }

    public static final String getTimeFormat(CatchupFragment fragment) {
        // A stored format of 12 selects the 12-hour pattern with an AM/PM marker. Any other value,
        // such as 24, gives the 24-hour pattern.
        return new AppPreferences(fragment.getContext()).getTimeFormat() == 12 ? "hh:mm a" : "HH:mm";
    }

    @Nullable
    public static final Stream getStream(CatchupFragment fragment) {
        return fragment.stream;
    }

    private SlimAdapter getAdapter() {
        return (SlimAdapter) this.adapterLazy.getValue();
    }

    /**
     * Programmes that ended within the channel's archive window (tv_archive_duration days).
     */
    private void loadEvents() {
        if (this.stream == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // At least one day is covered even when the archive duration is 0 or negative. With a
        // duration of 3, from is now minus 259,200,000 ms.
        long from = now - Math.max(1, this.stream.getTvArchiveDuration()) * DateUtils.DAY_IN_MILLIS;
        // A missing EPG channel id becomes an empty string, which is still passed to the query.
        String channelId = this.stream.getEpgChannelId() != null ? this.stream.getEpgChannelId() : "";
        // The disposable is kept so onDestroyView can stop delivery once the view is gone. Errors
        // only print their trace and leave the list as it was.
        this.disposable = StreamRepository.INSTANCE.getEpgEvents(channelId, from, now)
                .subscribe(events -> getAdapter().updateData(events), Throwable::printStackTrace);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catchup, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(ViewIds.rvData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacingItemDecoration((Integer) this.spacingLazy.getValue(), 0, 2, null));
        recyclerView.setAdapter(getAdapter());
        loadEvents();
    }

    @Override
    public void onDestroyView() {
        // Stays null when the stream was null, because loadEvents then returned before
        // subscribing.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }
}
