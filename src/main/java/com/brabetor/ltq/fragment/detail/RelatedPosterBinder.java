package com.brabetor.ltq.fragment.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;

final class RelatedPosterBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    final Favorite series;

    RelatedPosterBinder(Favorite favorite) {
        this.series = favorite;
    }

    @Override
    public void a(View view) {
        bindPoster((ImageView) view);
    }

    public final void bindPoster(ImageView imageView) {
        c.a.a.k_2<Drawable> request = c.a.a.c_2.a(imageView).a(this.series.getCover());
        // The poster drawable is used for both fallback images while the cover loads or fails.
        request.a(c.a.a.g.e_2.b(R.drawable.poster).c(R.drawable.poster));
        request.a(imageView);
        // Names the view "poster" plus the series id, so id 42 gives "poster42". Each related
        // poster gets its own name.
        b.g.j.u.a(imageView, "poster" + this.series.getSeriesId());
    }
}
