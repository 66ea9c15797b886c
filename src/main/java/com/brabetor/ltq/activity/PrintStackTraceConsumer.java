/*
 * Supplies one shared RxJava error consumer that prints any received Throwable's stack trace to
 * standard error.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class PrintStackTraceConsumer<T> implements Consumer<Throwable> {
    /**
     * The consumer holds no state, so this one instance can serve every caller.
     */
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer<>();

    PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
