package com.brabetor.ltq.fragment.home;

import android.content.Context;
import android.view.SubMenu;
import android.view.View;

import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.ltq.view.ThemedPopupMenu;

import java.io.File;
import java.util.List;
import kotlin.collections.CollectionsKt;

final class RecordingLongClickListener implements View.OnLongClickListener {
    RecordingLongClickListener(RecordingRowBinder rowBinder, File file) {
        this.binder = rowBinder;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = this.binder.factory.owner.getContext();
        ThemedPopupMenu themedPopupMenu = new ThemedPopupMenu(context, view);
        themedPopupMenu.getMenu().add(0, 1, 1, "Play Recording");
        themedPopupMenu.getMenu().add(0, 2, 2, "Delete Recording");
        SubMenu openWithMenu = themedPopupMenu.getMenu().addSubMenu(0, 3, 1, "Open With");
        Context ownerContext = this.binder.factory.owner.getContext();
        // Without a context the player list stays null and the submenu is left empty.
        List mediaPlayers = ownerContext != null ? PlayerUtilsKt.getMediaPlayers(ownerContext, "file://") : null;
        if (mediaPlayers != null) {
            int index = 0;
            for (Object player : mediaPlayers) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    AppInfo appInfo = (AppInfo) player;
                    // submenu item id is the player's list index plus 4
                    index += 4;
                    // For example, the first player gets id 4 and the second gets id 5; index is
                    // then reset to the unshifted count for the next pass.
                    openWithMenu.add(1, index, 0, appInfo.getName());
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        themedPopupMenu.setOnMenuItemClickListener(new RecordingMenuItemListener(this, mediaPlayers));
        themedPopupMenu.show();
        // Returning true consumes the long press.
        return true;
    }

    final RecordingRowBinder binder;
    final File file;
}
