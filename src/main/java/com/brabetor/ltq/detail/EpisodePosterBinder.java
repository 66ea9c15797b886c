/*
 * Loads an episode's poster into its card with Glide, showing the poster drawable while loading
 * and when loading fails.
 */
package com.brabetor.ltq.detail;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.ShowInfo;
import com.brabetor.core.data.Episode;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class EpisodePosterBinder<V extends View> implements IViewInjector.Action {
    final Episode episode;

    @Override
    public void action(View view) {
        // The injector passes a plain View, which must be an ImageView for this cast to succeed.
        loadPoster((ImageView) view);
    }

    public final void loadPoster(ImageView view) {
        ShowInfo info = this.episode.getInfo();
        // When the episode has no info, null is passed to load as the model.
        Glide.with(view).load(info != null ? info.getImage() : null).apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster)).into(view);
    }

    EpisodePosterBinder(Episode episode) {
        this.episode = episode;
    }
}
