package com.brabetor.ltq.home;

import io.reactivex.functions.Consumer;

/**
 * Second stateless consumer, the same as ErrorPrinter. It prints the stack trace and swallows the
 * error.
 */
final class ErrorPrinterAlt<T> implements Consumer<Throwable> {
    public static final ErrorPrinterAlt INSTANCE;

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }

    ErrorPrinterAlt() {
    }

    static {
        ErrorPrinterAlt instance = new ErrorPrinterAlt();
        INSTANCE = instance;
    }
}
