package com.brabetor.ltq.activity;

import app.api.StreamRepository;
import com.brabetor.ltq.ViewIds;

import io.reactivex.functions.Consumer;

import net.cydalor.gmediaplayervlc.VLCPlayer;

/**
 * Every tick stores the playing URL's position (with the watched percentage), so offerResume can
 * offer it next time. Nothing is stored before the player knows the length.
 */
final class VodProgressSaveConsumer implements Consumer<Long> {
    final VodPlayerActivity activity;

    VodProgressSaveConsumer(VodPlayerActivity vodPlayerActivity) {
        this.activity = vodPlayerActivity;
    }

    @Override
    public final void accept(Long l) {
        VLCPlayer player = (VLCPlayer) this.activity.findViewById(ViewIds.videoView);
        if (player != null && player.getLength() > 0L) {
            long position = player.getCurrentPosition();
            StreamRepository.INSTANCE.saveSource(this.activity.getCurrentUrl(), position, (int) (position * 100L / player.getLength()));
        }
    }
}
