/*
 * Shared RxJava error consumer that prints each received throwable's stack trace and keeps no
 * state.
 */
package com.brabetor.ltq.fragment;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
