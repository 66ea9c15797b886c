package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's toggleLeftMenu. The view is not used.
  */
 final class MenuButtonClickListener implements View.OnClickListener {
        final TwoColumnFragment owner;

        MenuButtonClickListener(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            TwoColumnFragment.toggleLeftMenu(this.owner);
        }
    }
