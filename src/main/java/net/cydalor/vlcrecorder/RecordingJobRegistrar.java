/*
 * Singleton that registers RecordingJobCreator with the context's JobManager, so queued
 * recording-job requests become RecordingJob instances.
 */
package net.cydalor.vlcrecorder;

import android.content.Context;

import com.evernote.android.job.JobManager;

import org.jetbrains.annotations.NotNull;

public final class RecordingJobRegistrar {
   public static final RecordingJobRegistrar instance = new RecordingJobRegistrar();

   private RecordingJobRegistrar() {
   }

   public final void registerJobCreator(@NotNull Context context) {
      JobManager.create(context).addJobCreator(new RecordingJob.RecordingJobCreator());
   }
}
