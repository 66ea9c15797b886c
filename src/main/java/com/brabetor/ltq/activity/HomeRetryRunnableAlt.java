package com.brabetor.ltq.activity;

final class HomeRetryRunnableAlt implements Runnable {
    final HomeErrorRunner owner;

    HomeRetryRunnableAlt(HomeErrorRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeActivity.getProgressDialog(owner.activity).hide();
    }
}
