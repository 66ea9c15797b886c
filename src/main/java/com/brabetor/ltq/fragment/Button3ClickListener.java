package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's onBtn3Click, passing the clicked view.
  */
 final class Button3ClickListener implements View.OnClickListener {
        final TwoColumnFragment owner;

        Button3ClickListener(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.owner.onBtn3Click(view);
        }
    }
