/*
 * Handles the save tap of the set-PIN dialog. Both fields must be non-blank and equal. The value
 * is then saved as the parental PIN, the owner's optional callback is invoked and the dialog is
 * dismissed.
 */
package com.brabetor.ltq.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class SetPasswordClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The fields are cast to EditText from the owner's view cache, so the dialog's view must
        // exist.
        View passwordView = this.owner.findCachedView(ViewIds.etPassword);
        String password = ((EditText) passwordView).getText().toString();
        View confirmView = this.owner.findCachedView(ViewIds.etConfirm);
        String confirm = ((EditText) confirmView).getText().toString();
        // Checks stop at the first failure, in this order: blank password, blank confirmation,
        // mismatch. The dialog stays open in each of these cases.
        if (StringsKt.isBlank(password)) {
            View passwordErrorView = this.owner.findCachedView(ViewIds.etPassword);
            ((EditText) passwordErrorView).setError("Please enter password");
            return;
        }
        if (StringsKt.isBlank(confirm)) {
            View confirmErrorView = this.owner.findCachedView(ViewIds.etConfirm);
            ((EditText) confirmErrorView).setError("Please confirm password");
        } else if (!Intrinsics.areEqual(password, confirm)) {
            // A mismatch such as "1234" against "1243" only shows a toast, and nothing is stored.
            Context context = this.owner.getContext();
            if (context != null) {
                PlayerUtilsKt.makeToast(context, "INFO", "Password doesn't match", R.drawable.ic_info).show();
            } else {
                // throwNpe raises NullPointerException when the dialog has no context, and the
                // throw null after it is never reached.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // The PIN is stored before the callback runs, so a callback reading preferences finds
            // the new value. The dialog is dismissed last.
            ParentalControlFragment.getPrefsOf(this.owner).setParentalPin(password);
            Function1 callback = ParentalControlFragment.getOnSaved(this.owner);
            if (callback != null) {
                callback.invoke(Unit.INSTANCE);
            }
            this.owner.dismiss();
        }
    }

    SetPasswordClickListener(ParentalControlFragment parentalControlFragment) {
        this.owner = parentalControlFragment;
    }

    final ParentalControlFragment owner;
}
