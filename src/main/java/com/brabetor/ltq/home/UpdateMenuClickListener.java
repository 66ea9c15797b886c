/*
 * Handles clicks in the update popup by looking up the fragment's HomeActivity on each click and
 * asking it to reload.
 */
package com.brabetor.ltq.home;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.brabetor.ltq.activity.HomeActivity;


/**
 * Update popup of HomeFragment: id 1 reloads the playlist, id 2 the EPG, both forced.
 */
final class UpdateMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final HomeFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HomeActivity activity = HomeFragment.homeActivityOf(this.fragment);
        switch (item.getItemId()) {
        case 1:
            if (activity != null) {
                activity.refreshUserData(true);
            }
            // Ids 1 and 2 report the click as handled even when the activity is null and nothing
            // reloads.
            return true;
        case 2:
            if (activity != null) {
                activity.loadEpg(true);
            }
            return true;
        // Returning false leaves any other id unconsumed by this listener.
        default:
            return false;
        }
    }

    UpdateMenuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
