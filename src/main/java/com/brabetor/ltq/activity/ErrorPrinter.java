package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter instance = new ErrorPrinter<>();

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
