/*
 * Realm update step that names the output file for a scheduled recording and schedules a delayed
 * recording job for the event's time span. It stores the returned job id on the event, then
 * notifies EpgFragment. RecordingPermissionCallback creates it with the directory and stream URL
 * and hands it, with the event, to Extensions.updateRealmObject.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.utils.DateUtils;

import io.realm.Realm;
import io.realm.RealmModel;

import java.io.File;

import net.cydalor.vlcrecorder.RecordingJob;

import org.jetbrains.annotations.NotNull;

final class RecordingFileTransaction extends Lambda implements Function2 {
    final EpgEvent program;
    final File file;
    final String streamUrl;
    final RecordingPermissionCallback callback;

    @Override
    public Object invoke(Object realm, Object ro) {
        recordToFile((Realm) realm, (RealmModel) ro);
        return Unit.INSTANCE;
    }

    public final void recordToFile(@NotNull Realm realm, @NotNull RealmModel ro) {
        EpgEvent event = (EpgEvent) ro;
        // Builds <dir>/<stream number>|<title>|<start>-<end>.ts with both times in dd:MM:yy HH:mm
        // form; for stream 5 titled News that is <dir>/5|News|<start>-<end>.ts.
        event.setRecordingPath(this.file.getPath() + "/" + this.callback.stream.getNum() + "|" + this.callback.program.getTitle() + "|"
                + DateUtils.format(this.callback.program.getStartTime(), "dd:MM:yy HH:mm")
                + "-" + DateUtils.format(this.callback.program.getEndTime(), "dd:MM:yy HH:mm") + ".ts");
        String filePath = event.getRecordingPath();
        if (filePath == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Passes the start time and end minus start; with start 1000 and end 4000 the second value
        // is 3000, in the same units as the event times.
        event.setJobId(RecordingJob.Companion.scheduleDelayed(this.streamUrl, filePath, event.getStartTime(), event.getEndTime() - event.getStartTime()));
        EpgFragment.onRecordingScheduled(this.callback.fragment, this.program);
    }

    RecordingFileTransaction(EpgEvent program, File file, String streamUrl, RecordingPermissionCallback callback) {
        super(2);
        this.program = program;
        this.file = file;
        this.streamUrl = streamUrl;
        this.callback = callback;
    }
}
