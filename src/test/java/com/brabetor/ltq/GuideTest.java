/*
 * Drives the TV guide, recordings and catch-up screens under Robolectric, starting from a
 * logged-in home screen and steering them with key events, touches and clicks the way a remote or
 * a user would. The helpers walk down the fragment tree: page() returns the full-screen fragment
 * in R.id.content, content() returns the sub-page in R.id.mainContent, and row() finds the list
 * row showing a text, polling through AppTestSupport.waitFor until the UI has caught up. guide()
 * opens the guide and waits for a selected programme. The recording tests schedule through the
 * programme popup, then start the exact-alarm job service and RecordingService by hand and check
 * the file that results. The main looper is idled after actions because posted UI work and
 * fragment commits run only when it is idled.
 */
package com.brabetor.ltq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.StreamRepository;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Prefs;
import com.brabetor.epg.EPGViewer;
import com.brabetor.ltq.activity.HomeActivity;
import com.brabetor.ltq.activity.VodPlayerActivity;
import com.brabetor.ltq.dialogs.SearchDialog;
import com.brabetor.ltq.fragment.TwoColumnFragment;
import com.brabetor.ltq.fragment.epg.TvGuideFragment;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v14.PlatformAlarmServiceExact;
import com.playbackiptvq.playbackiptvq.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.Pair;
import net.cydalor.vlcrecorder.RecordingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Runs after every test so that popups opened by one test are gone before the next one starts.
     */
    @After
    public void dismissPopups() {
        AppTestSupport.dismissPopups();
    }

    /**
     * The application context, used to grant permissions, to read the services started from it and
     * to create the JobManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home with the playlist and the EPG loaded from the stand-in. */
    private static HomeActivity home() {
        HomeActivity home = AppTestSupport.startLoggedIn();
        // A last EPG update above zero shows the guide has been stored at least once, so the guide
        // tests have programmes to select.
        AppTestSupport.waitFor(() -> Prefs.INSTANCE.getLastEpgUpdate() > 0);
        return home;
    }

    private static TwoColumnFragment page(HomeActivity home) {
        // Fragment commits are posted to the main looper, so it is idled first; without this the
        // lookup could still return the fragment that was shown before.
        ShadowLooper.idleMainLooper();
        return (TwoColumnFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static Fragment content(TwoColumnFragment page) {
        // Idles for the same reason as page(), here for the child fragment manager of the
        // two-column page.
        ShadowLooper.idleMainLooper();
        return page.getChildFragmentManager().findFragmentById(R.id.mainContent);
    }

    /** The row of {@code list} that shows {@code text}, once it is there. */
    private static View row(View list, int id, String text) {
        RecyclerView rows = list.findViewById(id);
        // Only rows the RecyclerView has bound and attached are its children, so this waits until
        // the wanted row is laid out. find() runs again afterwards because waitFor passes back
        // only whether the condition held.
        AppTestSupport.waitFor(() -> find(rows, text) != null);
        return find(rows, text);
    }

    private static View find(ViewGroup rows, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches a case-insensitive substring, so "News" would also match a row
        // reading "News One". The first matching child in layout order wins.
        for (int i = 0; i < rows.getChildCount() && found.isEmpty(); i++) {
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the TV guide from the home menu and picks a live category in its side menu. */
    private static EPGViewer guide(HomeActivity home, String category) {
        // Clicking the home menu's "TV Guide" entry replaces the home page with the guide, which
        // page() then returns once the transaction has run.
        row(page(home).getView(), ViewIds.recyclerView, "TV Guide").performClick();
        TwoColumnFragment guide = page(home);
        // With a null category, no side-menu entry is chosen and the guide stays on whatever it
        // selects first.
        if (category != null) {
            // The menu's own first focus may come after the user's move: move again until the category's page is there.
            AppTestSupport.waitFor(() -> open(guide, category, com.brabetor.ltq.fragment.epg.EpgFragment.class) != null
                    && TvGuideFragment.pageIndexOf((TvGuideFragment) guide) > 0);
        }
        EPGViewer viewer = guide.getView().findViewById(ViewIds.epgViewer);
        // Callers read getSelectedEvent() right away, so this waits until the guide has selected a
        // programme.
        AppTestSupport.waitFor(() -> viewer.getSelectedEvent() != null);
        return viewer;
    }

    /** Holds OK on the guide until it counts as a long press. */
    private static void longPress(View view) {
        // A first down press, then a repeat with repeat count 1 and FLAG_LONG_PRESS, which is the
        // event a view treats as a long press.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.dispatchKeyEvent(KeyEvent.changeTimeRepeat(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1,
                0, 0, 0, KeyEvent.FLAG_LONG_PRESS), 0, 1));
        // The release carries FLAG_CANCELED_LONG_PRESS, so it is not taken as a plain OK click
        // after the long press has been handled.
        view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0, 0, 0, 0,
                KeyEvent.FLAG_CANCELED_LONG_PRESS));
        // Lets the popup that the long press posts be shown before clickPopup looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the entry {@code title} of the popup menu shown last (an AppCompat popup window). */
    private static void clickPopup(String title) {
        // The private mViews list of WindowManagerGlobal holds the root view of every added
        // window, which is where the AppCompat popup's list lives. It is read from the end so the
        // newest window is searched first.
        List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = findList(roots.get(r));
            ListAdapter items = list != null ? list.getAdapter() : null;
            for (int i = 0; items != null && i < items.getCount(); i++) {
                // Matches an entry by String.valueOf of the adapter item, so this relies on each
                // menu item turning into its title.
                if (title.equals(String.valueOf(items.getItem(i)))) {
                    list.performItemClick(items.getView(i, null, list), i, items.getItemId(i));
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // No window held an entry with this title, so the test fails and names the missing entry.
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * A depth-first search that returns the first ListView in child order. A leaf that is not a
     * ViewGroup fails the instanceof check and ends the loop at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Long-presses the upcoming programme of News One and schedules its recording. */
    private EpgEvent scheduleUpcoming(EPGViewer viewer) {
        // Grants the storage permission before the menu is used, so the scheduling flow finds it
        // already held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One step right moves from the programme on now to the next programme on the same
        // channel.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        EpgEvent event = viewer.getSelectedEvent();
        assertEquals("Market Watch", event.getTitle());
        longPress(viewer);
        clickPopup("Schedule Recording");
        // The tests then read the job id and recording path from this same object, so scheduling
        // is expected to set them on it.
        return event;
    }

    /** The next service start with action "record", once the job asked for it. */
    private Intent recordIntent() {
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] record = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // getNextStartedService consumes the intents in order. Any intent that is not "record"
            // is dropped, and the loop stops at a "record" intent or when none is left, in which
            // case waitFor tries again.
            for (Intent started; record[0] == null && (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
                record[0] = "record".equals(started.getAction()) ? started : null;
            }
            return record[0] != null;
        });
        return record[0];
    }

    /** Focuses the side-menu entry {@code title} of {@code page} and returns the content it shows. */
    private static <T extends Fragment> T open(TwoColumnFragment page, String title, Class<T> type) {
        // Waits for the row itself, so the focus request below has a view to act on.
        View row = row(page.getView(), ViewIds.recyclerView, title);
        // The menu focuses its first entry once it is laid out; the user then moves to this one.
        AppTestSupport.waitFor(() -> (row.hasFocus() || !row.requestFocusFromTouch()) && type.isInstance(content(page))
                && content(page).getView() != null);
        return type.cast(content(page));
    }

    @Test
    public void guideShowsTheStandInsProgrammesOfAChannel() {
        EPGViewer viewer = guide(home(), "News");
        // The first channel of the News category airs "World Today" now, and one step down selects
        // the next channel's programme.
        assertEquals("World Today", viewer.getSelectedEvent().getTitle());
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Local Report", viewer.getSelectedEvent().getTitle());
        // Sport Arena is not in this category
        assertFalse(viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
    }

    @Test
    public void guideKeepsTheSelectedProgrammesTimeThroughAProcessRestart() {
        EPGViewer viewer = guide(home(), "News");
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        EpgEvent selected = viewer.getSelectedEvent();
        assertEquals("Market Watch", selected.getTitle());
        // The system parcels the views' saved states when it ends the app's process, and reads them back when it starts it again.
        android.util.SparseArray<android.os.Parcelable> saved = new android.util.SparseArray<>();
        // The state is stored under the viewer's id, so the new viewer below gets the same id in
        // order to find it.
        viewer.saveHierarchyState(saved);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeSparseArray((android.util.SparseArray) saved);
        parcel.setDataPosition(0);
        // Reading the parcel back mimics a state restored in a fresh process, so values that do
        // not survive parcelling would fail here.
        android.util.SparseArray restored = parcel.readSparseArray(EPGViewer.class.getClassLoader());
        parcel.recycle();
        EPGViewer again = new EPGViewer(viewer.getContext());
        again.setId(viewer.getId());
        again.restoreHierarchyState(restored);
        // The restored time start is expected to be the selected start rounded down to a half
        // hour. For example, a start of 2,700,000 ms gives 2,700,000 / 1,800,000 = 1, times
        // 1,800,000 = 1,800,000.
        long halfHour = 1800000L;
        // timeStart is read by reflection, since the assertion needs the value stored in that
        // field.
        assertEquals(selected.getStartTime() / halfHour * halfHour, (long) ReflectionHelpers.getField(again, "timeStart"));
    }

    /** Taps the name of the first channel in the guide's channel column. */
    private static void tapFirstChannel(EPGViewer viewer) {
        // Five pixels below the time bar's height lands in the first channel row, and x = 5 is
        // inside the channel column at the left edge.
        float y = viewer.getResources().getDimensionPixelSize(com.brabetor.epg.EpgDimens.epg_time_bar_height) + 5;
        viewer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        // A down and an up at the same point, 10 ms apart, so the viewer reads them as a tap.
        viewer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void selectingAChannelPreviewsItAndSelectingItAgainOpensThePlayer() {
        HomeActivity activity = home();
        EPGViewer viewer = guide(activity, "News");
        tapFirstChannel(viewer);
        net.cydalor.gmediaplayervlc.VLCPlayer mini = page(activity).getView().findViewById(ViewIds.miniVideo);
        // The first tap only previews the channel: the video background becomes visible and the
        // mini player loads stream 101, and no activity is started yet.
        assertEquals(View.VISIBLE, page(activity).getView().findViewById(ViewIds.videoBg).getVisibility());
        assertTrue(net.cydalor.gmediaplayervlc.VLCPlayer.readMediaPlayer(mini).getMedia().getLocation()
                .endsWith("/live/demo/demo123/101.ts"));
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
        // A second tap on the channel that is already previewed opens LivePlayerActivity for the
        // same stream.
        tapFirstChannel(viewer);
        Intent live = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.brabetor.ltq.activity.LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(101, live.getIntExtra("stream", -1));
    }

    @Test
    public void programmeMenuWatchesLiveAndTogglesTheFavorite() {
        HomeActivity activity = home();
        EPGViewer viewer = guide(activity, "News");
        // The long press acts on the selected programme, the one on now on the first channel,
        // whose stream is 101.
        longPress(viewer);
        clickPopup("Watch Live");
        assertEquals(101, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("stream", -1));
        // The state is read before the toggle, so the test holds whichever favorite state the data
        // starts with.
        boolean favorite = StreamRepository.INSTANCE.getStreamById(101).isFavorite();
        longPress(viewer);
        clickPopup(favorite ? "Remove Favorite" : "Add Favorite");
        assertEquals(!favorite, StreamRepository.INSTANCE.getStreamById(101).isFavorite());
    }

    /** Checks the scheduled job, runs it as its alarm would and the recording it starts; returns the record intent. */
    private Intent runRecording(EpgEvent event) throws Exception {
        int jobId = event.getJobId();
        // A job id of -1 means no job, so scheduling must have stored a real one.
        assertNotEquals(-1, jobId);
        assertEquals("recording-job", JobManager.create(app).getJobRequest(jobId).getTag());

        // The alarm of the exact job is due: its service runs the job, which starts the recording.
        Robolectric.buildService(PlatformAlarmServiceExact.class, PlatformAlarmServiceExact.createIntent(app, jobId, null))
                .create().startCommand(0, 1);
        Intent record = recordIntent();
        // Runs the service with the intent the job started it with; startId 2 follows the alarm
        // service's 1.
        RecordingService service = Robolectric.buildService(RecordingService.class, record).create().startCommand(0, 2).get();
        // The recording ends on its own, so this waits until the service no longer reports this
        // job as recording.
        AppTestSupport.waitFor(() -> !service.isRecording(jobId));
        // ISO-8859-1 turns each byte into exactly one char, so the string length is the file's
        // byte count.
        String written = new String(Files.readAllBytes(new File(event.getRecordingPath()).toPath()), StandardCharsets.ISO_8859_1);
        // 200 packets of 188 bytes, the MPEG transport-stream packet size: 37,600 bytes.
        assertEquals(200 * 188, written.length());
        assertTrue(written.contains("/live/demo/demo123/101"));
        return record;
    }

    @Test
    public void schedulingARecordingStoresPathAndJobAndTheJobWritesTheFile() throws Exception {
        // A fresh temp directory per test, so files from other tests cannot be found or collide.
        Prefs.INSTANCE.setRecordingPath(Files.createTempDirectory("rec").toString());
        EpgEvent event = scheduleUpcoming(guide(home(), "News"));
        // The path is expected to include a segment starting with 1 and the programme title
        // between bars.
        assertTrue(event.getRecordingPath(), event.getRecordingPath().contains("/1|Market Watch|"));
        JobRequest job = JobManager.create(app).getJobRequest(event.getJobId());
        // A job's scheduledAt plus its startMs is when it becomes due, which must match the
        // programme start to within one second.
        assertEquals(event.getStartTime(), job.getScheduledAt() + job.getStartMs(), 1000);
        // 3600 is the full length expected for the upcoming programme.
        assertEquals(3600, runRecording(event).getLongExtra("duration", -1));
    }

    @Test
    public void schedulingTheProgrammeOnNowRecordsFromNowUntilItsEnd() throws Exception {
        Prefs.INSTANCE.setRecordingPath(Files.createTempDirectory("rec").toString());
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EPGViewer viewer = guide(home(), "News");
        EpgEvent event = viewer.getSelectedEvent();
        assertEquals("World Today", event.getTitle());
        longPress(viewer);
        clickPopup("Schedule Recording");
        // A programme already running still gets a recording path and job, unlike a past one.
        assertTrue(event.getRecordingPath(), event.getRecordingPath().contains("/1|World Today|"));
        long duration = runRecording(event).getLongExtra("duration", -1);
        // Recording runs from now to the programme's end, so the duration is a little under its
        // full 1800 and must still exceed 1700.
        assertTrue(String.valueOf(duration), duration > 1700 && duration <= 1800);
    }

    @Test
    public void cancellingARecordingCancelsItsJob() {
        HomeActivity activity = home();
        EpgEvent event = scheduleUpcoming(guide(activity, "News"));
        int jobId = event.getJobId();
        // What the programme menu's Cancel Recording runs.
        com.brabetor.ltq.fragment.epg.EpgFragment.cancelRecording((com.brabetor.ltq.fragment.epg.EpgFragment) content(page(activity)), event);
        // Cancelling resets the event to its unscheduled values and removes the job request from
        // JobManager.
        assertEquals(-1, event.getJobId());
        assertNull(event.getRecordingPath());
        assertNull(JobManager.create(app).getJobRequest(jobId));
    }

    @Test
    public void recordingsPageListsAndDeletesAFile() throws Exception {
        File dir = Files.createTempDirectory("rec").toFile();
        Prefs.INSTANCE.setRecordingPath(dir.getPath());
        File show = new File(dir, "Show.ts");
        Files.write(show.toPath(), new byte[188]);
        Files.write(new File(dir, "Film.mp4").toPath(), new byte[188]);
        // Only the .ts and .mp4 files are expected in the list, so notes.txt checks that other
        // files are left out.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[1]);
        View page = open(page(home()), "Recordings", com.brabetor.ltq.home.RecordingsFragment.class).getView();
        RecyclerView list = page.findViewById(ViewIds.recyclerView);
        // Waiting for a row first ensures the adapter is filled before its count is read.
        row(page, ViewIds.recyclerView, "Film");
        assertEquals(2, list.getAdapter().getItemCount());

        row(page, ViewIds.recyclerView, "Show").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 2 of the recording popup is the delete entry, as the title check confirms.
        android.view.MenuItem delete = menu.getMenu().findItem(2);
        assertEquals("Delete Recording", delete.getTitle());
        // Calls the popup's listener directly, which is what choosing the item would run.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        assertFalse(show.exists());
        // The file is removed at once, but the list updates later, so its count is polled.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void openWithFromRecordingsHandsTheFileToThePlayer() throws Exception {
        // The file sits under external storage in a "Recordings" folder, which the expected
        // content URI ends with.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Recordings");
        dir.mkdirs();
        Prefs.INSTANCE.setRecordingPath(dir.getPath());
        Files.write(new File(dir, "Show.ts").toPath(), new byte[188]);
        // Installs a package with this name so the Open With menu offers it.
        AppTestSupport.install("org.videolan.vlc");
        HomeActivity home = home();
        View page = open(page(home), "Recordings", com.brabetor.ltq.home.RecordingsFragment.class).getView();
        row(page, ViewIds.recyclerView, "Show").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem player = menu.getMenu().findItem(5); // Open With > VLC
        assertEquals("VLC Player", player.getTitle());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(player);
        Intent view = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("org.videolan.vlc", view.getPackage());
        assertEquals("video/*", view.getType());
        // Masks the flags, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertTrue(view.getDataString(), view.getDataString().startsWith("content://com.appmaker.core/") && view.getDataString().endsWith("/Recordings/Show.ts"));
    }

    @Test
    public void catchUpProgrammePlaysItsArchiveUrl() {
        HomeActivity activity = home();
        TwoColumnFragment home = page(activity);
        // "1 News One" is the row for stream 101's channel in the catch-up channel list; clicking
        // it swaps in that channel's programme list.
        row(open(home, "Catchup TV", com.brabetor.ltq.fragment.catchup.CatchUpFragment.class).getView(), ViewIds.rvData, "1 News One")
                .performClick();
        AppTestSupport.waitFor(() -> content(home) instanceof com.brabetor.ltq.catchup.CatchupFragment);
        View programme = row(content(home).getView(), ViewIds.rvData, "Morning Bulletin");
        String time = ((TextView) programme.findViewById(R.id.txtTime)).getText().toString();
        // Checks only the shape of the time text, two parts split by " | " with a " - " range in
        // the second, since the actual times depend on when the test runs.
        assertTrue(time, time.matches(".+ \\| .+ - .+"));
        programme.performClick();

        Intent play = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VodPlayerActivity.class.getName(), play.getComponent().getClassName());
        // type 3 and a list of title and URL pairs are what the catch-up click hands to
        // VodPlayerActivity.
        assertEquals(3, play.getIntExtra("type", -1));
        Pair<String, String> path = ((List<Pair<String, String>>) play.getSerializableExtra("paths")).get(0);
        assertEquals("Morning Bulletin", path.getFirst());
        // The archive URL starts from the panel URL that the test run sets as a system property,
        // followed by the timeshift path segments.
        assertTrue(path.getSecond(), path.getSecond().startsWith(System.getProperty("panel.url") + "/timeshift/demo/demo123/60/"));
        assertTrue(path.getSecond(), path.getSecond().endsWith("/101.ts"));
    }

    @Test
    public void searchFromACategoryFindsAChannelOfAnother() {
        HomeActivity activity = home();
        guide(activity, "News");
        TwoColumnFragment guide = page(activity);
        // btn2 on the guide opens the search dialog as a child fragment of the guide page.
        guide.getView().findViewById(ViewIds.btn2).performClick();
        ShadowLooper.idleMainLooper();
        SearchDialog search = (SearchDialog) guide.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchDialog).findFirst().get();
        EditText field = search.getView().findViewById(ViewIds.etSearch);
        // Waiting for the "Sport Arena" suggestion before pressing search ensures the query has
        // been matched first.
        field.setText("spo");
        row(search.getView(), ViewIds.rvSuggestions, "Sport Arena");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        EPGViewer viewer = guide.getView().findViewById(ViewIds.epgViewer);
        // Sport Arena is not in News, so the guide must switch to its programme, "Live Football",
        // to pass.
        AppTestSupport.waitFor(() -> "Live Football".equals(viewer.getSelectedEvent().getTitle()));
    }
}
