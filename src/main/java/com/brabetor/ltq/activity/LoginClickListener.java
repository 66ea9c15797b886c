/*
 * Login button handler. It saves the chosen server to the default shared preferences and checks
 * that the username and password are not empty. It then saves the remembered-credentials choice
 * and the account, and restarts through SplashActivity. Validation stops at the first empty field
 * and sets an error on it. The preferences reference is taken once in the constructor, and store
 * writes through it.
 */
package com.brabetor.ltq.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;

import kotlin.Pair;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Account;

import org.jetbrains.annotations.Nullable;

final class LoginClickListener implements View.OnClickListener {
   final LoginActivity activity;
   @Nullable
   private SharedPreferences preferences;

   @Override
   public final void onClick(View v) {
      Spinner server = (Spinner)this.activity.findCachedViewById(ViewIds.etServer);
      // The server is saved before validation, so it is kept even when the login attempt is
      // rejected.
      store(server.getSelectedItem().toString());
      EditText username = (EditText)this.activity.findCachedViewById(ViewIds.etUsername);
      if (username.getText().toString().length() == 0) {
         username = (EditText)this.activity.findCachedViewById(ViewIds.etUsername);
         username.setError("Please enter username");
      } else {
         EditText password = (EditText)this.activity.findCachedViewById(ViewIds.etPassword);
         if (password.getText().toString().length() == 0) {
            password = (EditText)this.activity.findCachedViewById(ViewIds.etPassword);
            password.setError("Please enter password");
         } else {
            // Only the username and password are set on this otherwise blank account.
            Account account = new Account(null, null, null, 0, null, 0L, 0, 0, 0L, 0, false, 2047, null);
            username = (EditText)this.activity.findCachedViewById(ViewIds.etUsername);
            account.setUsername(username.getText().toString());
            password = (EditText)this.activity.findCachedViewById(ViewIds.etPassword);
            account.setPassword(password.getText().toString());
            Switch remember = (Switch)this.activity.findCachedViewById(ViewIds.chkRemember);
            // If remember is unchecked, any stored credentials are overwritten with empty strings
            // rather than left in place.
            if (remember.isChecked()) {
               (new AppPreferences(this.activity)).saveRememberedCredentials(new Pair<String, String>(account.getUsername(), account.getPassword()));
            } else {
               (new AppPreferences(this.activity)).saveRememberedCredentials(new Pair<String, String>("", ""));
            }

            Prefs.INSTANCE.saveAccount(account);
            // The splash screen starts before this activity finishes, so the task is not left
            // without an activity.
            this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
            this.activity.finish();
         }
      }
   }

   LoginClickListener(LoginActivity activity) {
      this.activity = activity;
      this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
   }

   /**
    * Saves the selected server under "sel_domain".
    */
   public final void store(String value) {
      // apply writes asynchronously: the value is visible in memory at once but may reach disk
      // later.
      this.preferences.edit().putString("sel_domain", value).apply();
   }
}
