package com.brabetor.ltq.view;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. Errors are only printed, never rethrown.
 */
final class PlaylistErrorLogger<T> implements Consumer<Throwable> {
    public static final PlaylistErrorLogger INSTANCE = new PlaylistErrorLogger();

    PlaylistErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
