package com.brabetor.ltq.detail;

import android.view.View;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Gives an episode card the focus scaling of the movie cards.
 */
final class CardFocusBinder implements IViewInjector.Action<View> {
    public static final CardFocusBinder INSTANCE = new CardFocusBinder();

    @Override
    public void action(View view) {
        view.setOnFocusChangeListener(MovieCardFocusListener.INSTANCE);
    }
}
