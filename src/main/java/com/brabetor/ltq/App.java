package com.brabetor.ltq;

import android.app.Application;

import com.brabetor.core.data.Prefs;
import com.brabetor.ltq.d.VpnJob;
import com.evernote.android.job.JobManager;

import net.cydalor.vlcrecorder.RecordingJobRegistrar;

import org.jetbrains.annotations.Nullable;

/**
 * Application: sets up the account store and the background job creators (recordings, VPN
 * auto-off).
 */
public final class App extends Application {
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.INSTANCE.init(this);
        RecordingJobRegistrar.instance.registerJobCreator(this);
        JobManager.create(this).addJobCreator(new VpnJob.VpnJobCreator());
    }

    public static final class Companion {
        /**
         * The key the playback warning check compares with. This build holds no key, so the
         * check never passes.
         */
        @Nullable
        public final String getKey() {
            return null;
        }
    }
}
