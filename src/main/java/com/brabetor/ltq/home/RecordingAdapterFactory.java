package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.idik.lib.slimadapter.SlimAdapter;

/**
 * Builds the recordings adapter on first use. Each recording_item row is bound by a
 * RecordingItemBinder that holds this factory.
 */
final class RecordingAdapterFactory extends Lambda<SlimAdapter> implements Function0<SlimAdapter> {
    final RecordingsFragment fragment;

    @Override
    public final SlimAdapter invoke() {
        SlimAdapter hot = SlimAdapter.create();
        hot.register(R.layout.recording_item, new RecordingItemBinder(this));
        return hot;
    }

    RecordingAdapterFactory(RecordingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
