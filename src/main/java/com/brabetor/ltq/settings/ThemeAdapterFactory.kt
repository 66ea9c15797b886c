package com.brabetor.ltq.settings

import android.view.View
import com.playbackiptvq.playbackiptvq.R
import net.idik.lib.slimadapter.SlimAdapter
import net.idik.lib.slimadapter.SlimInjector
import net.idik.lib.slimadapter.viewinjector.IViewInjector

/**
 * Builds the theme list adapter: one theme_item row per theme name.
 */
internal class ThemeAdapterFactory(val fragment: ThemeSelectorFragment) : () -> SlimAdapter {
    override fun invoke(): SlimAdapter = SlimAdapter.create().register(R.layout.theme_item, ThemeItemInjector(this))
}

/**
 * Binds a theme name: its title on the theme's colour, and a click that applies the theme.
 */
internal class ThemeItemInjector(val adapterFactory: ThemeAdapterFactory) : SlimInjector<String> {
    override fun onInject(data: String, injector: IViewInjector<IViewInjector<*>>) {
        injector.text(R.id.txtTitle, data)
        injector.with<View>(R.id.theme_item) { it.setBackgroundColor(adapterFactory.fragment.parseThemeColor(data)) }
        injector.clicked(R.id.theme_item, ThemeClickListener(this, data))
    }
}
