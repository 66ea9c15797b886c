/*
 * Binds a menu item to its row: title text, the per-row focus setup in MenuBinder and the click
 * handler in MenuClickListener.
 */
package com.brabetor.ltq.fragment;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import com.brabetor.core.data.MenuItem;

import com.playbackiptvq.playbackiptvq.R;

final class MenuViewHolderBinder<T> implements SlimInjector<MenuItem> {
    final MenuAdapterFactory owner;

    MenuViewHolderBinder(MenuAdapterFactory menuAdapterFactory) {
        this.owner = menuAdapterFactory;
    }

    @Override
    public final void onInject(MenuItem menuItem, IViewInjector injector) {
        injector.text(R.id.txtMenuTitle, menuItem.getTitle());
        // New MenuBinder and click listener objects are made on every bind, each carrying the item
        // now shown, so a recycled row is rewired for its current item.
        injector.with(R.id.menu_item, new MenuBinder(this, menuItem));
        injector.clicked(R.id.menu_item, new MenuClickListener(this, menuItem));
    }
}
