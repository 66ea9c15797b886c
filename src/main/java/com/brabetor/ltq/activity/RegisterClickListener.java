package com.brabetor.ltq.activity;

import android.view.View;

/**
 * Click handler of the login screen's register button. LoginActivity sets it only when the licence
 * validator accepts, which it never does, so the button stays invisible and this has no work.
 */
final class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
