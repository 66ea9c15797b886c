/*
 * Handles a tap on a menu row: records the item's menu index in the fragment's arguments, then
 * reports the item and its title view to the fragment.
 */
package com.brabetor.ltq.fragment;

import android.os.Bundle;
import android.view.View;

import com.brabetor.core.data.MenuItem;

import com.playbackiptvq.playbackiptvq.R;

final class MenuClickListener implements View.OnClickListener {
    final MenuViewHolderBinder owner;
    final MenuItem item;

    MenuClickListener(MenuViewHolderBinder menuViewHolderBinder, MenuItem menuItem) {
        this.owner = menuViewHolderBinder;
        this.item = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // owner.owner.owner is the fragment, reached through binder then adapter factory; the
        // arguments bundle is created first so the index has somewhere to go.
        if (this.owner.owner.owner.getArguments() == null) {
            this.owner.owner.owner.setArguments(new Bundle());
        }
        Bundle bundle = this.owner.owner.owner.getArguments();
        if (bundle != null) {
            bundle.putInt("menu", TwoColumnFragment.findMenuIndex(this.owner.owner.owner, this.item));
        }
        this.owner.owner.owner.onMenuItemClicked(this.item, view.findViewById(R.id.txtMenuTitle));
    }
}
