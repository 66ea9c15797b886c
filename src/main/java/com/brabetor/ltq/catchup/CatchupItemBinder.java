/*
 * Fills one catch-up row from an EpgEvent: title, the fragment's subtitle, a "date | start - end"
 * time line, a focus action, a click listener and a per-item action.
 */
package com.brabetor.ltq.catchup;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import android.content.Context;

import com.playbackiptvq.playbackiptvq.R;

import net.idik.lib.slimadapter.SlimInjector;
import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.utils.DateUtils;

final class CatchupItemBinder implements SlimInjector<EpgEvent> {
    @Override
    public final void onInject(EpgEvent epgEvent, IViewInjector injector) {
        injector.text(R.id.txtTitle, epgEvent.getTitle());
        // The subtitle comes from the fragment, not from the event, so every row shows the same
        // subtitle text.
        injector.text(R.id.txtSubtitle, CatchupFragment.getSubtitle(this.provider.fragment));
        injector.with(R.id.catchup_item, CatchupItemFocusAction.INSTANCE);
        Object[] args = new Object[3];
        long startTime = epgEvent.getStartTime();
        Context context = this.provider.fragment.getContext();
        String dateFormat;
        // Fall back to a fixed pattern when no context or resource is available
        if (context == null || (dateFormat = context.getString(R.string.date_format)) == null) {
            dateFormat = "dd-MM-yy";
        }
        // The date is taken from the start time only, so an event running past midnight still
        // shows the day it starts.
        args[0] = DateUtils.format(startTime, dateFormat);
        args[1] = DateUtils.format(epgEvent.getStartTime(), CatchupFragment.getTimeFormat(this.provider.fragment));
        args[2] = DateUtils.format(epgEvent.getEndTime(), CatchupFragment.getTimeFormat(this.provider.fragment));
        // Gives "<date> | <start> - <end>", with both times in the fragment's time format.
        String time = String.format("%s | %s - %s", args);
        injector.text(R.id.txtTime, time);
        // The listener and the action are built on each bind, so a recycled row always acts on the
        // event it currently shows.
        injector.clicked(R.id.catchup_item, new CatchupItemListener(this, epgEvent));
        injector.with(R.id.catchup_item, new CatchupItemAction(this, epgEvent));
    }

    CatchupItemBinder(CatchupAdapterProvider catchupAdapterProvider) {
        this.provider = catchupAdapterProvider;
    }

    final CatchupAdapterProvider provider;
}
