package com.brabetor.ltq.fragment;

import android.view.View;

 /**
  * Forwards a click to the owner's onBtn1Click, passing the clicked view.
  */
 final class Button1ClickListener implements View.OnClickListener {
        final TwoColumnFragment owner;

        Button1ClickListener(TwoColumnFragment twoColumnFragment) {
                this.owner = twoColumnFragment;
            }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
                this.owner.onBtn1Click(view);
            }
    }
