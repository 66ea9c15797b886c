/*
 * A shared RxJava error consumer that prints a failed stream's stack trace. It holds no state, so
 * one INSTANCE is reused.
 */
package com.brabetor.ltq.home;

import io.reactivex.functions.Consumer;

final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE;

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }

    ErrorPrinter() {
    }

    static {
        INSTANCE = new ErrorPrinter();
    }
}
