/*
 * Shared consumer that accepts any value and does nothing, for RxJava callbacks whose value is not
 * needed.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

final class NoopConsumer<T> implements Consumer<Object> {
    public static final NoopConsumer INSTANCE = new NoopConsumer<>();

    @Override
    public final void accept(Object obj) {
    }
}
