/*
 * Lets callers open a popup menu anchored to a view without styling it themselves. The context
 * passed in, which may be null, gets AppTheme_PopupMenu before PopupMenu sees it.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps the context in the popup style.
 */
public final class ThemedPopupMenu extends PopupMenu {
    public ThemedPopupMenu(@Nullable Context context, @NotNull View anchor) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_PopupMenu), anchor);
    }
}
