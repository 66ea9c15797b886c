/*
 * Draws a programme guide on a custom View. A time bar runs along the top, with one row per
 * channel below it and a name cell on the left. Each channel's events sit along a time axis that
 * starts at timeStart and spans two hours across the remaining width. Taps, long presses and drags
 * arrive through a GestureDetector, and D-pad keys move selectedChannel and selectedEvent. Both
 * paths end in select, which redraws and notifies the callback. Event indices refer to the list
 * Stream.getEvents returns, so they shift with its paging window.
 */
package com.brabetor.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Stream;
import com.brabetor.epg.state.EpgViewState;
import com.brabetor.epg.util.EpgUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Programme guide: channels down the left side, their events along a time line. Tap or D-pad
 * center selects, long press opens the event menu; both go to the EpgCallback.
 */
public final class EPGViewer extends View {
    /**
     * One hour in milliseconds. HOUR / 2 is the half-hour step used to align timeStart.
     */
    private static final long HOUR = 3600000L;
    private final List<Stream> channels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    @Nullable
    private EpgCallback callback;
    /**
     * Rounds down to a half-hour boundary by integer division. Example: 6,000,000 ms becomes 3 ×
     * 1,800,000 = 5,400,000.
     */
    private long timeStart = (System.currentTimeMillis() / (HOUR / 2)) * (HOUR / 2);
    private int selectedChannel;
    /**
     * -1 means no event is selected in the current channel.
     */
    private int selectedEvent = -1;
    private final int rowHeight;
    private final int channelWidth;
    private final int margin;
    private final int timeBarHeight;
    private final int textSize;

    public EPGViewer(@NotNull Context context) {
        this(context, null);
    }

    public EPGViewer(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.rowHeight = getResources().getDimensionPixelSize(EpgDimens.epg_channel_layout_height);
        this.channelWidth = getResources().getDimensionPixelSize(EpgDimens.epg_channel_layout_width);
        this.margin = getResources().getDimensionPixelSize(EpgDimens.epg_channel_layout_margin);
        this.timeBarHeight = getResources().getDimensionPixelSize(EpgDimens.epg_time_bar_height);
        this.textSize = getResources().getDimensionPixelSize(EpgDimens.epg_event_layout_text);
        setFocusable(true);
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture; without it the detector would not get the
                // later events for tap, long press or scroll.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                pick(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                pick(e.getX(), e.getY(), true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging left gives a positive dx and moves the window later in time. pixelTime
                // converts the pixel distance to milliseconds.
                timeStart += (long) (dx * pixelTime());
                invalidate();
                return true;
            }
        });
    }

    public final void setEpgCallback(@Nullable EpgCallback callback) {
        this.callback = callback;
    }

    /**
     * New channel list; the selection starts again at the first channel and its current event.
     */
    public final void setChannels(@NotNull List<? extends Stream> list) {
        // The view keeps its own copy of the list, so later changes to the caller's list are not
        // shown until this is called again.
        this.channels.clear();
        this.channels.addAll(list);
        this.selectedChannel = 0;
        // Gives -1 when the first channel has no events.
        this.selectedEvent = currentEventIndex(0);
        invalidate();
    }

    @Nullable
    public final EpgEvent getSelectedEvent() {
        return eventAt(this.selectedChannel, this.selectedEvent);
    }

    private List<EpgEvent> eventsOf(int channel) {
        if (channel < 0 || channel >= this.channels.size()) {
            return new ArrayList<>();
        }
        List<EpgEvent> events = this.channels.get(channel).getEvents();
        return events != null ? events : new ArrayList<>();
    }

    @Nullable
    private EpgEvent eventAt(int channel, int index) {
        List<EpgEvent> events = eventsOf(channel);
        return index >= 0 && index < events.size() ? events.get(index) : null;
    }

    /**
     * Returns the first event in list order whose end is after now. If none is, it returns the
     * last one, and -1 for an empty list.
     */
    private int currentEventIndex(int channel) {
        List<EpgEvent> events = eventsOf(channel);
        long now = System.currentTimeMillis();
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getEndTime() > now) {
                return i;
            }
        }
        return events.isEmpty() ? -1 : events.size() - 1;
    }

    /**
     * Milliseconds per pixel: two hours fill the space right of the channel column.
     */
    private float pixelTime() {
        // At least 1, so there is no division by zero before layout. Example: 1000 pixels right of
        // the column gives 7,200,000 / 1000 = 7200 ms per pixel.
        int width = Math.max(1, getWidth() - this.channelWidth);
        return (2 * HOUR) / (float) width;
    }

    private float xOf(long time) {
        // Gives values left of the column or past the width for times outside the window; callers
        // clip or skip those.
        return this.channelWidth + (time - this.timeStart) / pixelTime();
    }

    private void pick(float x, float y, boolean longPress) {
        // The row comes from y below the time bar. Touches above the bar or below the last row are
        // ignored.
        int channel = (int) ((y - this.timeBarHeight) / this.rowHeight);
        if (y < this.timeBarHeight || channel >= this.channels.size()) {
            return;
        }
        Stream stream = this.channels.get(channel);
        if (x < this.channelWidth) {
            // A long press on the channel column does nothing.
            if (this.callback != null && !longPress) {
                this.callback.onChannelSelected(channel, stream);
            }
            return;
        }
        long time = this.timeStart + (long) ((x - this.channelWidth) * pixelTime());
        List<EpgEvent> events = eventsOf(channel);
        int index = -1;
        for (int i = 0; i < events.size(); i++) {
            // When events overlap, the last match in the list wins. No match leaves -1, which
            // still moves the selection to that channel with no event.
            if (events.get(i).getStartTime() <= time && time < events.get(i).getEndTime()) {
                index = i;
            }
        }
        select(channel, index, longPress);
    }

    private void select(int channel, int index, boolean longPress) {
        this.selectedChannel = channel;
        this.selectedEvent = index;
        invalidate();
        if (this.callback == null) {
            return;
        }
        // An out-of-range channel gives a null stream instead of an invalid element.
        Stream stream = channel >= 0 && channel < this.channels.size() ? this.channels.get(channel) : null;
        if (longPress) {
            this.callback.onEventLongSelected(channel, index, stream, eventAt(channel, index));
        } else {
            this.callback.onEventSelected(channel, index, stream, eventAt(channel, index));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                int channel = this.selectedChannel + (keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
                // Returning false at the top or bottom leaves the key unhandled, so the framework
                // can move focus out of the view.
                if (channel < 0 || channel >= this.channels.size()) {
                    return false;
                }
                this.selectedChannel = channel;
                this.selectedEvent = currentEventIndex(channel);
                invalidate();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                int index = this.selectedEvent + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
                EpgEvent next = eventAt(this.selectedChannel, index);
                if (next == null) {
                    // When no event exists at the new index, RIGHT is still consumed and LEFT is
                    // passed on.
                    return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
                }
                this.selectedEvent = index;
                // Scrolls only when the new event starts before the window or past the visible
                // width. It then realigns the window to the half hour containing that start.
                if (next.getStartTime() < this.timeStart || xOf(next.getStartTime()) > getWidth()) {
                    this.timeStart = (next.getStartTime() / (HOUR / 2)) * (HOUR / 2);
                }
                invalidate();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Tracking the key down is what lets the framework deliver onKeyLongPress.
                event.startTracking();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            select(this.selectedChannel, this.selectedEvent, true);
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // After a long press was handled, the up event carries FLAG_CANCELED_LONG_PRESS, so a
            // plain select is not sent as well.
            if (!event.isCanceled() && (event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0) {
                select(this.selectedChannel, this.selectedEvent, false);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTextSize(this.textSize);
        // time bar: day and date over the channel column, a label every half hour
        this.paint.setColor(Color.WHITE);
        canvas.drawText(EpgUtil.INSTANCE.formatDayAndDate(this.timeStart), this.margin, this.timeBarHeight - this.margin, this.paint);
        // Labels step from timeStart, which stays half-hour aligned except after a drag.
        for (long time = this.timeStart; xOf(time) < getWidth(); time += HOUR / 2) {
            canvas.drawText(EpgUtil.INSTANCE.formatWithPattern(time, "HH:mm"), xOf(time) + this.margin, this.timeBarHeight - this.margin, this.paint);
        }
        for (int channel = 0; channel < this.channels.size(); channel++) {
            float top = this.timeBarHeight + channel * this.rowHeight;
            if (top > getHeight()) {
                break;
            }
            float bottom = top + this.rowHeight - this.margin;
            Stream stream = this.channels.get(channel);
            // The name cell is highlighted only when its channel is selected and no event in it
            // is.
            this.paint.setColor(channel == this.selectedChannel && this.selectedEvent < 0 ? Color.DKGRAY : Color.BLACK);
            canvas.drawRect(0, top, this.channelWidth - this.margin, bottom, this.paint);
            this.paint.setColor(Color.WHITE);
            canvas.drawText(stream.getNum() + " " + stream.getName(), this.margin, bottom - this.margin, this.paint);
            List<EpgEvent> events = eventsOf(channel);
            for (int i = 0; i < events.size(); i++) {
                EpgEvent event = events.get(i);
                // Events that start before the window are cut at the channel column. Events ending
                // before the window, too short to show or starting past the right edge are
                // skipped.
                float left = Math.max(this.channelWidth, xOf(event.getStartTime()));
                float right = xOf(event.getEndTime()) - this.margin;
                if (right <= left || left > getWidth()) {
                    continue;
                }
                boolean selected = channel == this.selectedChannel && i == this.selectedEvent;
                // The selection colour shows only while the view has focus.
                this.paint.setColor(selected && isFocused() ? Color.rgb(0, 120, 215) : Color.DKGRAY);
                canvas.drawRect(left, top, right, bottom, this.paint);
                this.paint.setColor(Color.WHITE);
                canvas.save();
                canvas.clipRect(left, top, right, bottom);
                canvas.drawText(String.valueOf(event.getTitle()), left + this.margin, bottom - this.margin, this.paint);
                canvas.restore();
            }
        }
        // now line
        this.paint.setColor(Color.RED);
        float now = xOf(System.currentTimeMillis());
        // The line is hidden while now lies left of the window.
        if (now >= this.channelWidth) {
            canvas.drawRect(now, 0, now + getResources().getDimensionPixelSize(EpgDimens.epg_time_bar_line_width), getHeight(), this.paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        EpgViewState state = new EpgViewState(super.onSaveInstanceState());
        // Only the selected event is saved; channels and selection indices are not.
        state.setEvent(getSelectedEvent());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof EpgViewState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((EpgViewState) state).getSuperState());
        EpgEvent event = ((EpgViewState) state).getEvent();
        if (event != null) {
            // Restore only moves the time window to the half hour of the saved event; the
            // selection itself is not restored.
            this.timeStart = (event.getStartTime() / (HOUR / 2)) * (HOUR / 2);
        }
    }
}
