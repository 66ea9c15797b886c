package com.brabetor.ltq.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.view.PlaylistView;

/**
 * Opens the playlist popup for one slot.
 */
final class MultiScreenPopupClickListener implements View.OnClickListener {
    final MultiScreenPlayerAcivity.VideoScreen playerSlot;
    final MultiScreenPlayerAcivity activity;

    MultiScreenPopupClickListener(MultiScreenPlayerAcivity.VideoScreen videoScreen, MultiScreenPlayerAcivity multiScreenPlayerAcivity) {
        this.playerSlot = videoScreen;
        this.activity = multiScreenPlayerAcivity;
    }

    @Override
    public final void onClick(View view) {
        // The slot must be marked selected before the popup opens, because
        // ChannelPopupSelectListener reads the selection rather than this slot.
        MultiScreenPlayerAcivity.access$setSelectedScreen$p(this.activity, this.playerSlot);
        PopupWindow popupWindow = new PopupWindow(this.activity);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.playlist_popup, null);
        ((PlaylistView) inflate.findViewById(R.id.playlistView)).setOnChannelClickListener(new ChannelPopupSelectListener(this, popupWindow));
        popupWindow.setContentView(inflate);
        // Focusable, so key and D-pad input goes to the playlist inside the popup.
        popupWindow.setFocusable(true);
        // 17 is Gravity.CENTER. The popup is centred in the window that holds the slot's frame.
        popupWindow.showAtLocation(this.playerSlot.getFrame(), 17, 0, 0);
    }
}
