/*
 * Poster action for a series card. Glide loads the series cover into the ImageView with the poster
 * drawable as the fallback, and the view gets a transition name keyed by the series id.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

public final class SeriesPosterBinder<V extends View> implements IViewInjector.Action {
    final Favorite series;

    @Override
    public void action(View view) {
        // Binding this action to a view that is not an ImageView fails here with
        // ClassCastException.
        this.bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView poster) {
        RequestBuilder<Drawable> request = Glide.with(poster).load(this.series.getCover());
        request.apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster));
        request.into(poster);
        // Series id 42 gives "poster-series42"; the prefix keeps the name apart from the plain
        // "poster" name that VodFragment pairs with the poster view.
        ViewCompat.setTransitionName(poster, "poster-series" + this.series.getSeriesId());
    }

    public SeriesPosterBinder(Favorite series) {
        this.series = series;
    }
}
