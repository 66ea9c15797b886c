package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Shared error consumer that only prints the stack trace. The error goes no further.
 */
final class StackTraceConsumer<T> implements Consumer<Throwable> {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

    StackTraceConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
