/*
 * A started service: each "record" intent moves it to the foreground with a notification showing
 * the file path. It then builds a StreamRecorder from the jobId, url, recordingPath and duration
 * extras, stores it in recorders under the job id and starts it. RecordingFinishedHandler receives
 * the service as its completion callback and can reach the map and the shutdown through the static
 * getRecorders and stopRecordingService. A bound client uses LocalBinder to query or stop a
 * recording by id.
 */
package net.cydalor.vlcrecorder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.playbackiptvq.playbackiptvq.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Foreground service that runs one StreamRecorder per recording job, keyed by job id. Started
 * with action "record" by RecordingJob; stops itself when the last recorder finishes.
 */
public final class RecordingService extends Service {
   private final HashMap<Integer, StreamRecorder> recorders = new HashMap<>();
   private final RecordingService.LocalBinder binder = new RecordingService.LocalBinder();

   @Override
   public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
      // A null intent or any other action does nothing, and START_NOT_STICKY keeps the system from
      // recreating the service with a null intent after it is killed.
      if(intent != null && "record".equals(intent.getAction())) {
         String path = intent.getStringExtra("recordingPath");
         // The notification id is always 1, so each new recording replaces the shown path with its
         // own instead of adding a second notification.
         this.startForeground(1, this.buildNotification(path));
         // Without a jobId extra the key is -1. A later recorder stored under the same id replaces
         // the earlier map entry.
         int jobId = intent.getIntExtra("jobId", -1);
         StreamRecorder recorder = new StreamRecorder(this, jobId, intent.getStringExtra("url"), path, intent.getLongExtra("duration", -1L));
         recorder.setCompletionCallback(new RecordingFinishedHandler(this));
         this.recorders.put(jobId, recorder);
         recorder.startRecording();
      }

      return START_NOT_STICKY;
   }

   private final Notification buildNotification(String path) {
      // Notification channels exist only from API 26. Creating the "recording" channel again on
      // later starts leaves the existing channel in place.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationChannel channel = new NotificationChannel("recording", "Recording", NotificationManager.IMPORTANCE_LOW);
         this.getSystemService(NotificationManager.class).createNotificationChannel(channel);
      }

      return new NotificationCompat.Builder(this, "recording").setSmallIcon(R.drawable.ic_record).setContentTitle("Recording").setContentText(path).build();
   }

   /**
    * The recorder's Stopped event then removes it through RecordingFinishedHandler.
    */
   public final void stopRecording(int jobId) {
      StreamRecorder recorder = this.recorders.get(jobId);
      if(recorder != null) {
         recorder.stopRecording();
      }

   }

   /**
    * Returns true from the moment the recorder is stored until the completion handler removes it.
    * A null id finds nothing, because every key comes from an int.
    */
   public final boolean isRecording(@Nullable Integer jobId) {
      return this.recorders.containsKey(jobId);
   }

   @NotNull
   public static final Map<Integer, StreamRecorder> getRecorders(RecordingService service) {
      return service.recorders;
   }

   public static final void stopRecordingService(RecordingService service) {
      service.stopForeground(true);
      service.stopSelf();
   }

   @Override
   @NotNull
   public IBinder onBind(@Nullable Intent intent) {
      return this.binder;
   }

   /**
    * Lets a bound screen reach the service to ask about or stop a recording.
    */
   public final class LocalBinder extends Binder {
      @NotNull
      public final RecordingService getService() {
         return RecordingService.this;
      }
   }
}
