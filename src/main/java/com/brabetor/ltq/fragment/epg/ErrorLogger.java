/*
 * Single stateless error sink usable both as a Kotlin one-argument function and as an RxJava
 * Consumer; either entry point only prints the throwable's stack trace.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

final class ErrorLogger extends Lambda implements Function1, io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(@NotNull Throwable it) {
        it.printStackTrace();
    }

    @Override
    public void accept(Throwable error) {
        logError(error);
    }

    ErrorLogger() {
        super(1);
    }
}
