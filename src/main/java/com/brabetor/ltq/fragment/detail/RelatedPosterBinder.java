/*
 * Loads a series cover into a poster ImageView through Glide and gives the view a per-series
 * transition name for shared-element animations.
 */
package com.brabetor.ltq.fragment.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class RelatedPosterBinder<V extends View> implements IViewInjector.Action {
    final Favorite series;

    RelatedPosterBinder(Favorite favorite) {
        this.series = favorite;
    }

    @Override
    public void action(View view) {
        // The cast assumes the injector hands this action the poster ImageView; any other view
        // type throws ClassCastException.
        bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(this.series.getCover());
        // The same poster drawable shows while the cover loads and when the load fails.
        request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
        request.into(imageView);
        // A series with id 42 gets the transition name "poster42", so series with different ids
        // get different names.
        ViewCompat.setTransitionName(imageView, "poster" + this.series.getSeriesId());
    }
}
