/*
 * A FrameLayout that inflates R.layout.playlist_view and lets the user step through live stream
 * categories and view each one's channels in a RecyclerView. When attached it queries
 * StreamRepository for the category list, and static accessors let helper classes set categories
 * and selectedIndex and refresh the display. Moving the selection with the D-pad wraps around the
 * list, writes the category name and starts a channel query for that category, whose result goes
 * to PlaylistChannelsConsumer. Each of the two queries keeps one disposable that the next query
 * replaces and that detaching disposes.
 */
package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Stream;
import app.api.StreamRepository;

public final class PlaylistView extends FrameLayout {
    private HashMap viewCache;
    /**
     * Handle of the category query started on attach.
     */
    private io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Handle of the latest channel query; also replaceable from outside through
     * setChannelDisposable.
     */
    private io.reactivex.disposables.Disposable channelDisposable;

    /**
     * Both listeners are only stored and returned here; no code shown in this class invokes them.
     */
    private Function1<? super Stream, Unit> onChannelSelectedListener;
    private Function1<? super Stream, Unit> onChannelClickListener;

    /**
     * The SlimAdapter comes from ChannelAdapterProvider on the first getAdapter call, which
     * onFinishInflate makes.
     */
    private final Lazy adapterDelegate = LazyKt.lazy(new ChannelAdapterProvider(this));
    /**
     * Replaced as a whole through setCategories. That does not change selectedIndex.
     */
    private List<? extends Category> categories = new ArrayList<>();

    /**
     * -1 means no selection; updateCategoryText and loadCategoryChannels call
     * categories.get(selectedIndex), which throws IndexOutOfBoundsException for -1 or any index
     * past the end.
     */
    private int selectedIndex = -1;

    // Accessors used by the helper classes of this view
    public static final void refreshCategory(PlaylistView view) {
        view.updateCategoryText();
    }

    public static final SlimAdapter accessAdapter(PlaylistView view) {
        return view.getAdapter();
    }

    public static final void selectNextCategoryOf(PlaylistView view) {
        view.selectNextCategory();
    }

    public static final void selectPreviousCategoryOf(PlaylistView view) {
        view.selectPreviousCategory();
    }

    public static final void setCategories(PlaylistView view, List categories) {
        view.categories = categories;
    }

    /**
     * No bounds check here; the value must lie in 0 to size-1 before refreshCategory runs.
     */
    public static final void setSelectedIndex(PlaylistView view, int selectedIndex) {
        view.selectedIndex = selectedIndex;
    }

    private final SlimAdapter getAdapter() {
        Lazy delegate = this.adapterDelegate;
        return (SlimAdapter)delegate.getValue();
    }

    @Nullable
    public final io.reactivex.disposables.Disposable getChannelDisposable() {
        return this.channelDisposable;
    }

    @Nullable
    public final Function1<Stream, Unit> getOnChannelClickListener() {
        return (Function1<Stream, Unit>) this.onChannelClickListener;
    }

    @Nullable
    public final Function1<Stream, Unit> getOnChannelSelectedListener() {
        return (Function1<Stream, Unit>) this.onChannelSelectedListener;
    }

    private final void loadCategories() {
        // Disposing first keeps a re-attach from leaving two category subscribers alive.
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Mask 31: every optional argument takes its default value
        this.loadDisposable = StreamRepository.getLiveCategories(StreamRepository.INSTANCE, false, false, false, false, 0, 31, null).subscribe(new PlaylistCategoriesConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    /**
     * Wraps forward. With 3 categories, index 2 goes to 0 and index 0 to 1; from -1 it goes to 0.
     * An empty list leaves everything unchanged.
     */
    private final void selectNextCategory() {
        if (!this.categories.isEmpty()) {
            int nextIndex = this.selectedIndex + 1;
            if (nextIndex >= this.categories.size()) {
                this.selectedIndex = 0;
            } else {
                ++this.selectedIndex;
            }

            this.updateCategoryText();
        }

    }

    /**
     * Wraps backward. With 3 categories, index 0 or -1 goes to 2 and index 2 to 1.
     */
    private final void selectPreviousCategory() {
        if (!this.categories.isEmpty()) {
            int previousIndex = this.selectedIndex - 1;
            if (previousIndex < 0) {
                this.selectedIndex = this.categories.size() - 1;
            } else {
                --this.selectedIndex;
            }

            this.updateCategoryText();
        }

    }

    private final void loadCategoryChannels() {
        // Disposing the previous query means that when the user steps quickly, only the last
        // category's result reaches PlaylistChannelsConsumer, unless an earlier one has already
        // emitted.
        io.reactivex.disposables.Disposable disposable = this.channelDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Mask 6: the last two arguments take their default values
        this.channelDisposable = StreamRepository.getStreamsByCategory(StreamRepository.INSTANCE, this.categories.get(this.selectedIndex).getCategoryId(), false, null, 6, null).subscribe(new PlaylistChannelsConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    private final void updateCategoryText() {
        TextView categoryView = (TextView)this.findCachedView(ViewIds.txtCategory);
        // The null check guards only the text; the channel query below still runs and still reads
        // categories at selectedIndex.
        if (categoryView != null) {
            categoryView.setText(this.categories.get(this.selectedIndex).getCategoryName());
        }
        this.loadCategoryChannels();
    }



    @Override
    public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
        boolean handled;
        // Key-down and all other keys go to the normal dispatch, so each left or right press moves
        // the category once, on release.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            handled = super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.selectPreviousCategory();
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.selectNextCategory();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No repository query runs in the layout editor preview.
        if (!this.isInEditMode()) {
            this.loadCategories();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Both handles started while attached are disposed before the superclass detaches.
        io.reactivex.disposables.Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = this.channelDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls this only when this view is itself inflated from XML. A PlaylistView
        // created in code through the context-only constructor has it called there.
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.rvChannels);
        Context context = this.getContext();

        // A vertical, non-reversed layout for the channel list.
        recyclerView.setLayoutManager(new CenterLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView = (RecyclerView)this.findCachedView(ViewIds.rvChannels);
        // This first use creates the lazy adapter.
        recyclerView.setAdapter(this.getAdapter());
        ((ImageButton)this.findCachedView(ViewIds.btnNextCategory)).setOnClickListener(new NextCategoryClickListener(this));
        ((ImageButton)this.findCachedView(ViewIds.btnPrevCategory)).setOnClickListener(new PreviousCategoryClickListener(this));
    }

    /**
     * Replaces the handle without disposing the old one; loadCategoryChannels and
     * onDetachedFromWindow dispose whatever is stored here.
     */
    public final void setChannelDisposable(@Nullable io.reactivex.disposables.Disposable channelDisposable) {
        this.channelDisposable = channelDisposable;
    }

    public final void setOnChannelClickListener(@Nullable Function1<? super Stream, Unit> listener) {
        this.onChannelClickListener = listener;
    }

    public final void setOnChannelSelectedListener(@Nullable Function1<? super Stream, Unit> listener) {
        this.onChannelSelectedListener = listener;
    }

    // Looks up a child view once and caches it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Bits in mask mark the arguments that take their default values
    public PlaylistView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0; mask 4 keeps attrs
        // and sets defStyleAttr to 0. The marker is not read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlaylistView(@NotNull Context context) {
        // Mask 6 drops both attrs and defStyleAttr.
        this(context, null, 0, 6, null);
        // Made in code, not inflated from a layout, so the framework never calls this.
        onFinishInflate();
    }

    public PlaylistView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Unlike the context-only constructor, this one does not call onFinishInflate, so a view
        // built in code this way gets no layout manager, adapter or button listeners.
        this(context, attrs, 0, 4, null);
    }

    public PlaylistView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every other constructor ends here, so each one inflates the same children into this
        // FrameLayout.
        View.inflate(context, R.layout.playlist_view, this);
    }

}
