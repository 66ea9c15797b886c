/*
 * Continues recording setup after Permiso's storage permission request, for one guide event on one
 * stream. On a rationale request it shows an info toast and lets Permiso continue. On a result it
 * prepares the recordings directory and builds the stream URL from the fragment's user and server.
 * It then passes the event to a RecordingFileTransaction run through Extensions.updateRealmObject.
 */
package com.brabetor.ltq.fragment.epg;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.greysonparrelli.permiso.Permiso;

import com.playbackiptvq.playbackiptvq.R;
import com.brabetor.ltq.ui.AppConfig;
import com.brabetor.ltq.ui.PlayerUtilsKt;

import com.brabetor.core.data.EpgEvent;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.Prefs;
import com.brabetor.core.utils.Extensions;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingPermissionCallback implements Permiso.IOnPermissionResult {
    /**
     * RecordingFileTransaction reads all three fields through its callback reference.
     */
    final EpgFragment fragment;
    final EpgEvent program;
    final Stream stream;

    RecordingPermissionCallback(EpgFragment fragment, EpgEvent program, Stream stream) {
        this.fragment = fragment;
        this.program = program;
        this.stream = stream;
    }

    @Override
    public void onRationaleRequested(@Nullable Permiso.IOnRationaleProvided callback, @NotNull String... permissions) {
        // Shows why storage access is needed, then calls onRationaleProvided when a callback is given. A
        // detached fragment ends in an exception.
        Context context = this.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        PlayerUtilsKt.makeToast(context, "INFO", "Storage permission is required for recording", R.drawable.ic_info)
                .show();
        if (callback != null) {
            callback.onRationaleProvided();
        }
    }

    @Override
    public void onPermissionResult(@Nullable Permiso.ResultSet result) {
        EpgEvent event = this.program;
        // With no event there is nothing to schedule, so the result leads to no action.
        if (event != null) {
            String recPath;
            // Prefs supplies the recordings path, with AppConfig as the fallback when it is
            // null. The directory is created if absent.
            File file = new File((recPath = Prefs.INSTANCE.getRecordingsPath()) == null
                    ? AppConfig.INSTANCE.getRecordingsPath() : recPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String streamUrl = Stream.buildUrl(this.stream, EpgFragment.getUser(this.fragment), EpgFragment.getServer(this.fragment), null, 4, null);
            // The same event is both the Realm object being updated and the program whose title
            // and times name the file.
            Extensions.updateRealmObject(event, new RecordingFileTransaction(event, file, streamUrl, this));
        }
    }
}
