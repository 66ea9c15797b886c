/*
 * View action run on each bind of a subtitle-track row. The selected track's row takes the theme's
 * colorPrimary as its background, and every other row takes the spinner_bg drawable.
 */
package com.brabetor.ltq.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.model.SubtitleTrack;

final class SelectedBackgroundBinder<V extends View> implements net.idik.lib.slimadapter.viewinjector.IViewInjector.Action<V> {
    final SubtitleTrack item;

    @Override
    public final void action(View view) {
        // Highlight the row of the currently selected track
        if (SubtitleTrackDialog.getSelectedIndex(this.binder.owner.fragment) == this.item.getIndex()) {
            TypedValue typedValue = new TypedValue();
            Context context = this.binder.owner.fragment.getContext();
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null) {
                    // resolveRefs true follows attribute references down to the final color value.
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                }
            }
            // With no context or theme, typedValue.data keeps its default 0, so the row gets color
            // 0, which is fully transparent.
            view.setBackgroundColor(typedValue.data);
            return;
        }
        // Unselected rows are reset on each bind because recycled rows may still carry the
        // highlight from an earlier track.
        view.setBackgroundResource(R.drawable.spinner_bg);
    }

    SelectedBackgroundBinder(TrackItemBinder trackItemBinder, SubtitleTrack subtitleTrack) {
        this.binder = trackItemBinder;
        this.item = subtitleTrack;
    }

    final TrackItemBinder binder;
}
