/*
 * Starts MultiScreenPlayerAcivity from HomeFragment's multi-screen popup with "numOfScreens" set
 * to twice the chosen item id.
 */
package com.brabetor.ltq.home;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brabetor.ltq.activity.MultiScreenPlayerAcivity;


/**
 * Multi-screen popup of HomeFragment: ids 1, 2 and 3 open the player with 2, 4 and 6 screens.
 */
final class MultiScreenMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final HomeFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(this.fragment.getContext(), MultiScreenPlayerAcivity.class);
        // Example: item id 2 gives 4 screens. No id is checked, so any other id is doubled too.
        intent.putExtra("numOfScreens", item.getItemId() * 2);
        this.fragment.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }

    MultiScreenMenuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
