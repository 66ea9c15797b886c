/*
 * Saves and restores the guide event a view held, layered on the framework's base saved state.
 * writeToParcel flattens the event into a presence flag and five fields; the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.brabetor.epg.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.brabetor.core.data.EpgEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpgViewState extends View.BaseSavedState {

    /**
     * Null means no event; writeToParcel then writes only the 0 flag after the parent state.
     */
    @Nullable
    private EpgEvent event;

    public EpgViewState(@NotNull Parcelable superState) {
        super(superState);
    }

    /**
     * Reads what writeToParcel wrote: the parent state, then the event, if there is one.
     */
    public EpgViewState(@NotNull Parcel source) {
        super(source);
        if (source.readInt() != 0) {
            // Java evaluates these arguments left to right, so the reads follow the written order:
            // channel id, title, description, start, end; the EpgEvent constructor has to take
            // them in that same order.
            this.event = new EpgEvent(source.readString(), source.readString(), source.readString(), source.readLong(), source.readLong());
        }
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.event != null ? 1 : 0);
        if (this.event != null) {
            out.writeString(this.event.getChannelId());
            out.writeString(this.event.getTitle());
            out.writeString(this.event.getDescription());
            out.writeLong(this.event.getStartTime());
            out.writeLong(this.event.getEndTime());
        }
    }

    /**
     * Used by the framework to rebuild instances from a parcel; newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<EpgViewState> CREATOR = new Parcelable.Creator<EpgViewState>() {
        @Override
        public EpgViewState createFromParcel(Parcel source) {
            return new EpgViewState(source);
        }

        @Override
        public EpgViewState[] newArray(int size) {
            return new EpgViewState[size];
        }
    };

    @Nullable
    public final EpgEvent getEvent() {
        return this.event;
    }

    public final void setEvent(@Nullable EpgEvent epgEvent) {
        this.event = epgEvent;
    }
}
