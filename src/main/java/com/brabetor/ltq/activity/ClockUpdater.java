/*
 * On each clock tick, posts runnables that refresh the home activity's time and date text views.
 */
package com.brabetor.ltq.activity;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;

import io.reactivex.functions.Consumer;

final class ClockUpdater<T> implements Consumer<Long> {
    final HomeActivity activity;

    ClockUpdater(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void accept(Long l) {
        TextView textView = (TextView) this.activity.findCachedViewById(ViewIds.txtTime);
        if (textView != null) {
            // The update is posted to the view's message queue rather than applied inside this
            // consumer call.
            textView.post(new ClockTextUpdater(this));
        }
        ((TextView) this.activity.findCachedViewById(ViewIds.txtDate)).post(new DateTextUpdater(this));
    }
}
