package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's bindMenuItem, passing the clicked view.
  */
 final class ClickBridgeThree implements View.OnClickListener {
        final TwoColumnFragment owner;

        ClickBridgeThree(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            TwoColumnFragment twoColumnFragment = this.owner;
            twoColumnFragment.bindMenuItem(view);
        }
    }
