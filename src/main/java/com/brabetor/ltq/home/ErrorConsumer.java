/*
 * Handles a failed fetch for ChannelFragment: refreshes its activity, as the success path does,
 * then prints the stack trace.
 */
package com.brabetor.ltq.home;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final ChannelFragment owner;

    @Override
    public final void accept(Throwable e) {
        this.owner.refreshActivity();
        e.printStackTrace();
    }

    ErrorConsumer(ChannelFragment owner) {
        this.owner = owner;
    }
}
