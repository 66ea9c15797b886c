/*
 * Carries out the choices from the recording popup. Id 1 plays the file in VodPlayerActivity, id 2
 * deletes it and reloads the recordings, and any other id is read as a player from the stored
 * list. Every branch returns true, so the menu treats each click as handled.
 */
package com.brabetor.ltq.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import java.util.List;
import androidx.fragment.app.Fragment;
import com.brabetor.ltq.home.RecordingsFragment;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

final class RecordingMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    RecordingMenuItemListener(RecordingLongClickListener longClickListener, List list) {
        this.longClick = longClickListener;
        this.items = list;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        AppInfo appInfo = null;
        if (itemId != 1) {
            if (itemId != 2) {
                List list = this.items;
                // player entries were added with ids offset by 4
                int index = menuItem.getItemId() - 4;
                if (list != null) {
                    // getOrNull turns ids with no player into null. For example, the Open With
                    // header id 3 gives index -1, so nothing happens for it.
                    appInfo = (AppInfo) CollectionsKt.getOrNull(list, index);
                }
                if (appInfo != null) {
                    Context context = this.longClick.binder.factory.owner.getContext();
                    // A missing context or a player that is not installed both lead to the install
                    // dialog instead of opening the file.
                    if (context == null || !PlayerUtilsKt.isAppInstalled(context, appInfo.getPackageName())) {
                        PlayerUtilsKt.showInstallDialog(this.longClick.binder.factory.owner, appInfo);
                    } else {
                        Context ownerContext = this.longClick.binder.factory.owner.getContext();
                        if (ownerContext != null) {
                            PlayerUtilsKt.openFileWith(ownerContext, this.longClick.file, appInfo.getPackageName());
                        }
                    }
                }
            } else if (this.longClick.file.delete()) {
                // This is reached only when the delete succeeded; a failed delete changes nothing
                // and shows no message.
                Context context = this.longClick.binder.factory.owner.getContext();
                if (context != null) {
                    PlayerUtilsKt.makeToast(context, "INFO", "Recording Deleted", R.drawable.ic_info).show();
                    // After the toast, the owning RecordingsFragment loads its recording files
                    // again.
                    RecordingsFragment.loadRecordingFilesOf(this.longClick.binder.factory.owner);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            Fragment fragment = this.longClick.binder.factory.owner;
            Context context = fragment.getContext();
            Intent intent = new Intent(context, VodPlayerActivity.class);
            // This is the same launch as a second click in RecordingClickListener: type 2 and a
            // single pair of the name without extension and the path. For example, /rec/match.ts
            // gives the pair match and /rec/match.ts.
            intent.putExtra("type", 2);
            Pair[] pairs = new Pair[1];
            String name = FilesKt.getNameWithoutExtension(this.longClick.file);
            String path = this.longClick.file.getPath();
            pairs[0] = new Pair<>(name, path);
            intent.putExtra("paths", CollectionsKt.arrayListOf(pairs));
            fragment.startActivity(intent);
        }
        return true;
    }

    final RecordingLongClickListener longClick;
    final List items;
}
