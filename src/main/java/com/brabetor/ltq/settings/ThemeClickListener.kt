package com.brabetor.ltq.settings

import android.view.View
import java.util.Locale

internal class ThemeClickListener(
    private val injector: ThemeItemInjector,
    private val data: String
) :
    View.OnClickListener {

    // Stores the chosen theme and recreates the host activity so it takes effect
    override fun onClick(view: View) {
        // Saved in lowercase; both colour lookups lowercase again, so the name's case never
        // changes the colour.
        injector.adapterFactory.fragment.prefs.setDefaultTheme(data.lowercase(Locale.getDefault()))
        // With no host activity the theme is still saved, just not applied until the next start.
        ThemeSelectorFragment.getHostActivity(injector.adapterFactory.fragment)?.recreate()
    }
}
