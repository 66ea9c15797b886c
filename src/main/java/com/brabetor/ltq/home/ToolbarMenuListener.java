/*
 * Routes popup menu choices to the HomeActivity: item id 1 opens the logout dialog and id 2 opens
 * the exit dialog.
 */
package com.brabetor.ltq.home;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brabetor.ltq.activity.HomeActivity;


final class ToolbarMenuListener implements PopupMenu.OnMenuItemClickListener {
    final HomeFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        // Ids 1 and 2 report the click as handled even when no HomeActivity is found. Any other id
        // returns false, leaving the click unhandled.
        switch(item.getItemId()) {
        case 1:
            HomeActivity activity = HomeFragment.homeActivityOf(this.fragment);
            if (activity != null) {
                activity.showLogoutDialog();
            }
            break;
        case 2:
            activity = HomeFragment.homeActivityOf(this.fragment);
            if (activity != null) {
                activity.showExitDialog();
            }

            return handled;
        default:
            return false;
        }

        return handled;
    }

    ToolbarMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
