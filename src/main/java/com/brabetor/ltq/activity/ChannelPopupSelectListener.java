/*
 * Handles a channel picked from the multi-screen playlist popup: it turns the chosen stream into a
 * URL, gives it to the currently selected screen, starts that screen and closes the popup. The
 * MultiScreenPopupClickListener that creates it holds both the slot and the activity, and it sets
 * the selected screen to that slot just before showing the popup.
 */
package com.brabetor.ltq.activity;

import android.widget.PopupWindow;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import com.brabetor.core.data.Stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class ChannelPopupSelectListener extends Lambda<Unit> implements Function1<Stream, Unit> {
    final MultiScreenPopupClickListener listener;
    final PopupWindow popup;

    ChannelPopupSelectListener(MultiScreenPopupClickListener listener, PopupWindow popupWindow) {
        // Arity 1 for the Kotlin Lambda base, matching the single Stream argument of invoke.
        super(1);
        this.listener = listener;
        this.popup = popupWindow;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Stream stream) {
        onChannelSelected(stream);
        return Unit.INSTANCE;
    }

    public final void onChannelSelected(@Nullable Stream stream) {
        PlayerUtilsKt.makeGone(this.listener.playerSlot.getThumbnail());
        MultiScreenPlayerAcivity.VideoScreen selectedScreen = MultiScreenPlayerAcivity.getSelectedScreen(this.listener.activity);
        if (selectedScreen != null) {
            // A null stream, or a null result from buildUrl, ends as an empty string, so
            // setUrlToPlay is never given null here.
            String streamUrl = stream != null ? stream.buildUrl(MultiScreenPlayerAcivity.accountOf(this.listener.activity), MultiScreenPlayerAcivity.serverOf(this.listener.activity), MultiScreenPlayerAcivity.prefsOf(this.listener.activity).getStreamFormat()) : null;
            if (streamUrl == null) {
                streamUrl = "";
            }
            selectedScreen.setUrlToPlay(streamUrl);
        }
        MultiScreenPlayerAcivity multiScreenPlayerAcivity = this.listener.activity;
        // Playback is requested even when no screen is selected, because the selected screen is
        // read again and passed as is.
        MultiScreenPlayerAcivity.callPlayScreen(multiScreenPlayerAcivity, MultiScreenPlayerAcivity.getSelectedScreen(multiScreenPlayerAcivity));
        this.popup.dismiss();
    }
}
