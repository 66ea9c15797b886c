package com.brabetor.epg.state;

import android.os.Parcelable;
import android.view.View;

import com.brabetor.core.data.EpgEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Saved view state that carries the selected guide event alongside the parent state.
 */
public final class EpgViewState extends View.BaseSavedState {

    @Nullable
    private EpgEvent event;

    /**
     * The parent state passed in is kept by the base class and restored with it.
     */
    public EpgViewState(@NotNull Parcelable superState) {
        super(superState);
    }

    @Nullable
    public final EpgEvent getEvent() {
        return this.event;
    }

    /**
     * A null value clears the selection.
     */
    public final void setEvent(@Nullable EpgEvent epgEvent) {
        this.event = epgEvent;
    }
}
