package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

/**
 * Scales a movie or series card up by 7% while it has focus.
 */
final class MovieCardFocusListener implements View.OnFocusChangeListener {
    public static final MovieCardFocusListener INSTANCE = new MovieCardFocusListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PlayerUtilsKt.getDefaultAnimator().invoke(v, hasFocus, 1.07F);
    }
}
