package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Prefs;
import com.brabetor.epg.EPGViewer;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.fragment.epg.TvGuideFragment;
import com.playbackiptvq.playbackiptvq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /** Home with the playlist and the EPG loaded from the stand-in. */
    private static HomeActivity home() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0);
        return home;
    }

    private static TwoColumnFragment page(HomeActivity home) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return (TwoColumnFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The side-menu row titled {@code title} of the page shown. */
    private static View row(TwoColumnFragment page, String title) {
        RecyclerView menu = page.getView().findViewById(ViewIds.recyclerView);
        AppTestSupport.waitFor(() -> find(menu, title) != null);
        return find(menu, title);
    }

    private static View find(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView text = child.findViewById(R.id.txtMenuTitle);
            if (text != null && title.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void guideShowsTheStandInsProgrammesOfAChannel() {
        HomeActivity home = home();
        row(page(home), "TV Guide").performClick();
        TwoColumnFragment guide = page(home);
        assertTrue(guide instanceof TvGuideFragment);
        row(guide, "News").requestFocus();
        EPGViewer viewer = guide.getView().findViewById(ViewIds.epgViewer);
        AppTestSupport.waitFor(() -> viewer.getSelectedEvent() != null);
        EpgEvent event = viewer.getSelectedEvent();
        assertEquals("World Today", event.getTitle());
    }
}
