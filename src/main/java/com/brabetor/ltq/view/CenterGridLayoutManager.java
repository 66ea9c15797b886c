/*
 * GridLayoutManager with no added behaviour: one constructor serves XML inflation with attributes
 * and style, the other takes a span count directly.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.jetbrains.annotations.NotNull;

public final class CenterGridLayoutManager extends GridLayoutManager {
    public CenterGridLayoutManager(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterGridLayoutManager(@NotNull Context context, int spanCount) {
        super(context, spanCount);
    }
}
