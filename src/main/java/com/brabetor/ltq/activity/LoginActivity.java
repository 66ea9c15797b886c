/*
 * Login screen that fills in saved credentials and offers a choice of two servers. onCreate clears
 * the version label, then either hides the register button or wires it, depending on
 * LicenseValidator. It then pre-fills the username and password from AppPreferences, hands the
 * login button to LoginClickListener and fills the server spinner with entries turned from hex
 * text into strings. It also carries its own hex-to-text helper.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import com.brabetor.core.utils.LicenseValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

public final class LoginActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        TextView versionText = (TextView)this.findCachedViewById(ViewIds.txtVersion);
        versionText.setText("");
        // When the validator rejects, the register button is made invisible and gets no click
        // listener.
        if(!LicenseValidator.isValid("")) {
            TextView registerButton = (TextView)this.findCachedViewById(ViewIds.btnRegister);
            PlayerUtilsKt.makeInvisible(registerButton);
        } else {
            ((TextView)this.findCachedViewById(ViewIds.btnRegister)).setOnClickListener(new RegisterClickListener(this));
        }

        Pair<String, String> credentials = (new AppPreferences(this)).getRememberedCredentials();
        // With no remembered pair, both fields keep their layout contents.
        if(credentials != null) {
            ((EditText)this.findCachedViewById(ViewIds.etUsername)).setText(credentials.getFirst());
            ((EditText)this.findCachedViewById(ViewIds.etPassword)).setText(credentials.getSecond());
        }

        ((Button)this.findCachedViewById(ViewIds.btnLogin)).setOnClickListener(new LoginClickListener(this));
        Spinner serverSpinner = (Spinner)this.findCachedViewById(ViewIds.etServer);
        List list = new ArrayList<>();
        // The entries are hex text that AppConfig.chts turns into strings. They appear in the
        // spinner in the order they are added.
        list.add(AppConfig.chts("506c61796261636b"));
        list.add(AppConfig.chts("4d61696e73747265616d"));
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_login, list);
        serverSpinner.setAdapter(adapter);
    }

    /**
     * Same caching lookup as in the player screen: found views are kept per id, and misses are
     * looked up again on each call.
     */
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    // Turns a string of two-digit hex codes into the characters they encode.
    public static String chts(String hexStr) {
       StringBuilder sb = new StringBuilder();
       StringBuilder temp = new StringBuilder();

        // Reads two characters at a time and stops before a lone trailing character, for example
        // "4142" gives 65 and 66, which is "AB". A pair that is not hex throws
        // NumberFormatException, and an empty string returns an empty string.
        for (int i = 0; i < hexStr.length() - 1; i += 2) {
            String output = hexStr.substring(i, (i + 2));
            int decimal = Integer.parseInt(output, 16);
            // Each pair gives a value from 0 to 255, so only characters in that range can come
            // out.
            sb.append((char)decimal);

            temp.append(decimal);
	}

	return sb.toString();
    }
}
