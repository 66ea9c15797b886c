/*
 * One-argument function that gives focus to the owner fragment's recycler view; the argument is
 * ignored and the result is always Unit.
 */
package com.brabetor.ltq.fragment;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

 final class FocusRecyclerLambda extends Lambda implements Function1 {
        final TwoColumnFragment owner;

        FocusRecyclerLambda(TwoColumnFragment twoColumnFragment) {
            super(1);
            this.owner = twoColumnFragment;
        }

        @Override
        public Object invoke(Object unit) {
            requestRecyclerFocus((Unit) unit);
            return Unit.INSTANCE;
        }

        public final void requestRecyclerFocus(@NotNull Unit unit) {
            // Found through the owner's view cache; when the view is not there, nothing happens.
            FRecyclerView fRecyclerView = (FRecyclerView) this.owner.findViewCached(ViewIds.recyclerView);
            if (fRecyclerView != null) {
                fRecyclerView.requestFocus();
            }
        }
    }
