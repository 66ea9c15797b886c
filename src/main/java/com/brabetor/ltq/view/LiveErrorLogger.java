package com.brabetor.ltq.view;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. Errors are only printed, never rethrown.
 */
final class LiveErrorLogger<T> implements Consumer<Throwable> {
    public static final LiveErrorLogger INSTANCE = new LiveErrorLogger();

    LiveErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
