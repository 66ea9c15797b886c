package com.brabetor.ltq.view;

import io.reactivex.functions.Consumer;

/**
 * Shared RxJava error consumer that only prints the stack trace. One stateless instance serves
 * every view here, and errors are never rethrown.
 */
final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer<>();

    ErrorLogConsumer() {
    }

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
