package com.brabetor.ltq.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class SeriesPosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    final Favorite series;

    @Override
    public void a(View view) {
        this.bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView it) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(it).a(this.series.getCover());
        request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
        request.a(it);
        // The "-series" prefix keeps series names apart from movie "poster" names, for example id
        // 7 gives "poster-series7".
        ViewCompat.setTransitionName(it, "poster-series" + this.series.getSeriesId());
    }

    SeriesPosterBinder(Favorite series) {
        this.series = series;
    }
}
