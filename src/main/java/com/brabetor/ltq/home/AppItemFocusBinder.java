/*
 * As each app tile view is bound, installs an AppItemFocusChangeListener on it, passing this
 * binder and the bound view itself.
 */
package com.brabetor.ltq.home;

import android.view.View;

import com.brabetor.ltq.model.AppInfo;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class AppItemFocusBinder<V extends View> implements IViewInjector.Action<V> {
    final AppItemBinder owner;
    final AppInfo item;

    @Override
    public final void action(View view) {
        view.setOnFocusChangeListener(new AppItemFocusChangeListener(this, view));
    }

    AppItemFocusBinder(AppItemBinder owner, AppInfo item) {
        this.owner = owner;
        this.item = item;
    }
}
