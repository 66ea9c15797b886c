package com.brabetor.ltq.activity;

/**
 * Reapplies the full-screen flags to the view held by the listener that posted this runnable.
 */
final class HideSystemUiRunnable implements Runnable {
    final SystemUiVisibilityListener listener;

    @Override
    public final void run() {
        // immersive sticky full screen with hidden navigation
        this.listener.view.setSystemUiVisibility(3846);
    }

    HideSystemUiRunnable(SystemUiVisibilityListener systemUiVisibilityListener) {
        this.listener = systemUiVisibilityListener;
    }
}
