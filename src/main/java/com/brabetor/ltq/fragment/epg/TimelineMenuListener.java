/*
 * Handles the two channel-filter entries of the guide's timeline popup menu. Each one stores the
 * show-all-channels preference in AppPreferences. Unless the fragment's page index is -1000, it
 * then reopens the guide content as a new EpgFragment for that page, so the new filter takes
 * effect.
 */
package com.brabetor.ltq.fragment.epg;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.AppPreferences;

final class TimelineMenuListener implements PopupMenu.OnMenuItemClickListener {
    TimelineMenuListener(TvGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.mnuTLAll) {
            new AppPreferences(this.fragment.getContext()).setShowAllChannels(true);
            // With a page index of -1000 only the preference changes, and the click still counts
            // as handled.
            if (TvGuideFragment.pageIndexOf(this.fragment) == -1000) {
                return true;
            }
            this.fragment.showFragment(EpgFragment.Companion.newInstance(TvGuideFragment.pageIndexOf(this.fragment)));
            return true;
        } else if (itemId != R.id.mnuTLOnlyWithEPG) {
            return false;
        } else {
            new AppPreferences(this.fragment.getContext()).setShowAllChannels(false);
            if (TvGuideFragment.pageIndexOf(this.fragment) == -1000) {
                return true;
            }
            this.fragment.showFragment(EpgFragment.Companion.newInstance(TvGuideFragment.pageIndexOf(this.fragment)));
            return true;
        }
    }

    final TvGuideFragment fragment;
}
