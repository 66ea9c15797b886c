/*
 * Handles a playback error in the trailer video of the fragment that TrailerLoader belongs to. It
 * fades the trailer view out and shows an info toast.
 */
package com.brabetor.ltq.fragment.detail;

import com.brabetor.ltq.detail.TrailerLoader;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

public final class TrailerErrorListener implements MediaPlayer.OnErrorListener {
    final TrailerLoader loader;

    public TrailerErrorListener(TrailerLoader trailerLoader) {
        this.loader = trailerLoader;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ((VideoView) this.loader.fragment.findCachedView(ViewIds.trailerView)).animate().alpha(0.0f).start();
        // The context comes from the loader's fragment, the same fragment whose view was just
        // faded.
        Context context = this.loader.fragment.getContext();
        // Throws when getContext() is null, after the fade-out has already started.
        if (context == null) {
            throw new NullPointerException();
        }
        PlayerUtilsKt.makeToast(context, "INFO", " An error occured during playback ", R.drawable.ic_info).show();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called as well.
        return true;
    }
}
