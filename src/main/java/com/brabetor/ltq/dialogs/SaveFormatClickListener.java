/*
 * Saves the format chosen in the dialog's radio group to preferences, closes the dialog, then
 * notifies the optional save callback.
 */
package com.brabetor.ltq.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SaveFormatClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppPreferences prefs = this.owner.getPrefs();
        View formatGroup = this.owner.findCachedView(ViewIds.rgpStreamFormat);
        // Any state other than HLS being checked, including no selection (-1), stores "ts".
        prefs.setStreamFormat(((RadioGroup) formatGroup).getCheckedRadioButtonId() == R.id.rbHls ? "m3u8" : "ts");
        this.owner.dismiss();
        // The callback runs after dismiss is requested, and only if newInstance was given one.
        Function1 callback = StreamFormatDialog.getOnSaveCallback(this.owner);
        if (callback != null) {
            callback.invoke(Unit.INSTANCE);
        }
    }

    SaveFormatClickListener(StreamFormatDialog streamFormatDialog) {
        this.owner = streamFormatDialog;
    }

    final StreamFormatDialog owner;
}
