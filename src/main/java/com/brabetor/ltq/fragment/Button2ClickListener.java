package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's onBtn2Click, passing the clicked view.
  */
 final class Button2ClickListener implements View.OnClickListener {
        final TwoColumnFragment owner;

        Button2ClickListener(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.owner.onBtn2Click(view);
        }
    }
