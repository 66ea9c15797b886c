/*
 * Focus container for D-pad navigation. While it lacks focus, addFocusables offers only the layout
 * itself, so focus arriving from outside lands on the layout; onFocusChanged then forwards it to
 * the descendant recorded by requestChildFocus. Once focus is inside, children are offered
 * normally so movement between them works, and handleDpadKey lets callers check whether a left or
 * right press would stay inside.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.brabetor.ltq.ui.PlayerUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Focusable frame layout that hands focus back to the child that last held it.
 */
public final class BaseFrameLayout extends FrameLayout {
    /**
     * Deepest focused view last reported through requestChildFocus; null until a descendant first
     * takes focus.
     */
    private View focusedChild;

    public BaseFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setFocusable(true);
        // FOCUS_AFTER_DESCENDANTS lets the layout take focus itself only when no descendant takes
        // it.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public final void logDebug(@NotNull String message) {
        Log.d("BaseFrameLayout", message);
    }

    @Override
    public void addFocusables(@Nullable ArrayList<View> views, int direction, int focusableMode) {
        if (this.hasFocus()) {
            super.addFocusables(views, direction, focusableMode);
        } else if (this.isFocusable() && views != null) {
            views.add(this);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        this.logDebug("onFocusChanged(gainFocus: " + gainFocus + ", direction: " + direction + ", previouslyFocusedRect: " + previouslyFocusedRect + ")");
        if (gainFocus) {
            View child = this.focusedChild;
            // If no child has been focused yet, nothing is forwarded and the layout keeps focus
            // itself.
            if (child != null) {
                child.requestFocus();
            }
        } else {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(@Nullable View child, @Nullable View focused) {
        super.requestChildFocus(child, focused);
        this.logDebug("requestChildFocus(child: View?, focused: View?)");
        // Stores focused rather than child, since child is only the direct child on the path to
        // the focused view.
        this.focusedChild = focused;
    }

    public BaseFrameLayout(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public BaseFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Reports whether a left/right D-pad press would move focus to a view inside this layout.
    public final boolean handleDpadKey(@NotNull KeyEvent keyEvent) {
        int direction;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            direction = View.FOCUS_RIGHT;
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            direction = View.FOCUS_LEFT;
        } else {
            return false;
        }

        // Searches from the remembered child; a result outside this layout, as judged by
        // isChildOf, yields false.
        View nextFocus = this.focusSearch(this.focusedChild, direction);
        return nextFocus != null && PlayerUtilsKt.isChildOf(nextFocus, this);
    }
}
