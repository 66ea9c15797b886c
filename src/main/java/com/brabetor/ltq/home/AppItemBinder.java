/*
 * Binds one AppInfo row in three steps: it loads the banner into the image view, attaches focus
 * handling to the tile, and wires a click that launches the app or offers to install it.
 */
package com.brabetor.ltq.home;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.AppInfo;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class AppItemBinder<T> implements SlimInjector<AppInfo> {
    /**
     * Listeners reach the ChannelFragment through this factory's fragment field.
     */
    final AppItemAdapterFactory owner;

    @Override
    public final void onInject(AppInfo item, IViewInjector injector) {
        injector.with(R.id.image, new ImageBinder(item));
        injector.with(R.id.app_item, new AppItemFocusBinder(this, item));
        injector.clicked(R.id.app_item, new AppItemClickListener(this, item));
    }

    AppItemBinder(AppItemAdapterFactory owner) {
        this.owner = owner;
    }
}
