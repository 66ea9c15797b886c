package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's onMenuViewClick, passing the clicked view.
  */
 final class ClickBridgeFour implements View.OnClickListener {
        final TwoColumnFragment owner;

        ClickBridgeFour(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            TwoColumnFragment twoColumnFragment = this.owner;
            twoColumnFragment.onMenuViewClick(view);
        }
    }
