package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LinearLayoutManager subclass whose only override calls c with the position before delegating to
 * the inherited f.
 */
public final class CenterLinearLayoutManager extends LinearLayoutManager {
    @Override
    public void f(int position, int offset) {
        this.c(position);
        super.f(position, offset);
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
