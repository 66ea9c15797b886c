package com.brabetor.ltq.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.utils.Prefs;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Dialog for setting the parental password. Save is handled by SetPasswordClickListener and close
 * by CloseClickListener, and onSaved is exposed to them.
 */
public final class ParentalControlFragment extends BaseDialogFragment {

    /**
     * Holds one entry, the "prefs" property at index 0, which getPrefs reads.
     */
    static final g.h.g_2[] propertyDelegates;

    public static final ParentalControlFragment.Companion companion;
    /**
     * Stays null unless it is given to newInstance.
     */
    private g.f.a.b_2<? super g.o, g.o> onSaved;
    private final g.e_2 prefs$delegate;
    private HashMap viewCache;

    static {
        g.h.g_2[] properties = new g.h.g_2[1];
        g.f.b.l prefsProperty = new g.f.b.l(g.f.b.o.a(ParentalControlFragment.class), "prefs", "getPrefs()Lcom/brabetor/ltq/utils/Prefs;");
        g.f.b.o.a(prefsProperty);
        properties[0] = prefsProperty;
        propertyDelegates = properties;
        companion = new ParentalControlFragment.Companion(null);
    }

    /**
     * These static accessors let the listener classes reach the private callback and prefs.
     */
    public static final void setOnSaved(ParentalControlFragment fragment, g.f.a.b_2 onSaved) {
        fragment.onSaved = onSaved;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_parental, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) this.findCachedView(ViewIds.btnSave)).setOnClickListener(new SetPasswordClickListener(this));
        ((Button) this.findCachedView(ViewIds.btnClose)).setOnClickListener(new CloseClickListener(this));
    }

    private final Prefs getPrefs() {
        g.e_2 delegate = this.prefs$delegate;
        g.h.g_2 property = propertyDelegates[0];
        return (Prefs) delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so a new view is not served stale ones.
        this.clearViewCache();
    }

    public static final g.f.a.b_2 getOnSaved(ParentalControlFragment fragment) {
        return fragment.onSaved;
    }

    public static final Prefs getPrefsOf(ParentalControlFragment fragment) {
        return fragment.getPrefs();
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view exists or after it is destroyed, this returns null and caches
                // nothing.
                return null;
            }

            view = root.findViewById(id);
            // A missing id caches null, so later calls look it up again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public ParentalControlFragment() {
        super();
        // Prefs are obtained through PrefsInitializer.
        this.prefs$delegate = g.f_2.a(new PrefsInitializer(this));
    }

    public static final class Companion {

        @NotNull
        public final ParentalControlFragment newInstance(@Nullable g.f.a.b_2<? super g.o, g.o> onSaved) {
            ParentalControlFragment frag = new ParentalControlFragment();
            ParentalControlFragment.setOnSaved(frag, onSaved);
            return frag;
        }

        private Companion() {
        }

        public Companion(g.f.b.g_2 constructorMarker) {
            this();
        }
    }
}
