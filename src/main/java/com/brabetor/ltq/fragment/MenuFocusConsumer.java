/*
 * Receives debounced focus states for one menu row: on gaining focus for a page other than the
 * current one it selects that page and records its menu index and page id, and on every state it
 * sets the title color.
 */
package com.brabetor.ltq.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.functions.Consumer;

final class MenuFocusConsumer<T> implements Consumer<Boolean> {
    final MenuBinder owner;
    final View itemView;

    MenuFocusConsumer(MenuBinder menuBinder, View view) {
        this.owner = menuBinder;
        this.itemView = view;
    }

    // Switches the page when a menu entry gains focus and highlights its title.
    @Override
    public final void accept(Boolean hasFocus) {
        // Four owners up is the fragment. Comparing the item id with the current page index skips
        // reselecting when the row for the page already shown regains focus.
        if (hasFocus.booleanValue() && this.owner.owner.owner.owner.getPageIndex() != this.owner.item.getId()) {
            this.owner.owner.owner.owner.onMenuSelected(this.owner.item, 0);
            if (this.owner.owner.owner.owner.getArguments() == null) {
                this.owner.owner.owner.owner.setArguments(new Bundle());
            }
            Bundle bundle = this.owner.owner.owner.owner.getArguments();
            if (bundle != null) {
                bundle.putInt("menu", TwoColumnFragment.findMenuIndex(this.owner.owner.owner.owner, this.owner.item));
            }
            // Set after onMenuSelected, so that call still sees the previous page index.
            this.owner.owner.owner.owner.setPageIndex(this.owner.item.getId());
        }
        TextView textView = (TextView) this.itemView.findViewById(R.id.txtMenuTitle);
        if (hasFocus.booleanValue()) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.LTGRAY);
        }
    }
}
