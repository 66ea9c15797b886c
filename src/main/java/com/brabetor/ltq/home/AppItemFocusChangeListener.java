package com.brabetor.ltq.home;

import android.view.View;

import com.brabetor.ltq.ui.PlayerUtilsKt;

/**
 * Scales an app card up while it has focus, like the other cards.
 */
final class AppItemFocusChangeListener implements View.OnFocusChangeListener {
    final AppItemFocusBinder owner;
    final View view;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PlayerUtilsKt.getDefaultAnimator().invoke(this.view, hasFocus, 1.07F);
    }

    AppItemFocusChangeListener(AppItemFocusBinder owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
