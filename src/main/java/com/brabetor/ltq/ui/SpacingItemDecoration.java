/*
 * RecyclerView decoration that pads every side of each item by the same spacing, whatever the
 * item's position.
 */
package com.brabetor.ltq.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.State state) {
        // Neighbouring items both add their padding, so spacing 8 gives a 16 gap between items and
        // 8 at the outer edges; the result depends on neither spanCount nor position.
        int space = this.spacing;
        rect.left = space;
        rect.right = space;
        rect.bottom = space;
        rect.top = space;
    }

    // Default-argument constructor: spanCount falls back to 2 when bit 2 of the mask is set.
    public SpacingItemDecoration(int spacing, int spanCount, int mask, DefaultConstructorMarker marker) {
        this(spacing, (mask & 2) != 0 ? 2 : spanCount);
    }
}
