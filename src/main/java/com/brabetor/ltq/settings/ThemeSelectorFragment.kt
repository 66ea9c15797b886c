/*
 * Shows the theme names from a string array in a three-column grid, bound through a lazily built
 * SlimAdapter. The fragment exposes its preferences and a way to reach its host activity, so
 * ThemeClickListener can save a lowercased theme name and recreate the activity. parseThemeColor
 * maps the same names to colour ints.
 */
package com.brabetor.ltq.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.playbackiptvq.playbackiptvq.R
import com.brabetor.ltq.ViewIds
import com.brabetor.ltq.base.BaseSubFragment
import com.brabetor.ltq.detail.PrefsProvider
import com.brabetor.ltq.ui.SpacingItemDecoration
import com.brabetor.ltq.view.FRecyclerView
import net.idik.lib.slimadapter.SlimAdapter
import java.util.Locale

class ThemeSelectorFragment : BaseSubFragment() {
    /**
     * Lowercases before matching, so "Purple" and "purple" both give #7403BD; unmatched names give
     * Color.BLUE.
     */
    internal fun parseThemeColor(name: String): Int = when (name.lowercase(Locale.getDefault())) {
        "orange" -> Color.parseColor("#CF4800")
        "purple" -> Color.parseColor("#7403BD")
        "red" -> Color.RED
        "gray" -> Color.GRAY
        "black" -> Color.BLACK
        "green" -> Color.GREEN
        else -> Color.BLUE
    }

    /**
     * ThemeClickListener saves the chosen theme through this field.
     */
    val prefs by lazy(PrefsProvider(this))

    private val adapter: SlimAdapter by lazy(ThemeAdapterFactory(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_theme_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvThemes: FRecyclerView = requireView().findViewById(ViewIds.rvThemes)!!
        // A span count of 3 lays out three themes per row.
        rvThemes.layoutManager = GridLayoutManager(context, 3)

        val spacing = resources.getDimensionPixelSize(R.dimen._2sdp)

        // The spacing is the _2sdp dimension converted to pixels.
        rvThemes.addItemDecoration(SpacingItemDecoration(spacing, 2))
        rvThemes.adapter = adapter
        val strings = resources.getStringArray(R.array.theme_names)
        // Copies the resource array into a new list for updateData; the adapter itself is built on
        // its first access, above.
        adapter.updateData(arrayListOf<String>().apply { addAll(strings) })
    }

    // Gives the theme list's helper classes access to the fragment's host activity
    companion object {
        /**
         * Returns what getHomeActivity gives, which ThemeClickListener null-checks before calling
         * recreate.
         */
        internal fun getHostActivity(themeSelectorFragment: ThemeSelectorFragment) = themeSelectorFragment.getHomeActivity()
    }
}
