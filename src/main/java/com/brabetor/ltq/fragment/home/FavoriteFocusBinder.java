/*
 * Gives a favorite card the shared FocusScaleListener for focus changes and names its title view's
 * transition title-series plus the series id.
 */
package com.brabetor.ltq.fragment.home;

import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.core.data.Favorite;
import androidx.core.view.ViewCompat;
import com.brabetor.ltq.home.FocusScaleListener;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FavoriteFocusBinder<V extends View> implements IViewInjector.Action<V> {
    FavoriteFocusBinder(Favorite favorite) {
        this.favorite = favorite;
    }

    @Override
    public final void action(View view) {
        view.setOnFocusChangeListener(FocusScaleListener.INSTANCE);
        // The title view is searched for inside the given view, so this action must be bound to
        // the card root, as FavoriteRowBinder does with movie_card.
        ViewCompat.setTransitionName(view.findViewById(R.id.txtTitle), "title-series" + this.favorite.getSeriesId());
    }

    final Favorite favorite;
}
