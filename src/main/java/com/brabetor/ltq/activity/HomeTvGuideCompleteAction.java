/*
 * Completion action that hands a HomeTvGuideCompleteRunnable to runOnUiThread, which hides
 * HomeActivity's progress dialog.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Action;

final class HomeTvGuideCompleteAction implements Action {
    final HomeActivity activity;

    HomeTvGuideCompleteAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new HomeTvGuideCompleteRunnable(this));
    }
}
