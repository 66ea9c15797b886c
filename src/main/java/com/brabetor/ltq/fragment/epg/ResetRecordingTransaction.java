package com.brabetor.ltq.fragment.epg;

import android.content.Context;

import com.brabetor.core.data.EpgEvent;

import io.realm.H;
import io.realm.T;

import org.jetbrains.annotations.NotNull;

/**
 * Clears the recording fields of an EpgEvent. It takes the realm and the object as its two
 * arguments.
 */
final class ResetRecordingTransaction extends g.f.b.j_2 implements g.f.a.c_2 {
    final EpgFragment outer;

    @Override
    public Object a(Object realm, Object ro) {
        resetRecording((H) realm, (T) ro);
        return g.o.a;
    }

    public final void resetRecording(@NotNull H realm, @NotNull T ro) {
        EpgEvent event = (EpgEvent) ro;
        event.setRecordingPath(null);
        event.setJobId(-1);
        Context context = this.outer.getContext();
        // A detached fragment has no context, and this path ends in an exception.
        if (context == null) {
            g.f.b.i_2.a();
            throw null;
        }
        com.evernote.android.job.l.a(context).a(event.getJobId());
    }

    ResetRecordingTransaction(EpgFragment outer) {
        super(2);
        this.outer = outer;
    }
}
