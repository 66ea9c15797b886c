package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;
import com.brabetor.ltq.fragment.home.RecordingRowBinder;

/**
 * Builds the recordings adapter on first use. Each recording_item row is bound by a
 * RecordingRowBinder that holds this factory.
 */
public final class RecordingAdapterFactory extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    public final RecordingsFragment owner;

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.recording_item, new RecordingRowBinder(this));
        return adapter;
    }

    RecordingAdapterFactory(RecordingsFragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
