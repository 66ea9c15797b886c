/*
 * Opens the clicked favorite as a series through LiveTvFragment.openSeries, passing the card's
 * poster and title views. FavoritePosterBinder and FavoriteFocusBinder name those views'
 * transitions from the favorite's series id, for example poster-series42 and title-series42.
 */
package com.brabetor.ltq.fragment.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;
import com.brabetor.ltq.home.LiveTvFragment;

final class FavoriteClickListener implements View.OnClickListener {
    FavoriteClickListener(FavoriteRowBinder binder, Favorite favorite) {
        this.binder = binder;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view) {
        View posterView = view.findViewById(R.id.imgPoster);
        View titleView = view.findViewById(R.id.txtTitle);
        LiveTvFragment fragment = this.binder.provider.outer;
        LiveTvFragment.openSeries(fragment, favorite, posterView, titleView);
    }

    final FavoriteRowBinder binder;
    final Favorite favorite;
}
