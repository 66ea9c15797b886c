/*
 * Realm update step that undoes a scheduled recording: it cancels the event's job through
 * JobManager, then clears the stored recording path and job id.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.brabetor.core.data.EpgEvent;

import io.realm.Realm;
import io.realm.RealmModel;

import org.jetbrains.annotations.NotNull;

final class ResetRecordingTransaction extends Lambda implements Function2 {
    final EpgFragment fragment;

    @Override
    public Object invoke(Object realm, Object ro) {
        resetRecording((Realm) realm, (RealmModel) ro);
        return Unit.INSTANCE;
    }

    public final void resetRecording(@NotNull Realm realm, @NotNull RealmModel ro) {
        EpgEvent event = (EpgEvent) ro;
        Context context = this.fragment.getContext();
        // A detached fragment has no context, so the reset ends in a NullPointerException and the
        // event keeps its job id and path.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The job is cancelled with its id before the id is cleared.
        com.evernote.android.job.JobManager.create(context).cancel(event.getJobId());
        event.setRecordingPath(null);
        // -1 is the no-job value EpgItemListener checks before offering Schedule Recording again.
        event.setJobId(-1);
    }

    ResetRecordingTransaction(EpgFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
