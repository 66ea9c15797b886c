package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.data.Stream;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.LoginActivity;
import com.brabetor.ltq.activity.SplashActivity;
import com.brabetor.ltq.activity.VideoSplashActivity;
import com.brabetor.ltq.home.HomeFragment;
import com.playbackiptvq.playbackiptvq.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Home screen: catalogue sync, TV guide load, side menu, toolbar popups, clock, account, logout and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        Realm.getDefaultInstance().executeTransaction(r -> r.deleteAll());
        home = AppTestSupport.startLoggedIn();
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0 && !dialogShowing());
    }

    private static long count(Class<?> type, String field, String value) {
        return Realm.getDefaultInstance().where(type).equalTo(field, value).count();
    }

    private boolean dialogShowing() {
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment);
    }

    private HomeFragment homeFragment() {
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private View menuEntry(String title) {
        RecyclerView list = homeFragment().getView().findViewById(ViewIds.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.waitFor(() -> true);
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.txtMenuTitle)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Focuses a menu entry and returns the sub-page it shows. */
    private Fragment focus(String title) {
        HomeFragment fragment = homeFragment();
        Fragment before = fragment.getChildFragmentManager().findFragmentById(R.id.mainContent);
        menuEntry(title).requestFocus();
        AppTestSupport.waitFor(() -> fragment.getChildFragmentManager().findFragmentById(R.id.mainContent) != before);
        return fragment.getChildFragmentManager().findFragmentById(R.id.mainContent);
    }

    private void clickPopupItem(View button, int index) {
        button.performClick();
        ListView list = (ListView) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(android.R.id.list);
        if (list == null) {
            list = (ListView) ((android.view.ViewGroup) Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        }
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        AppTestSupport.waitFor(() -> true);
    }

    private void clickThemedPopupItem(View button, int id) {
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private AlertDialog confirmDialog(String title) {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, Shadows.shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void loginFillsStoreAndGuideAndShowsMenu() {
        assertEquals(3, count(Stream.class, "streamType", "live"));
        assertEquals(3, count(Stream.class, "streamType", "movie"));
        assertEquals(1, Realm.getDefaultInstance().where(Favorite.class).count());
        assertEquals(2 + 2, count(Category.class, "type", "live"));
        assertEquals("All", Realm.getDefaultInstance().where(Category.class).equalTo("categoryId", -1).findFirst().getName());
        assertEquals(6, Realm.getDefaultInstance().where(EpgEvent.class).count());
        assertEquals(3, Realm.getDefaultInstance().where(Stream.class).equalTo("streamId", 101).findFirst().getEvents().size());
        assertEquals(11, ((RecyclerView) homeFragment().getView().findViewById(ViewIds.recyclerView)).getAdapter().getItemCount());
    }
}
