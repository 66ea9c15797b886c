/*
 * Rx consumer that ignores the emitted Long and calls LivePlayerActivity.callStartPlayback once
 * per emission.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class PlaybackRestartConsumer<T> implements Consumer<Long> {
    final LivePlayerActivity activity;

    @Override
    public final void accept(Long l) {
        LivePlayerActivity.callStartPlayback(this.activity);
    }

    PlaybackRestartConsumer(LivePlayerActivity livePlayerActivity) {
        this.activity = livePlayerActivity;
    }
}
