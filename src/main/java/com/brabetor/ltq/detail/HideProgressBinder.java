/*
 * Stateless view action that passes its view to PlayerUtilsKt.makeGone; the single INSTANCE is
 * shared by every binding that uses it.
 */
package com.brabetor.ltq.detail;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;

public final class HideProgressBinder<V extends View> implements IViewInjector.Action {
    public static final HideProgressBinder INSTANCE = new HideProgressBinder<>();

    @Override
    public void action(View view) {
        // Binding this action to any view other than a ProgressBar fails here with
        // ClassCastException.
        this.hideProgress((ProgressBar) view);
    }

    public final void hideProgress(ProgressBar progressBar) {
        PlayerUtilsKt.makeGone(progressBar);
    }

}
