package com.brabetor.ltq.detail;

import android.view.View;

import com.brabetor.ltq.fragment.BaseFragment;

/**
 * The back button of the detail screens does what BACK does there: leave the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    public BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
