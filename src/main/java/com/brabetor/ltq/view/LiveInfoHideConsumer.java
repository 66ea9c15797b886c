/*
 * Timer callback for the live controller. When a tick arrives, it hides the info text and then
 * disposes the owner's current timer subscription.
 */
package com.brabetor.ltq.view;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;


final class LiveInfoHideConsumer<T> implements Consumer<Long> {
    final LiveMediaController owner;

    LiveInfoHideConsumer(LiveMediaController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Long tick) {
        TextView textView = (TextView) owner.findCachedView(ViewIds.txtInfo);
        com.brabetor.ltq.ui.PlayerUtilsKt.makeGone(textView);
        // The tick value is ignored. Disposing afterwards ends the timer once it has hidden the
        // text, and a missing timer is skipped.
        Disposable timerDisposable = LiveMediaController.getTimerDisposable(owner);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
