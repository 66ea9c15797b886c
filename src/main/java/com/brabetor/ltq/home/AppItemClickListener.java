/*
 * Handles a tap on an app tile. If the item's package is installed, it starts that package's
 * launch intent from the fragment; otherwise it shows the install dialog for the item.
 */
package com.brabetor.ltq.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;


final class AppItemClickListener implements View.OnClickListener {
    final AppItemBinder owner;
    final AppInfo item;

    @Override
    public final void onClick(View view) {
        Context context = this.owner.owner.fragment.getContext();
        // A detached fragment has no context, so the tap falls to the install-dialog branch
        // instead of launching.
        if (context != null && PlayerUtilsKt.isAppInstalled(context, this.item.getPackageName())) {
            Fragment fragment = this.owner.owner.fragment;
            Context fragmentContext = fragment.getContext();
            PackageManager packageManager;
            Intent launchIntent;
            // The launch intent comes from the package manager of the fragment's current context.
            // Without a context or a package manager, the intent stays null.
            if (fragmentContext != null && (packageManager = fragmentContext.getPackageManager()) != null) {
                launchIntent = packageManager.getLaunchIntentForPackage(this.item.getPackageName());
            } else {
                launchIntent = null;
            }
            fragment.startActivity(launchIntent);
        } else {
            ChannelFragment fragment = this.owner.owner.fragment;
            PlayerUtilsKt.showInstallDialog(fragment, this.item);
        }
    }

    AppItemClickListener(AppItemBinder owner, AppInfo item) {
        this.owner = owner;
        this.item = item;
    }
}
