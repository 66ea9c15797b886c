/*
 * Ignores the File emitted by SplashActivity's download chain; the follow-up work runs in that
 * chain's doOnComplete step instead.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

import java.io.File;

final class NoOpFileConsumer<T> implements Consumer<File> {
    public static final NoOpFileConsumer INSTANCE = new NoOpFileConsumer();

    NoOpFileConsumer() {
    }

    @Override
    public final void accept(File file) {
    }
}
