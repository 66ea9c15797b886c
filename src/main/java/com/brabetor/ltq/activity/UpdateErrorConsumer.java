/*
 * Error handler for SplashActivity's APK download chain. Whatever the Throwable, it shows an
 * "Updating failed" alert whose single OK button, through DismissAndFinishListener, closes the
 * dialog and finishes the splash screen.
 */
package com.brabetor.ltq.activity;

import androidx.fragment.app.FragmentManager;

import com.brabetor.ltq.dialogs.AlertDialogFragment;

import io.reactivex.functions.Consumer;

final class UpdateErrorConsumer<T> implements Consumer<Throwable> {
    final SplashActivity activity;

    @Override
    public final void accept(Throwable th) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragmentManager);
        alertBuilder.setTitle("Error");
        alertBuilder.setMessage("Updating failed..!");
        alertBuilder.addButton("OK", new DismissAndFinishListener(this));
        alertBuilder.show();
    }

    UpdateErrorConsumer(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
