package com.brabetor.ltq.activity;

final class HomeRetryRunnable implements Runnable {
    final HomeErrorHandler handler;

    HomeRetryRunnable(HomeErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        HomeActivity.getProgressDialog(handler.activity).hide();
    }
}
