/*
 * Runnable that writes today's date into the ClockUpdater activity's txtDate view, using the same
 * DateUtils helpers as the clock text.
 */
package com.brabetor.ltq.activity;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;

import com.brabetor.core.utils.DateUtils;

final class DateTextUpdater implements Runnable {
    final ClockUpdater scheduler;

    DateTextUpdater(ClockUpdater clockUpdater) {
        scheduler = clockUpdater;
    }

    @Override
    public final void run() {
        TextView txtDate = (TextView) this.scheduler.activity.findCachedViewById(ViewIds.txtDate);
        // The pattern gives the month, a two-digit day and a four-digit year.
        String date = DateUtils.format(DateUtils.now(), "MMMMM dd, yyyy");
        txtDate.setText(date);
    }
}
