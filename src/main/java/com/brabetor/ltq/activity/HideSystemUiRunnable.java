/*
 * Posted by SystemUiVisibilityListener, it reapplies immersive full-screen flags to the watched
 * view, which hides the status and navigation bars and lays content out as if they were absent.
 */
package com.brabetor.ltq.activity;

import android.view.View;

final class HideSystemUiRunnable implements Runnable {
    final SystemUiVisibilityListener listener;

    @Override
    public final void run() {
        this.listener.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    HideSystemUiRunnable(SystemUiVisibilityListener systemUiVisibilityListener) {
        this.listener = systemUiVisibilityListener;
    }
}
