/*
 * Runs scheduled recordings: Companion methods queue a recording-job request whose extras hold
 * url, path and duration, RecordingJobCreator maps that tag back to this class, and onRunJob
 * validates the extras and starts RecordingService in the foreground with a record intent that
 * also carries the job id.
 */
package net.cydalor.vlcrecorder;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingJob extends Job {
   public static final RecordingJob.Companion Companion = new RecordingJob.Companion(null);

   @Override
   @NotNull
   protected Job.Result onRunJob(@NotNull Job.Params params) {
      // Missing keys fall back to an empty path and a duration of -1, and both are rejected below.
      String stream = params.getExtras().getString("url", null);
      String path = params.getExtras().getString("path", "");
      long length = params.getExtras().getLong("duration", -1L);
      if(UrlValidationKt.isValidUrl(stream)) {
         if(!(path.length() > 0)) {
            return Job.Result.FAILURE;
         }

         // Only values of -1 and below fail, so a duration of 0 still reaches the service.
         if(-1L >= length) {
            return Job.Result.FAILURE;
         }

         Context context = this.getContext();
         Intent intent = new Intent(this.getContext(), RecordingService.class);
         intent.putExtra("recordingPath", path);
         intent.putExtra("url", stream);
         intent.putExtra("duration", length);
         intent.putExtra("jobId", params.getId());
         intent.setAction("record");
         ContextCompat.startForegroundService(context, intent);
         return Job.Result.SUCCESS;
      } else {
         return Job.Result.FAILURE;
      }
   }

   public static final class RecordingJobCreator implements JobCreator {
      @Override
      @Nullable
      public Job create(@NotNull String tag) {
         // Returning null for other tags leaves them to any other registered creators.
         return "recording-job".equals(tag) ? new RecordingJob() : null;
      }
   }

   public static final class Companion {
      public final int scheduleNow(@NotNull String urlToRecord, @NotNull String pathToLocal) {
         PersistableBundleCompat extras = new PersistableBundleCompat();
         extras.putString("url", urlToRecord);
         extras.putString("path", pathToLocal);
         // A fixed 40, in the same seconds unit that scheduleDelayed stores.
         extras.putLong("duration", 40L);
         JobRequest.Builder builder = new JobRequest.Builder("recording-job");
         builder.setExtras(extras);
         builder.startNow();
         return builder.build().schedule();
      }

      private Companion() {
      }

      public final int scheduleDelayed(@NotNull String urlToRecord, @NotNull String pathToLocal, long startTimeMillis, long durationMillis) {
         // The delay is measured from now; a programme that has already started is recorded
         // from now until its end.
         long delay = startTimeMillis - System.currentTimeMillis();
         PersistableBundleCompat extras = new PersistableBundleCompat();
         extras.putString("url", urlToRecord);
         extras.putString("path", pathToLocal);
         // Integer seconds: a 3,600,000 ms programme that began 600,000 ms ago (delay -600,000)
         // gets (3,600,000 - 600,000) / 1000 = 3000, while a future start keeps the full 3600.
         extras.putLong("duration", (durationMillis + Math.min(0L, delay)) / 1000L);
         JobRequest.Builder builder = new JobRequest.Builder("recording-job");
         // Clamped to at least 1 ms, so a start time that has already passed runs almost at once.
         builder.setExact(Math.max(1L, delay));
         builder.setExtras(extras);
         return builder.build().schedule();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
