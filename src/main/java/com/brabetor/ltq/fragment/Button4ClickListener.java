package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's onBtn4Click, passing the clicked view.
  */
 final class Button4ClickListener implements View.OnClickListener {
        final TwoColumnFragment owner;

        Button4ClickListener(TwoColumnFragment twoColumnFragment) {
            this.owner = twoColumnFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.owner.onBtn4Click(view);
        }
    }
