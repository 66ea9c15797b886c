package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * The tick value is ignored, and every tick calls offerResume.
 */
final class VodNextStreamConsumer implements Consumer<Long> {
    final VodPlayerActivity activity;

    VodNextStreamConsumer(VodPlayerActivity vodPlayerActivity) {
        this.activity = vodPlayerActivity;
    }

    @Override
    public final void accept(Long l) {
        this.activity.offerResume();
    }
}
