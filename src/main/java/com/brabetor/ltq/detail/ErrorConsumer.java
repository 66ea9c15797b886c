package com.brabetor.ltq.detail;

import io.reactivex.functions.Consumer;

/**
 * Error end of the detail and catalogue subscriptions: the error is only printed.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Throwable error) {
        error.printStackTrace();
    }
}
