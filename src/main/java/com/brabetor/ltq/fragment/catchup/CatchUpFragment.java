/*
 * Loads live streams into a RecyclerView, optionally limited to one category, and hands a clicked
 * channel to the parent TwoColumnFragment as a CatchupFragment. loadChannels subscribes to the
 * repository's live stream list, keeps the streams of the stored category and replaces the adapter
 * data. It runs when the view is created and again whenever the host sends new arguments. One
 * field holds the current subscription, so each reload and onDestroyView dispose the previous one.
 */
package com.brabetor.ltq.fragment.catchup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.base.BaseSubFragment;
import com.brabetor.ltq.catchup.CatchupFragment;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.playbackiptvq.playbackiptvq.R;

import app.api.SortOrder;
import app.api.StreamRepository;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The live channels that have an archive (all, or of the category sent as "category"); a click
 * shows the channel's past programmes.
 */
public final class CatchUpFragment extends BaseSubFragment {
    /**
     * -1 means no filter, so every stream from the repository is listed.
     */
    private long category = -1;
    private Disposable disposable;
    private final SlimAdapter adapter = SlimAdapter.create().<Stream>register(R.layout.catchup_item, (stream, injector) -> {
        // The title joins number and name: number 12 and name News give "12 News". The time field
        // is set to empty so a recycled row shows no leftover text.
        injector.text(R.id.txtTitle, stream.getNum() + " " + stream.getName());
        injector.text(R.id.txtSubtitle, "Archive: " + stream.getTvArchiveDuration() + " days");
        injector.text(R.id.txtTime, "");
        injector.clicked(R.id.catchup_item, v -> showProgrammes(stream));
    });

    private void showProgrammes(Stream stream) {
        CatchupFragment programmes = CatchupFragment.newInstance(stream);
        Fragment parent = getParentFragment();
        // Under any other parent, the click does nothing.
        if (parent instanceof TwoColumnFragment) {
            ((TwoColumnFragment) parent).showFragment(programmes);
        }
    }

    private void loadChannels() {
        // Disposing first stops an earlier response from overwriting the list after a newer
        // category was chosen.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposable = StreamRepository.INSTANCE.getLiveStreams(true, false, SortOrder.DEFAULT).subscribe(streams -> {
            List<Stream> channels = new ArrayList<>();
            for (Stream stream : streams) {
                // With category 5, only streams whose category id is 5 pass; with -1, all pass.
                if (this.category < 0 || stream.getCategoryId() == this.category) {
                    channels.add(stream);
                }
            }
            this.adapter.updateData(channels);
        }, Throwable::printStackTrace);
    }

    @Override
    public void applyArguments(@NotNull Bundle arguments) {
        // A bundle without "category" resets the filter to -1, so all channels are listed.
        this.category = arguments.getInt("category", -1);
        loadChannels();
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
        recyclerView.setAdapter(this.adapter);
        loadChannels();
    }

    @Override
    public void onDestroyView() {
        // Stops the subscription so results do not reach the adapter after the list view is gone.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroyView();
    }
}
