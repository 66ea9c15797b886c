/*
 * Plays one live stream in a VLC-based view, with an overlay channel list grouped by category.
 * onCreate wires the controller's buttons to helper listener classes, looks up the stream named by
 * the intent, then starts playback, fills in the title and programme info, and requests the
 * categories. The category index is moved with wraparound; each move reloads that category's
 * channels and restarts a 20-second timer that hides the list. Four Disposables track pending
 * RxJava work: each loader disposes its earlier request before subscribing, and onDestroy disposes
 * all of them. The static accessors at the end let the helper classes in this package reach
 * private state and methods.
 */
package com.brabetor.ltq.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;
import com.brabetor.ltq.ui.PlayerUtilsKt;
import com.brabetor.ltq.view.LiveMediaController;

import app.api.StreamRepository;

import com.brabetor.core.data.Account;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import media.player.core.DataSource;
import media.player.core.Player;
import media.player.core.Player.PlaybackState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import net.idik.lib.slimadapter.SlimAdapter;
import net.cydalor.gmediaplayervlc.VLCPlayer;

import org.jetbrains.annotations.Nullable;

public final class LivePlayerActivity extends BaseActivity {
    /**
     * Starts empty, so the category label in onCreate is cleared and category navigation does
     * nothing until setCategories supplies a list.
     */
    private List<? extends Category> categories = new ArrayList<>();
    /**
     * Position in categories. nextCategory and previousCategory keep it within 0..size-1 by
     * wrapping, and showCategory and loadChannels read the list with get at this index.
     */
    private int categoryIndex;
    /**
     * Stream being played. If it is null in onCreate, the activity finishes; startPlayback and
     * refreshInfo do nothing while it is null. The helper classes replace it through setChannel.
     */
    private Stream channel;
    private Disposable loadDisposable;
    private Disposable categoriesDisposable;
    private Disposable hideDisposable;
    private Disposable retryDisposable;
    /**
     * Read and written only through the static accessors; nothing in this class uses it.
     */
    private int aspectRatioIndex;
    /**
     * Each Lazy builds its value on first access through the matching private getter, so nothing
     * is built until playback or the list needs it.
     */
    private final Lazy userInfo = LazyKt.lazy(AccountProvider.INSTANCE);
    private final Lazy serverInfo = LazyKt.lazy(ServerInfoProvider.INSTANCE);
    private final Lazy prefs = LazyKt.lazy(new LivePlayerPrefsProvider(this));
    private final Lazy timeFormat = LazyKt.lazy(new TimeFormatProvider(this));
    private final Lazy adapter = LazyKt.lazy(new ChannelAdapterProvider(this));
    /**
     * Map from view id to the found view, created on first lookup by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public void onBackPressed() {
        // Finishes directly instead of doing the default back handling.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        // The player may be absent from the layout, so the controller is attached only when the
        // view is found.
        VLCPlayer player = (VLCPlayer) findCachedViewById(ViewIds.videoView);
        if (player != null) {
            player.setVideoController((LiveMediaController) findCachedViewById(ViewIds.liveController));
        }
        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setNextClick(new ChannelUpClickListener(this));
        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setPrevClick(new ChannelDownClickListener(this));
        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setPlayClick(new LivePlayerToggleClickListener(this));
        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setSubtitleList(new PlayerOptionsAction(this));
        TextView categoryText = (TextView) findCachedViewById(ViewIds.txtCategory);
        // categories is still empty here, so getOrNull returns null and the label is set to null.
        Category category = CollectionsKt.getOrNull(this.categories, this.categoryIndex);
        categoryText.setText(category != null ? category.getName() : null);
        ((ImageButton) findCachedViewById(ViewIds.btnNextCategory)).setOnClickListener(new NextCategoryClickListener(this));
        ImageButton prevButton = (ImageButton) findCachedViewById(ViewIds.btnPrevCategory);
        if (prevButton != null) {
            prevButton.setOnClickListener(new PreviousCategoryClickListener(this));
        }
        RecyclerView recycler = (RecyclerView) findCachedViewById(ViewIds.recyclerChannels);
        if(recycler != null) {
            recycler.setLayoutManager(new LinearLayoutManager(this));
        }

        // All three lookups of the recycler after the first are served from viewCache.
        RecyclerView channelList = (RecyclerView) findCachedViewById(ViewIds.recyclerChannels);
        if(channelList != null) {
            channelList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        channelList = (RecyclerView) findCachedViewById(ViewIds.recyclerChannels);
        if(channelList != null) {
            channelList.setAdapter(this.getAdapter());
        }

        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setPlaylistClick(new ControllerToggleAction(this));
        ((LiveMediaController) findCachedViewById(ViewIds.liveController)).setAspectClick(new AspectRatioAction(this));
        // Defaults to -1 when the intent has no stream extra; if the repository then finds no
        // stream, the activity finishes without starting anything.
        int streamId = this.getIntent().getIntExtra("stream", -1);
        this.channel = StreamRepository.INSTANCE.getStreamById(streamId);
        if(this.channel == null) {
            this.finish();
        } else {
            // Playback starts first, then the controller text, then the asynchronous category
            // request.
            this.startPlayback();
            this.refreshInfo();
            this.loadCategories();
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs after onCreate, so a fresh launch calls startPlayback twice and
        // builds a new data source each time.
        this.startPlayback();
        super.onResume();
    }

    @Override
    protected void onPause() {
        VLCPlayer player = (VLCPlayer) findCachedViewById(ViewIds.videoView);
        if (player != null) {
            // Stops with its default argument, so the stream is not left running while the
            // activity is in the background.
            Player.DefaultImpls.stop(player, null, 1, null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        VLCPlayer player = (VLCPlayer) findCachedViewById(ViewIds.videoView);
        if(player != null) {
            Player.DefaultImpls.stop(player, null, 1, null);
        }

        // All four pending subscriptions are cancelled so that no consumer calls back into a
        // destroyed activity.
        Disposable disposable = this.loadDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        disposable = this.categoriesDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        disposable = this.retryDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        disposable = this.hideDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Installs the error listener, builds a fresh DataSource from the current channel and
     * preferences, plays it from the start and shows the controller. Nothing happens if channel is
     * null.
     */
    private final void startPlayback() {
        if(this.channel != null) {
            VLCPlayer player = (VLCPlayer) this.findCachedViewById(ViewIds.videoView);
            if(player != null) {
                player.setOnErrorListener(new StreamErrorListener(this));
            }

            VLCPlayer videoView = (VLCPlayer) this.findCachedViewById(ViewIds.videoView);
            if(videoView != null) {
                DataSource config = new DataSource();
                Stream stream = this.channel;
                // The URL depends on the account, the server and the chosen stream format, so a
                // change of preference takes effect on the next startPlayback.
                String url = stream != null?stream.buildUrl(this.getAccount(), this.getServer(), this.getPrefs().getStreamFormat()):null;
                config.setUrl(url);
                config.setAutoPlay(true);
                // 3000 ms network timeout and 4000 ms between retries, both in milliseconds.
                config.setNetworkTimeout(3000L);
                config.setCache(true);
                config.setRetryDelay(4000L);
                String decoder = this.getPrefs().getPlayerSettings();
                // Low latency is on when the player setting is either "HardDecoder" or "Native".
                // The preference is read twice, once for each comparison.
                config.setLowLatency("HardDecoder".equals(decoder) || "Native".equals(this.getPrefs().getPlayerSettings()));
                config.setTrackSelection(true);
                config.setUserAgent("LTQ/");
                videoView.setDataSource(config);
            }

            videoView = (VLCPlayer) this.findCachedViewById(ViewIds.videoView);
            if(videoView != null) {
                // Plays from position 0 with the other argument left at its default.
                Player.DefaultImpls.play(videoView, 0L, 1, null);
            }

            ((LiveMediaController) this.findCachedViewById(ViewIds.liveController)).show();
        }
    }

    /**
     * Needs a non-empty categories list and an in-range categoryIndex, because get throws
     * otherwise. nextCategory and previousCategory only call it when the list is non-empty.
     */
    private final void showCategory() {
        TextView categoryText = (TextView) this.findCachedViewById(ViewIds.txtCategory);
        if(categoryText != null) {
            categoryText.setText(this.categories.get(this.categoryIndex).getName());
        }

        // Any category change keeps the list on screen for another 20 seconds before the channels
        // reload.
        this.scheduleHide();
        this.loadChannels();
    }

    /**
     * Only the latest category's result reaches ChannelLoadConsumer, because the earlier
     * subscription is disposed first. With no categories, the earlier request is still cancelled
     * but no new one starts.
     */
    private final void loadChannels() {
        Disposable disposable = this.loadDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        if(!this.categories.isEmpty()) {
            this.loadDisposable = StreamRepository.getStreamsByCategory(StreamRepository.INSTANCE, (this.categories.get(this.categoryIndex)).getCategoryId(), false, null, 6, null).subscribe(new ChannelLoadConsumer(this), PrintStackTraceConsumer.INSTANCE);
        }

    }

    /**
     * Copies the current stream's icon, its numbered title and its current and next programme into
     * the controller. Programmes are looked up by stream name and EPG id.
     */
    private final void refreshInfo() {
        Stream stream = this.channel;
        if(stream != null) {
            ((LiveMediaController) this.findCachedViewById(ViewIds.liveController)).setImage(stream.getStreamIcon());
            LiveMediaController controller = (LiveMediaController) this.findCachedViewById(ViewIds.liveController);
            Object[] args = new Object[]{stream.getNum(), stream.getName()};
            // The number is zero-padded to four digits, for example 7 and "News" give "0007 -
            // News".
            String title = String.format("%04d - %s", Arrays.copyOf(args, args.length));
            controller.setTitle(title);
            ((LiveMediaController) this.findCachedViewById(ViewIds.liveController)).setCurrentProgram(StreamRepository.INSTANCE.getCurrentEvent(stream.getName(), stream.getEpgId()));
            ((LiveMediaController) this.findCachedViewById(ViewIds.liveController)).setNextProgram(StreamRepository.INSTANCE.getUpcomingEvent(stream.getName(), stream.getEpgId()));
        }

    }

    /**
     * Requests the live categories, and the result goes to CategoryListConsumer. Any earlier
     * request still pending is cancelled first.
     */
    private final void loadCategories() {
        Disposable disposable = this.categoriesDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        this.categoriesDisposable = StreamRepository.getLiveCategories(StreamRepository.INSTANCE, false, false, false, false, 0, 31, null).subscribe(new CategoryListConsumer(this), PrintStackTraceConsumer.INSTANCE);
    }

    /**
     * Waits 200 ms, then restarts playback on the main thread through PlaybackRestartConsumer.
     * Because the earlier timer is disposed, errors in quick succession lead to one restart. It is
     * reached through callScheduleRetry.
     */
    private final void scheduleRetry() {
        Disposable disposable = this.retryDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        this.retryDisposable = Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new PlaybackRestartConsumer(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, @Nullable KeyEvent event) {
        // While the list is shown, left and right step through categories and consume the key.
        if(PlayerUtilsKt.isVisible((LinearLayout)this.findCachedViewById(ViewIds.layoutChannels))) {
            // Returning true keeps super.onKeyUp from seeing back, so back closes the list instead
            // of leaving the activity.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                this.hideChannelList();
                return true;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.previousCategory();
                return true;
            }

            if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.nextCategory();
                return true;
            }

            // Any other key while the list is open pushes the 20-second hide back and then gets
            // default handling.
            this.scheduleHide();
            return super.onKeyUp(keyCode, event);
        } else {
            // While the list is hidden, every key goes to the player first and then to the default
            // handling.
            VLCPlayer player = (VLCPlayer) this.findCachedViewById(ViewIds.videoView);
            if(player != null) {
                player.onKeyUp(keyCode, event);
            }

            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Also cancels the pending hide timer, since the list is already gone.
     */
    private final void hideChannelList() {
        LinearLayout layout = (LinearLayout)this.findCachedViewById(ViewIds.layoutChannels);
        PlayerUtilsKt.makeGone(layout);
        Disposable disposable = this.hideDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Each call replaces the earlier timer, so the list hides 20 seconds after the last call, on
     * the main thread, through ChannelListHideConsumer.
     */
    private final void scheduleHide() {
        Disposable disposable = this.hideDisposable;
        if(disposable != null) {
            disposable.dispose();
        }

        this.hideDisposable = Observable.timer(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChannelListHideConsumer(this), PrintStackTraceConsumer.INSTANCE);
    }

    /**
     * Wraps to the end, for example with 5 categories index 0 becomes 4. It then shows and loads
     * that category.
     */
    private final void previousCategory() {
        if(!this.categories.isEmpty()) {
            if(this.categoryIndex - 1 < 0) {
                this.categoryIndex = this.categories.size() - 1;
            } else {
                this.categoryIndex = this.categoryIndex - 1;
            }

            this.showCategory();
        }
    }

    /**
     * Wraps to the start, for example with 5 categories index 4 becomes 0.
     */
    private final void nextCategory() {
        if(!this.categories.isEmpty()) {
            if(this.categoryIndex + 1 >= this.categories.size()) {
                this.categoryIndex = 0;
            } else {
                this.categoryIndex = this.categoryIndex + 1;
            }

            this.showCategory();
        }
    }

    /**
     * Shows the list, finds the row of the playing stream, scrolls there and, 100 ms later, hands
     * that row to ChannelFocusRunnable so it runs after the scroll.
     */
    private final void scrollToCurrent() {
        LinearLayout layout = (LinearLayout)this.findCachedViewById(ViewIds.layoutChannels);
        PlayerUtilsKt.makeVisible(layout);
        SlimAdapter channelAdapter = this.getAdapter();
        List items = channelAdapter.getData();
        // Stays 0 if the adapter has no data. Items that are not Streams still count as rows, so
        // for items [header, A, playing] the index is 2.
        int index = 0;
        boolean matches;
        if(items != null) {
            Iterator iterator = items.iterator();

            // Position of the playing stream in the list, -1 if it is not there.
            while(true) {
                if(!iterator.hasNext()) {
                    // A stream that is not in the list gives -1, and that value is passed on to
                    // scrollToPosition and ChannelFocusRunnable.
                    index = -1;
                    break;
                }

                Object item = iterator.next();
                if(item instanceof Stream) {
                    int streamId = ((Stream)item).getStreamId();
                    Stream current = this.channel;
                    if(current != null && streamId == current.getStreamId()) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                } else {
                    matches = false;
                }

                if(matches) {
                    break;
                }

                ++index;
            }
        }

        RecyclerView recycler = (RecyclerView)this.findCachedViewById(ViewIds.recyclerChannels);
        if(recycler != null) {
            recycler.scrollToPosition(index);
        }

        RecyclerView channelList = (RecyclerView)this.findCachedViewById(ViewIds.recyclerChannels);
        if(channelList != null) {
            channelList.postDelayed(new ChannelFocusRunnable(this, index), 100L);
        }
    }

    private final AppPreferences getPrefs() {
        Lazy lazy = this.prefs;
        return (AppPreferences)lazy.getValue();
    }

    private final Account getAccount() {
        Lazy lazy = this.userInfo;
        return (Account)lazy.getValue();
    }

    private final ServerInfo getServer() {
        Lazy lazy = this.serverInfo;
        return (ServerInfo)lazy.getValue();
    }

    private final SlimAdapter getAdapter() {
        Lazy lazy = this.adapter;
        return (SlimAdapter)lazy.getValue();
    }

    /**
     * A null result is also stored, but get then returns null again, so ids that were missing are
     * looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Package-level entry points used by the listener and consumer classes, which cannot reach
     * private members directly.
     */
    public static final int getAspectRatioIndex(LivePlayerActivity activity) {
        return activity.aspectRatioIndex;
    }

    public static final void setAspectRatioIndex(LivePlayerActivity activity, int aspectRatioIndex) {
        activity.aspectRatioIndex = aspectRatioIndex;
    }

    public static final Stream getChannel(LivePlayerActivity activity) {
        return activity.channel;
    }

    public static final void setChannel(LivePlayerActivity activity, Stream channel) {
        activity.channel = channel;
    }

    public static final SlimAdapter adapterOf(LivePlayerActivity activity) {
        return activity.getAdapter();
    }

    /**
     * Replaces the list without touching categoryIndex.
     */
    public static final void setCategories(LivePlayerActivity activity, List list) {
        activity.categories = list;
    }

    public static final AppPreferences prefsOf(LivePlayerActivity activity) {
        return activity.getPrefs();
    }

    public static final void callRefreshInfo(LivePlayerActivity activity) {
        activity.refreshInfo();
    }

    public static final void callShowCategory(LivePlayerActivity activity) {
        activity.showCategory();
    }

    public static final void callStartPlayback(LivePlayerActivity activity) {
        activity.startPlayback();
    }

    public static final void callTogglePlayback(LivePlayerActivity activity) {
        activity.togglePlayback();
    }

    public static final void callScrollToCurrent(LivePlayerActivity activity) {
        activity.scrollToCurrent();
    }

    public static final void callPreviousCategory(LivePlayerActivity activity) {
        activity.previousCategory();
    }

    public static final void callNextCategory(LivePlayerActivity activity) {
        activity.nextCategory();
    }

    public static final void callScheduleRetry(LivePlayerActivity activity) {
        activity.scheduleRetry();
    }

    public static final void callScheduleHide(LivePlayerActivity activity) {
        activity.scheduleHide();
    }

    /**
     * Pauses only when the state is PLAYING. Any other state sends start, and nothing happens
     * without a player view.
     */
    private final void togglePlayback() {
        VLCPlayer player = (VLCPlayer) this.findCachedViewById(ViewIds.videoView);
        if((player != null ? player.getPlayerState() : null) == PlaybackState.PLAYING) {
            VLCPlayer playing = (VLCPlayer)this.findCachedViewById(ViewIds.videoView);
            if(playing != null) {
                playing.sendPause();
            }
        } else {
            VLCPlayer paused = (VLCPlayer)this.findCachedViewById(ViewIds.videoView);
            if(paused != null) {
                paused.sendStart();
            }
        }

    }
}
