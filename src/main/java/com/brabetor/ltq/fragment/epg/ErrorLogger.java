package com.brabetor.ltq.fragment.epg;

import org.jetbrains.annotations.NotNull;

final class ErrorLogger extends g.f.b.j_2 implements g.f.a.b_2 {
    /**
     * A shared single instance. Each error only has its stack trace printed.
     */
    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public Object a(Object error) {
        logError((Throwable) error);
        return g.o.a;
    }

    public final void logError(@NotNull Throwable it) {
        it.printStackTrace();
    }

    ErrorLogger() {
        super(1);
    }
}
