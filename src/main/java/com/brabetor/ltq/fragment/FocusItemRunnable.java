/*
 * Moves focus to the row at a fixed adapter position in the owner fragment's recycler view, when
 * run.
 */
package com.brabetor.ltq.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.view.FRecyclerView;

 final class FocusItemRunnable implements Runnable {
        final int position;
        final TwoColumnFragment owner;

        FocusItemRunnable(TwoColumnFragment twoColumnFragment, int position) {
            this.owner = twoColumnFragment;
            this.position = position;
        }

        @Override // java.lang.Runnable
        public final void run() {
            RecyclerView.ViewHolder holder;
            FRecyclerView fRecyclerView = (FRecyclerView) this.owner.findViewCached(ViewIds.recyclerView);
            // Any missing piece ends the run quietly: no list view in the owner's cache, or no
            // holder because the row at that position is not currently laid out.
            if (!(fRecyclerView == null || (holder = fRecyclerView.findViewHolderForAdapterPosition(this.position)) == null || holder.itemView == null)) {
                holder.itemView.requestFocus();
            }
        }
    }
