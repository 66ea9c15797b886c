/*
 * LinearLayoutManager that keeps the library's constructors and changes only
 * scrollToPositionWithOffset.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LinearLayoutManager subclass whose only override scrolls to the position before delegating to
 * the inherited scrollToPositionWithOffset.
 */
public final class CenterLinearLayoutManager extends LinearLayoutManager {
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // Both calls target the same position, and the super call comes last so its offset is the
        // one requested.
        this.scrollToPosition(position);
        super.scrollToPositionWithOffset(position, offset);
    }

    public CenterLinearLayoutManager(@Nullable Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearLayoutManager(@Nullable Context context, @NotNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLinearLayoutManager(@Nullable Context context) {
        super(context);
    }
}
