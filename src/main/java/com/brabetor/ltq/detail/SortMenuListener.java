/*
 * Handles the sort popup: each known item stores the matching SortOrder in the fragment and then
 * sends it to the content pane through sortBy.
 */
package com.brabetor.ltq.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import app.api.SortOrder;


final class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CatalogFragment fragment;

    SortMenuListener(CatalogFragment catalogFragment) {
        this.fragment = catalogFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The default item falls through to the code after this chain, while the other three are
        // handled inside it. Example: choosing A to Z stores A_TO_Z, sends "order" = "A_TO_Z" and
        // returns true.
        if (itemId != R.id.mnuSortDefault) {
            if (itemId == R.id.mnuSortNewAdded) {
                CatalogFragment.setSortOrderOf(this.fragment, SortOrder.NEW_ON_TOP);
                CatalogFragment.sortBy(this.fragment, CatalogFragment.sortOrderOf(this.fragment));
            } else if (itemId == R.id.mnuSortAZ) {
                CatalogFragment.setSortOrderOf(this.fragment, SortOrder.A_TO_Z);
                CatalogFragment.sortBy(this.fragment, CatalogFragment.sortOrderOf(this.fragment));
            } else if (itemId == R.id.mnuSortZA) {
                CatalogFragment.setSortOrderOf(this.fragment, SortOrder.Z_TO_A);
                CatalogFragment.sortBy(this.fragment, CatalogFragment.sortOrderOf(this.fragment));
            } else {
                // An unknown id is reported as not handled.
                return false;
            }
            return true;
        }
        CatalogFragment.setSortOrderOf(this.fragment, SortOrder.DEFAULT);
        CatalogFragment.sortBy(this.fragment, CatalogFragment.sortOrderOf(this.fragment));
        return true;
    }
}
