/*
 * Opens the channel-picking popup for one screen slot when it is clicked. It first marks the slot
 * as selected in the activity, then inflates the playlist layout, connects its channel clicks to a
 * ChannelPopupSelectListener that shares this listener's slot and activity, and shows the popup.
 */
package com.brabetor.ltq.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.view.PlaylistView;

final class MultiScreenPopupClickListener implements View.OnClickListener {
    final MultiScreenPlayerAcivity.VideoScreen playerSlot;
    final MultiScreenPlayerAcivity activity;

    MultiScreenPopupClickListener(MultiScreenPlayerAcivity.VideoScreen videoScreen, MultiScreenPlayerAcivity multiScreenPlayerAcivity) {
        this.playerSlot = videoScreen;
        this.activity = multiScreenPlayerAcivity;
    }

    @Override
    public final void onClick(View view) {
        // The selection must be set before the popup opens, because ChannelPopupSelectListener
        // reads the selected screen to know where to play.
        MultiScreenPlayerAcivity.setSelectedScreen(this.activity, this.playerSlot);
        PopupWindow popupWindow = new PopupWindow(this.activity);
        View popupView = LayoutInflater.from(this.activity).inflate(R.layout.playlist_popup, null);
        ((PlaylistView) popupView.findViewById(R.id.playlistView)).setOnChannelClickListener(new ChannelPopupSelectListener(this, popupWindow));
        popupWindow.setContentView(popupView);
        // Focusable so that key input goes to the popup's playlist rather than to the screens
        // behind it.
        popupWindow.setFocusable(true);
        // The popup is centred in the window that holds the slot's frame.
        popupWindow.showAtLocation(this.playerSlot.getFrame(), Gravity.CENTER, 0, 0);
    }
}
