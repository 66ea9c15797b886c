/*
 * Stateless view action that hides a progress bar with makeGone; a single shared INSTANCE is
 * reused for every card.
 */
package com.brabetor.ltq.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class ProgressBarHider<V extends View> implements IViewInjector.Action {
    public static final ProgressBarHider INSTANCE = new ProgressBarHider<>();

    @Override
    public void action(View view) {
        // The view is cast to ProgressBar, so the id it is bound to must refer to one.
        hideProgress((ProgressBar) view);
    }

    public final void hideProgress(ProgressBar progressBar) {
        PlayerUtilsKt.makeGone(progressBar);
    }
}
