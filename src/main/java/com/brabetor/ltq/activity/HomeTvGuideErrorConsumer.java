/*
 * Error consumer that ignores the Throwable. Through runOnUiThread, it hides HomeActivity's
 * progress dialog just as the completion path does.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class HomeTvGuideErrorConsumer<T> implements Consumer<Throwable> {
    final HomeActivity activity;

    HomeTvGuideErrorConsumer(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable t) {
        activity.runOnUiThread(new HomeTvGuideErrorRunnable(this));
    }
}
