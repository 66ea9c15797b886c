/*
 * Dialog for choosing the stream format, HLS ("m3u8") or TS ("ts"). newInstance stores an optional
 * save callback. onViewCreated checks and focuses the radio button matching the stored format and
 * wires the close and save buttons, and SaveFormatClickListener writes the choice and calls the
 * callback. Child views come from a per-view cache that onDestroyView empties, so a recreated view
 * is never served views from the old one.
 */
package com.brabetor.ltq.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.detail.PrefsProvider;
import com.brabetor.ltq.ViewIds;
import com.brabetor.ltq.ui.AppPreferences;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreamFormatDialog extends BaseDialogFragment {
    /**
     * Factory holder, created once in the static initializer.
     */
    public static final Companion Companion;
    @NotNull
    private final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this));
    /**
     * Set only through newInstance. When it is null, saving notifies no one.
     */
    private Function1<? super Unit, Unit> onSaveCallback;
    /**
     * Maps view id to view, created on first lookup.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final StreamFormatDialog newInstance(@Nullable Function1<? super Unit, Unit> callback) {
            StreamFormatDialog streamFormatDialog = new StreamFormatDialog();
            StreamFormatDialog.setOnSaveCallback(streamFormatDialog, callback);
            return streamFormatDialog;
        }
    }

    /**
     * Static accessors let package helpers such as SaveFormatClickListener read and set the
     * private callback.
     */
    public static final Function1 getOnSaveCallback(StreamFormatDialog streamFormatDialog) {
        return streamFormatDialog.onSaveCallback;
    }

    public static final void setOnSaveCallback(StreamFormatDialog streamFormatDialog, Function1 callback) {
        streamFormatDialog.onSaveCallback = callback;
    }

    @NotNull
    public final AppPreferences getPrefs() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_stream_format, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((AppCompatRadioButton) findCachedView(ViewIds.rbHls)).setOnFocusChangeListener(CheckOnFocusListener.INSTANCE);
        ((AppCompatRadioButton) findCachedView(ViewIds.rbTs)).setOnFocusChangeListener(CheckOnFocusListener.INSTANCE);
        String streamFormat = getPrefs().getStreamFormat();
        // The hash test followed by equals acts as a switch on the string. "m3u8" selects HLS,
        // while "ts" and any other stored value select TS, so TS is the default.
        int hashCode = streamFormat.hashCode();
        if (hashCode != 3711) {
            if (hashCode == 3299913 && streamFormat.equals("m3u8")) {
                ((RadioGroup) findCachedView(ViewIds.rgpStreamFormat)).check(R.id.rbHls);
                ((AppCompatRadioButton) findCachedView(ViewIds.rbHls)).requestFocus();
            } else {
                ((RadioGroup) findCachedView(ViewIds.rgpStreamFormat)).check(R.id.rbTs);
                ((AppCompatRadioButton) findCachedView(ViewIds.rbTs)).requestFocus();
            }
        } else if (streamFormat.equals("ts")) {
            ((RadioGroup) findCachedView(ViewIds.rgpStreamFormat)).check(R.id.rbTs);
            ((AppCompatRadioButton) findCachedView(ViewIds.rbTs)).requestFocus();
        } else {
            ((RadioGroup) findCachedView(ViewIds.rgpStreamFormat)).check(R.id.rbTs);
            ((AppCompatRadioButton) findCachedView(ViewIds.rbTs)).requestFocus();
        }
        ((Button) findCachedView(ViewIds.btnClose)).setOnClickListener(new CloseClickListener(this));
        ((Button) findCachedView(ViewIds.btnSave)).setOnClickListener(new SaveFormatClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view, or on a miss looks it up under the root view and caches it. Gives
     * null when the fragment has no view. An id that is not found is cached as null and looked up
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Only the entries are cleared, and the map is reused for the next view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    static {
        Companion = new Companion();
    }
}
