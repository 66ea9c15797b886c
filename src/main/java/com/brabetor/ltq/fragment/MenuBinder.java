/*
 * Per-row setup for one menu item: names its title view for shared-element transitions and feeds
 * debounced focus changes to MenuFocusConsumer.
 */
package com.brabetor.ltq.fragment;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.brabetor.core.data.MenuItem;

import com.jakewharton.rxbinding2.view.RxView;
import com.playbackiptvq.playbackiptvq.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

final class MenuBinder<V extends View> implements IViewInjector.Action<V> {
    final MenuViewHolderBinder owner;
    final MenuItem item;

    MenuBinder(MenuViewHolderBinder menuViewHolderBinder, MenuItem menuItem) {
        this.owner = menuViewHolderBinder;
        this.item = menuItem;
    }

    @Override
    public final void action(View view) {
        // Item ids make the name unique per item; id 3 gives "title3".
        ViewCompat.setTransitionName(view.findViewById(R.id.txtMenuTitle), "title" + this.item.getId());
        Observable focusChanges = RxView.focusChanges(view);
        // debounce drops focus flips replaced within 250 ms, so only a state held that long
        // reaches the consumer, on the main thread; errors go to ErrorLogger.
        focusChanges.debounce(250L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MenuFocusConsumer(this, view), ErrorLogger.INSTANCE);
    }
}
