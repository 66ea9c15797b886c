package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless error handler that prints the stack trace and consumes the error.
 */
final class StackTraceLogConsumer<T> implements Consumer<Throwable> {
    public static final StackTraceLogConsumer INSTANCE = new StackTraceLogConsumer<>();

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
