package com.brabetor.ltq.fragment.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

/**
 * Loads the favorite's poster URL with R.drawable.poster as the fallback image.
 */
final class FavoritePosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    FavoritePosterBinder(Favorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public void a(View view) {
        a((ImageView) view);
    }

    public final void a(ImageView imageView) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(imageView).a(this.favorite.getPosterUrl());
        request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
        request.a(imageView);
        // The name is built from the series id and pairs with "title-series" on the title view.
        // FavoriteClickListener passes both views on.
        b.g.j.u.a(imageView, "poster-series" + this.favorite.getSeriesId());
    }

    final Favorite favorite;
}
