/*
 * Builds an alert dialog with a username field prefilled from AppPreferences and an empty masked
 * password field, stacked vertically in code. Connect runs SaveClickListener, which reads both
 * fields, writes them to AppPreferences and asks a HomeActivity host to start the VPN; Cancel only
 * closes the dialog. The listener reads the dialog's EditText fields, which onCreateDialog sets
 * before any button can be clicked.
 */
package com.brabetor.ltq.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.ui.AppPreferences;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks for the VPN username and password, stores them in the app settings and starts the VPN.
 * Blank fields store nothing.
 */
public final class VpnConfigDialog extends BaseDialogFragment {
    private EditText etUser;
    private EditText etPassword;

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppPreferences prefs = new AppPreferences(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        this.etUser = new EditText(requireContext());
        this.etUser.setHint("Username");
        this.etUser.setText(prefs.getVpnUser());
        this.etPassword = new EditText(requireContext());
        this.etPassword.setHint("Password");
        // The class and variation flags are OR-ed together; the password variation masks the typed
        // characters.
        this.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(this.etUser);
        layout.addView(this.etPassword);
        return new AlertDialog.Builder(requireContext()).setTitle("VPN Login").setView(layout)
                .setPositiveButton("Connect", new SaveClickListener(this)).setNegativeButton("Cancel", null).create();
    }

    static final class SaveClickListener implements DialogInterface.OnClickListener {
        final VpnConfigDialog dialog;

        SaveClickListener(VpnConfigDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            String user = this.dialog.etUser.getText().toString();
            String password = this.dialog.etPassword.getText().toString();
            // isBlank is true for empty or whitespace-only text such as "  ". In that case neither
            // value is saved and the VPN is not started, although the alert still closes on the
            // button press.
            if (StringsKt.isBlank(user) || StringsKt.isBlank(password)) {
                return;
            }
            AppPreferences prefs = new AppPreferences(this.dialog.requireContext());
            prefs.setVpnUser(user);
            prefs.setVpnPassword(password);
            FragmentActivity activity = this.dialog.getActivity();
            // Only a HomeActivity host starts the VPN; under any other activity the credentials
            // are stored and nothing more happens.
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).startVpn(null);
            }
        }
    }
}
