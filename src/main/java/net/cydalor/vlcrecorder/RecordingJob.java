package net.cydalor.vlcrecorder;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingJob extends Job {
   public static final RecordingJob.RecordingJobLauncher Companion = new RecordingJob.RecordingJobLauncher((g.f.b.g_2)null);

   @Override
   @NotNull
   protected Job.Result onRunJob(@NotNull Job.Params params) {
      // Missing extras fall back to defaults: url null, path empty, and duration -1, which fails
      // the checks below.
      String stream = params.a().a("url", null);
      String path = params.a().a("path", "");
      long length = params.a().a("duration", -1L);
      if(UrlValidationKt.isValidUrl(stream)) {
         if(!(path.length() > 0)) {
            return Job.Result.FAILURE;
         }

         // Only values of -1 or below are rejected, so a duration of 0 is still passed on.
         if(-1L >= length) {
            return Job.Result.FAILURE;
         }

         Context context = this.b();
         Intent intent = new Intent(this.b(), RecordingService.class);
         intent.putExtra("recordingPath", path);
         intent.putExtra("url", stream);
         intent.putExtra("duration", length);
         intent.putExtra("jobId", params.b());
         intent.setAction("record");
         // The service is started as a foreground service, so it has to call startForeground
         // quickly or the system stops it.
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
         // Returns null for any other tag, so this creator claims only recording jobs.
         return "recording-job".equals(tag) ? new RecordingJob() : null;
      }
   }

   public static final class RecordingJobLauncher {
      /**
       * Starts a recording with a fixed length of 40 seconds.
       */
      public final int scheduleNow(@NotNull String urlToRecord, @NotNull String pathToLocal) {
         PersistableBundleCompat extras = new PersistableBundleCompat();
         extras.b("url", urlToRecord);
         extras.b("path", pathToLocal);
         extras.b("duration", 40L);
         JobRequest.Builder builder = new JobRequest.Builder("recording-job");
         builder.setExtras(extras);
         builder.b();
         return builder.a().F();
      }

      private RecordingJobLauncher() {
      }

      public final int scheduleDelayed(@NotNull String urlToRecord, @NotNull String pathToLocal, long startTimeMillis, long durationMillis) {
         PersistableBundleCompat extras = new PersistableBundleCompat();
         extras.b("url", urlToRecord);
         extras.b("path", pathToLocal);
         // Milliseconds become whole seconds by truncation: 90500 gives 90, and anything under
         // 1000 gives 0.
         extras.b("duration", durationMillis / (long)1000);
         JobRequest.Builder builder = new JobRequest.Builder("recording-job");
         // The delay is measured from now; a start time already in the past gives a negative
         // offset.
         builder.a(startTimeMillis - System.currentTimeMillis());
         builder.setExtras(extras);
         return builder.a().F();
      }

      public RecordingJobLauncher(g.f.b.g_2 $constructor_marker) {
         this();
      }
   }
}
