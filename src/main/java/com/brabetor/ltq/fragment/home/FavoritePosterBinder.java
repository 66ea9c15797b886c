/*
 * Loads a favorite's poster URL into the card's ImageView with Glide and names its transition
 * poster-series plus the series id.
 */
package com.brabetor.ltq.fragment.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;
import androidx.core.view.ViewCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FavoritePosterBinder<V extends View> implements IViewInjector.Action {
    FavoritePosterBinder(Favorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public void action(View view) {
        bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(this.favorite.getPosterUrl());
        // The poster drawable shows while loading and also when the load fails; the options are
        // applied before into starts the request.
        request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
        request.into(imageView);
        // The name is set right after into is called, without waiting for the image to arrive.
        ViewCompat.setTransitionName(imageView, "poster-series" + this.favorite.getSeriesId());
    }

    final Favorite favorite;
}
