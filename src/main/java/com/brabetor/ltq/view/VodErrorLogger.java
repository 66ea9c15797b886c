package com.brabetor.ltq.view;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. Errors are only printed, never rethrown.
 */
final class VodErrorLogger<T> implements Consumer<Throwable> {
    public static final VodErrorLogger INSTANCE = new VodErrorLogger();

    VodErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
