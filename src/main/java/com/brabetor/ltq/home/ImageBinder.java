/*
 * Loads an item's banner image with Glide into the bound ImageView.
 */
package com.brabetor.ltq.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabetor.ltq.model.AppInfo;
import com.brabetor.ltq.ui.AppConfig;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class ImageBinder<V extends View> implements IViewInjector.Action {
    final AppInfo item;

    @Override
    public void action(View view) {
        this.loadImage((ImageView) view);
    }

    public final void loadImage(ImageView view) {
        // The URL is the AppConfig prefix with the banner string appended directly. No separator
        // is inserted, so the prefix must already end where the banner path begins.
        Glide.with(view).load(AppConfig.INSTANCE.getPrefix() + this.item.getBanner()).into(view);
    }

    ImageBinder(AppInfo item) {
        this.item = item;
    }
}
