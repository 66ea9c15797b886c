/*
 * Extends RecyclerView with position-based focus for D-pad lists. setSelection scrolls first and
 * then posts SelectionFocusRunnable, so the focus request runs after the scroll has had a chance
 * to lay out the target row. focusSearch reuses setSelection to jump between the two ends when
 * wrappable is set.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RecyclerView for D-pad lists: setSelection focuses a row, and a wrappable list moves focus from
 * the last row down to the first and from the first row up to the last.
 */
public class FRecyclerView extends RecyclerView {
    /**
     * Off by default; while false, focusSearch returns RecyclerView's own result unchanged.
     */
    private boolean wrappable;

    public FRecyclerView(@NotNull Context context) {
        super(context);
    }

    public FRecyclerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setWrappable(boolean wrappable) {
        this.wrappable = wrappable;
    }

    public final void addDecoration(@NotNull ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public final void setSelection(int position) {
        scrollToPosition(position);
        post(new SelectionFocusRunnable(this, position));
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        Adapter adapter = getAdapter();
        View item = focused != null ? findContainingItemView(focused) : null;
        // Wrapping is tried only when the default search would leave this list's rows, that is, it
        // finds nothing or a view outside every row.
        if (this.wrappable && adapter != null && item != null && (next == null || findContainingItemView(next) == null)) {
            int position = getChildAdapterPosition(item);
            // With 5 items, down on position 4 selects 0 and up on position 0 selects 4. Returning
            // the focused view keeps focus in place until the posted runnable moves it.
            if (direction == View.FOCUS_DOWN && position == adapter.getItemCount() - 1) {
                setSelection(0);
                return focused;
            }
            if (direction == View.FOCUS_UP && position == 0) {
                setSelection(adapter.getItemCount() - 1);
                return focused;
            }
        }
        return next;
    }

    static final class SelectionFocusRunnable implements Runnable {
        final FRecyclerView view;
        final int position;

        SelectionFocusRunnable(FRecyclerView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public final void run() {
            // The holder is null if no row is laid out for the position when this runs, and focus
            // then stays where it was.
            ViewHolder holder = this.view.findViewHolderForAdapterPosition(this.position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
    }
}
