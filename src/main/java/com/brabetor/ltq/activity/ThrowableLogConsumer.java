package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless error handler that prints the stack trace and consumes the error.
 */
final class ThrowableLogConsumer<T> implements Consumer<Throwable> {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer<>();

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
