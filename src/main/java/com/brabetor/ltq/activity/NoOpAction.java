/*
 * Shared singleton Action whose run does nothing, for callers that need a completion callback.
 */
package com.brabetor.ltq.activity;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
