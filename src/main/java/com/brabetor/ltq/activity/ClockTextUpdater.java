package com.brabetor.ltq.activity;

import android.widget.TextView;

import com.brabetor.ltq.ViewIds;

import app.util.TimeUtils;

final class ClockTextUpdater implements Runnable {
    final ClockUpdater scheduler;

    ClockTextUpdater(ClockUpdater clockUpdater) {
        scheduler = clockUpdater;
    }

    @Override
    public final void run() {
        TextView txtTime = (TextView) this.scheduler.activity._$_findCachedViewById(ViewIds.txtTime);
        if (txtTime != null) {
            String time = TimeUtils.format(TimeUtils.now(), HomeActivity.getPrefs(this.scheduler.activity).getHourFormat() == 12 ? "hh:mm a" : "HH:mm");
            txtTime.setText(time);
        }

    }
}
