/*
 * Shows a sports schedule page, taken from a string resource, in a web view with JavaScript
 * enabled. Before loading, it replaces the page's colour placeholder with a hex value picked from
 * the saved theme name. The back key steps back through the web view's history before the base
 * fragment handles it.
 */
package com.brabetor.ltq.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.playbackiptvq.playbackiptvq.R
import com.brabetor.ltq.ViewIds
import com.brabetor.ltq.base.BaseSubFragment
import com.brabetor.ltq.ui.AppPreferences
import java.util.Locale

class SportsScheduleFragment : BaseSubFragment() {

    // Hex colour (without '#') put into the schedule page for the given theme name
    private fun colorHex(theme: String): String = when (theme.lowercase(Locale.getDefault())) {
        "orange", "purple" -> "CF4800"
        "red" -> "ff0000"
        "gray" -> "555555"
        "black" -> "000000"
        "green" -> "00ff00"
        else -> "0000ff"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sports_schedule, container, false)

    // Lets the web view go back in its own history before the base handling runs
    override fun onBackPressed(): Boolean {
        // requireView throws if called without a view, and the !! assumes the layout holds the web
        // view.
        val webView: WebView = requireView().findViewById<WebView>(ViewIds.webView)!!
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = requireView().findViewById<WebView>(ViewIds.webView)!!

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = SportsWebViewClient()
        val htmlData = getString(R.string.sports_schedule)

        val selectedColor = colorHex(AppPreferences(context).getDefaultTheme())

        // With ignoreCase false only the exact placeholder matches, and every occurrence is
        // replaced before the page is loaded as text/html in UTF-8.
        webView.loadData(htmlData.replace("{first_color}", selectedColor, false),
            "text/html",
            "UTF-8"
        )
    }

}
