package com.brabetor.ltq.catchup;

import android.content.Context;

import com.playbackiptvq.playbackiptvq.R;

import java.util.Arrays;

import net.idik.lib.slimadapter.SlimInjector;
import com.brabetor.core.data.EpgEvent;
import tv.epg.data.util.TimeFormatter;

/**
 * Binds one EPG event into a catchup_item row. The subtitle and the time pattern both come from
 * the owning fragment.
 */
final class CatchupItemBinder<T> implements SlimInjector<EpgEvent> {
    @Override
    public final void onInject(EpgEvent epgEvent, h.a.a.a.c.b_2<h.a.a.a.c.b_2<?>> injector) {
        injector.a(R.id.txtTitle, epgEvent.getTitle());
        injector.a(R.id.txtSubtitle, CatchupFragment.getSubtitle(this.provider.fragment));
        injector.a(R.id.catchup_item, CatchupItemInitializer.INSTANCE);
        Object[] args = new Object[3];
        long startTime = epgEvent.getStartTime();
        Context context = this.provider.fragment.getContext();
        String dateFormat;
        // Fall back to a fixed pattern when no context or resource is available
        if (context == null || (dateFormat = context.getString(R.string.date_format)) == null) {
            dateFormat = "dd-MM-yy";
        }
        // The date is taken from the start time only, so an event that runs past midnight shows
        // the day it started.
        args[0] = TimeFormatter.format(startTime, dateFormat);
        args[1] = TimeFormatter.format(epgEvent.getStartTime(), CatchupFragment.getTimeFormat(this.provider.fragment));
        args[2] = TimeFormatter.format(epgEvent.getEndTime(), CatchupFragment.getTimeFormat(this.provider.fragment));
        // Gives "<date> | <start> - <end>". With an hour-minute pattern, a 10:00 start and 11:30
        // end read "<date> | 10:00 - 11:30".
        String time = String.format("%s | %s - %s", Arrays.copyOf(args, args.length));
        injector.a(R.id.txtTime, time);
        injector.a(R.id.catchup_item, new CatchupItemListener(this, epgEvent));
        injector.a(R.id.catchup_item, new CatchupItemAction(this, epgEvent));
    }

    CatchupItemBinder(CatchupAdapterProvider catchupAdapterProvider) {
        this.provider = catchupAdapterProvider;
    }

    final CatchupAdapterProvider provider;
}
