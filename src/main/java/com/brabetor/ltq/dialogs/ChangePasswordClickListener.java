/*
 * Handles the save tap of the change-PIN dialog. It reads the old, new and confirm fields and
 * stops at the first failed check with a field error or a toast. Only when every check passes does
 * it store the new value as the parental PIN through the dialog's preferences.
 */
package com.brabetor.ltq.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ChangePasswordClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // All three fields are read from the owner's view cache and cast to EditText, so the
        // dialog's view must still exist when the tap arrives.
        View oldPasswordView = this.owner.findCachedView(ViewIds.etOldPassword);
        String oldPassword = ((EditText) oldPasswordView).getText().toString();
        View newPasswordView = this.owner.findCachedView(ViewIds.etNewPassword);
        String newPassword = ((EditText) newPasswordView).getText().toString();
        View confirmPasswordView = this.owner.findCachedView(ViewIds.etConfirmPassword);
        String confirmPassword = ((EditText) confirmPasswordView).getText().toString();
        // The field checks run in order and return at the first error, so only one error shows at
        // a time.
        if (StringsKt.isBlank(oldPassword)) {
            View oldPasswordErrorView = this.owner.findCachedView(ViewIds.etOldPassword);
            ((EditText) oldPasswordErrorView).setError("Please enter old password");
            return;
        }
        if (StringsKt.isBlank(newPassword)) {
            View newPasswordErrorView = this.owner.findCachedView(ViewIds.etNewPassword);
            ((EditText) newPasswordErrorView).setError("Please enter new password");
            return;
        }
        // This check tests for empty, not blank. A confirmation of only spaces passes here, then
        // fails the match test below, because the new password is not blank.
        if (confirmPassword.length() == 0) {
            View confirmErrorView = this.owner.findCachedView(ViewIds.etConfirmPassword);
            ((EditText) confirmErrorView).setError("Please confirm new password");
            return;
        } else if (!this.owner.getPrefs().checkParentalPin(oldPassword)) {
            Context context = this.owner.getContext();
            if (context != null) {
                PlayerUtilsKt.makeToast(context, "INFO", "Invalid Old Password", R.drawable.ic_info).show();
            } else {
                // throwNpe raises NullPointerException when the dialog is detached from its
                // context, so the throw null after it is never reached.
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
            Context context = this.owner.getContext();
            if (context != null) {
                PlayerUtilsKt.makeToast(context, "INFO", "Password doesn't match", R.drawable.ic_info).show();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // The dialog stays open after saving, and only a toast confirms the change.
            this.owner.getPrefs().setParentalPin(newPassword);
            Context context = this.owner.getContext();
            if (context != null) {
                PlayerUtilsKt.makeToast(context, "INFO", "Password Updated", R.drawable.ic_info).show();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ChangePasswordClickListener(UpdatePasswordFragment updatePasswordFragment) {
        this.owner = updatePasswordFragment;
    }

    final UpdatePasswordFragment owner;
}
