package com.brabetor.ltq.fragment;

import com.brabetor.core.data.MenuItem;

import com.playbackiptvq.playbackiptvq.R;

/**
 * Fills one menu row: its title, its focus wiring and its click handler, all keyed to the
 * menu_item view.
 */
final class MenuViewHolderBinder<T> implements h.a.a.a.f_2<MenuItem> {
    final MenuAdapterFactory owner;

    MenuViewHolderBinder(MenuAdapterFactory menuAdapterFactory) {
        this.owner = menuAdapterFactory;
    }

    @Override
    public final void a(MenuItem menuItem, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.txtMenuTitle, menuItem.getTitle());
        // Two separate bindings go onto the same menu_item view, one for focus and one for clicks.
        injector.a(R.id.menu_item, new MenuBinder(this, menuItem));
        injector.a(R.id.menu_item, new MenuClickListener(this, menuItem));
    }
}
