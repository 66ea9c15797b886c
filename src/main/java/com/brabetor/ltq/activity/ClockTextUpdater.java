/*
 * Runnable that writes the current time into the ClockUpdater activity's txtTime view. The 12-hour
 * or 24-hour form follows the HomeActivity prefs.
 */
package com.brabetor.ltq.activity;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;

import com.brabetor.core.utils.DateUtils;

final class ClockTextUpdater implements Runnable {
    final ClockUpdater scheduler;

    ClockTextUpdater(ClockUpdater clockUpdater) {
        scheduler = clockUpdater;
    }

    @Override
    public final void run() {
        TextView txtTime = (TextView) this.scheduler.activity.findCachedViewById(ViewIds.txtTime);
        // When the view is not found, the update is silently skipped.
        if (txtTime != null) {
            // A time format of 12 gives e.g. "03:05 PM"; any other value gives "15:05".
            String time = DateUtils.format(DateUtils.now(), HomeActivity.getPrefs(this.scheduler.activity).getTimeFormat() == 12 ? "hh:mm a" : "HH:mm");
            txtTime.setText(time);
        }

    }
}
