package com.brabetor.ltq.detail;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;

final class HideProgressBinder<V extends View> implements h.a.a.a.c.b_2.a_2 {
    /**
     * It has no state, so one shared instance serves every bind.
     */
    public static final HideProgressBinder INSTANCE = new HideProgressBinder<>();

    @Override
    public void a(View view) {
        // The view must be a ProgressBar, otherwise the cast throws.
        this.hideProgress((ProgressBar) view);
    }

    public final void hideProgress(ProgressBar it) {
        PlayerUtilsKt.makeGone(it);
    }

}
