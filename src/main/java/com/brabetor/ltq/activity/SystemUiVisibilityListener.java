/*
 * On every system UI visibility change, posts HideSystemUiRunnable on the same view to hide the
 * bars again after 3000 ms; earlier posts are not cancelled.
 */
package com.brabetor.ltq.activity;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final View view;

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        this.view.postDelayed(new HideSystemUiRunnable(this), 3000);
    }

    SystemUiVisibilityListener(View view) {
        this.view = view;
    }
}
