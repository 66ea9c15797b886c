/*
 * Menu handler created for one movie card. Its fields are fixed at construction. Each click works
 * out the movie's play URL and hands it to the connected cast player or to an external app. Watch
 * Now goes through the app's chosen VOD player instead. Every id returns true.
 */
package com.brabetor.ltq.detail;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.mradzinski.caster.Caster;
import com.mradzinski.caster.CasterPlayer;
import com.mradzinski.caster.MediaData;

import java.util.List;

/**
 * Clicks of a movie card's long-press menu: 1 Watch Now, 2 Cast Screen, from 4 on the player apps
 * (apps.get(id - 4)).
 */
final class MoviePopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final VodFragment fragment;
    final Stream movie;
    final List<AppInfo> apps;

    MoviePopupMenuListener(VodFragment fragment, Stream movie, List<AppInfo> apps) {
        this.fragment = fragment;
        this.movie = movie;
        this.apps = apps;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.fragment.getContext();
        // The URL is computed on every click, before the id is checked. Cast and the app rows both
        // use it; Watch Now does not.
        String url = Stream.getPlayUrl(this.movie, VodFragment.userOf(this.fragment), VodFragment.serverInfoOf(this.fragment), null, 4, null);
        int id = item.getItemId();
        if (id == 1) {
            // The context is null once the fragment is detached, and then Watch Now does nothing.
            if (context != null) {
                PlayerUtilsKt.openWithPlayer(this.movie, context, VodFragment.prefsOf(this.fragment).getVodPlayer(), VodFragment.userOf(this.fragment), VodFragment.serverInfoOf(this.fragment));
            }
        } else if (id == 2) {
            HomeActivity activity = VodFragment.homeActivityOf(this.fragment);
            Caster caster = activity != null ? activity.getCaster() : null;
            // Without a connected cast session nothing is played; the activity only refreshes its
            // cast button. With no activity, nothing happens at all.
            if (caster != null && caster.isConnected()) {
                CasterPlayer player = caster.getPlayer();
                if (player != null) {
                    // The media is sent as video/mp4, titled with the movie's name.
                    player.loadMediaAndPlay(new MediaData.Builder(url).setStreamType(1).setContentType("video/mp4")
                            .setMediaType(1).setTitle(this.movie.getName()).build());
                }
            } else if (activity != null) {
                activity.refreshCastButton();
            }
        } else if (id >= 4 && this.apps != null && id - 4 < this.apps.size()) {
            AppInfo app = this.apps.get(id - 4);
            // A null context also falls through to the install dialog rather than to playback.
            if (context != null && PlayerUtilsKt.isAppInstalled(context, app.getPackageName())) {
                PlayerUtilsKt.openVideoUrl(context, url, app.getPackageName());
            } else {
                PlayerUtilsKt.showInstallDialog(this.fragment, app);
            }
        }
        return true;
    }
}
