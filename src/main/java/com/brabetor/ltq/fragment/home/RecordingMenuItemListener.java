package com.brabetor.ltq.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.io.File;
import java.util.List;

/**
 * Handles the recording popup. Id 1 plays, id 2 deletes, and any other id selects a player from
 * items.
 */
final class RecordingMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    RecordingMenuItemListener(RecordingLongClickListener longClickListener, List list) {
        this.longClick = longClickListener;
        this.items = list;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        g.f.b.i_2.a(menuItem, "it");
        int itemId = menuItem.getItemId();
        AppInfo appInfo = null;
        if (itemId != 1) {
            if (itemId != 2) {
                List list = this.items;
                // player entries were added with ids offset by 4
                int index = menuItem.getItemId() + -4;
                // A null list leaves appInfo null, so the click is consumed with no action.
                if (list != null) {
                    appInfo = (AppInfo) g.a.h_2.a(list, index);
                }
                if (appInfo != null) {
                    Context context = this.longClick.binder.factory.owner.k();
                    // A missing context or an uninstalled package shows the install dialog instead
                    // of opening the file.
                    if (context == null || !PlayerUtilsKt.isAppInstalled(context, appInfo.getPackageName())) {
                        PlayerUtilsKt.showInstallDialog(this.longClick.binder.factory.owner, appInfo);
                    } else {
                        Context ownerContext = this.longClick.binder.factory.owner.k();
                        if (ownerContext != null) {
                            File file = this.longClick.file;
                            g.f.b.i_2.a(file, "data");
                            PlayerUtilsKt.openFileWith(ownerContext, file, appInfo.getPackageName());
                        }
                    }
                }
            } else if (this.longClick.file.delete()) {
                Context context = this.longClick.binder.factory.owner.k();
                if (context != null) {
                    g.f.b.i_2.a(context, "context!!");
                    PlayerUtilsKt.makeToast(context, "INFO", "Recording Deleted", R.drawable.ic_info).show();
                    RecordingsFragment.loadRecordings(this.longClick.binder.factory.owner);
                } else {
                    g.f.b.i_2.a();
                    throw null;
                }
            }
        } else {
            b.j.a.h_2 fragment = this.longClick.binder.factory.owner;
            Context context = fragment.k();
            Intent intent = new Intent(context, VodPlayerActivity.class);
            intent.putExtra("type", 2);
            g.i_2[] pairs = new g.i_2[1];
            File file2 = this.longClick.file;
            g.f.b.i_2.a(file2, "data");
            String name = g.e.c_2.a(file2);
            File file3 = this.longClick.file;
            g.f.b.i_2.a(file3, "data");
            String path = file3.getPath();
            pairs[0] = new g.i_2<>(name, path);
            intent.putExtra("paths", g.a.h_2.a(pairs));
            fragment.a(intent);
        }
        // Every id returns true, including the "Open With" header with id 3.
        return true;
    }

    final RecordingLongClickListener longClick;
    final List items;
}
