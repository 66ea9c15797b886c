/*
 * Boot receiver that opens SplashActivity when the stored auto start setting is on. Other actions
 * are ignored, and any exception, including one from reading preferences or starting the activity,
 * is printed and swallowed.
 */
package com.brabetor.ltq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.ui.AppPreferences;

import org.jetbrains.annotations.NotNull;

/**
 * Relaunches the app after the device has booted when auto start is enabled.
 */
public final class SystemsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        try {
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && new AppPreferences(context).isAutoStart()) {
                Intent pushIntent = new Intent(context, SplashActivity.class);
                pushIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                // activity.
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pushIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
