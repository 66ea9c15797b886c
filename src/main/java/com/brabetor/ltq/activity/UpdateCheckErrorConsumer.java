/*
 * When the update check fails, prints the trace and shows an info toast. It then calls
 * SplashActivity.checkForUpdateFor on the same activity again, so every failure leads to another
 * call.
 */
package com.brabetor.ltq.activity;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import io.reactivex.functions.Consumer;

final class UpdateCheckErrorConsumer<T> implements Consumer<Throwable> {
    final SplashActivity activity;

    UpdateCheckErrorConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
        PlayerUtilsKt.makeToast(activity, "Welcome!", "Your content is being Updated", R.drawable.ic_info).show();
        SplashActivity.checkForUpdateFor(activity);
    }
}
