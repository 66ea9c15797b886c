package com.brabetor.ltq.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.playbackiptvq.playbackiptvq.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps the context in the popup style. The anchor check can only run after super, which already
 * received the view.
 */
public final class ThemedPopupMenu extends PopupMenu {
    public ThemedPopupMenu(@Nullable Context context, @NotNull View view) {
        super(new ContextThemeWrapper(context, R.style.AppTheme_PopupMenu), view);
        Intrinsics.checkParameterIsNotNull(view, "anchor");
    }
}
