/*
 * Click handler for one catch-up row. Each click builds a play list holding one (title, URL) pair
 * from the bound event and the fragment's channel stream, then starts the VOD player with that
 * list.
 */
package com.brabetor.ltq.catchup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.VodPlayerActivity;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Plays the clicked programme from the channel's archive in VodPlayerActivity (type 3).
 */
final class CatchupItemListener implements View.OnClickListener {
    final CatchupItemBinder binder;
    final EpgEvent event;

    CatchupItemListener(CatchupItemBinder binder, EpgEvent event) {
        this.binder = binder;
        this.event = event;
    }

    @Override
    public final void onClick(View it) {
        // The context comes from the clicked view, so the activity is started from the screen that
        // shows the row.
        Context context = it.getContext();
        Stream stream = CatchupFragment.getStream(this.binder.provider.fragment);
        ArrayList<Pair<String, String>> paths = new ArrayList<>();
        // The URL is built from the stored playback config, the stored account, this channel's
        // stream and the "ts" extension.
        paths.add(new Pair<>(this.event.getTitle(), this.event.buildUrl(Prefs.INSTANCE.getPlaybackConfig(), Prefs.INSTANCE.getAccount(), stream, "ts")));
        Intent intent = new Intent(context, VodPlayerActivity.class);
        // ArrayList and kotlin.Pair are both Serializable, so the list goes in as one Serializable
        // extra under "paths".
        intent.putExtra("paths", paths);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }
}
