package com.brabetor.ltq.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import com.brabetor.ltq.ui.PlayerUtilsKt;

/**
 * Favorite cards reuse movie_card, and this hides their progress bar on every bind.
 */
final class ProgressBarHider<V extends View> implements h.a.a.a.c.b_2.a_2 {
    public static final ProgressBarHider INSTANCE = new ProgressBarHider<>();

    @Override
    public void a(View view) {
        a((ProgressBar) view);
    }

    public final void a(ProgressBar progressBar) {
        g.f.b.i_2.a((Object) progressBar, "it");
        PlayerUtilsKt.makeGone(progressBar);
    }
}
