/*
 * UI-thread step for HomeTvGuideErrorConsumer. It calls hide() on HomeActivity's shared dialog,
 * where the home load paths call dismiss().
 */
package com.brabetor.ltq.activity;

final class HomeTvGuideErrorRunnable implements Runnable {
    final HomeTvGuideErrorConsumer handler;

    HomeTvGuideErrorRunnable(HomeTvGuideErrorConsumer handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        HomeActivity.getProgressDialog(handler.activity).hide();
    }
}
