/*
 * Records one network stream to a local file, each instance owning its own LibVLC and MediaPlayer.
 * startRecording recreates the file, gives a Media a duplicate-to-file output option and a
 * run-time limit, registers RecordingEventListener and plays. When the player reports Stopped,
 * that listener releases both native objects and runs the completion callback.
 */
package net.cydalor.vlcrecorder;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public final class StreamRecorder {
   @Nullable
   private Function1<? super StreamRecorder, Unit> completionCallback;
   @NotNull
   private final Context context;
   private final long duration;
   private final LibVLC libVlc;
   private final MediaPlayer mediaPlayer;
   @NotNull
   private final String recordingPath;
   private boolean started;
   private final int sessionId;
   @NotNull
   private final String url;

   public StreamRecorder(@NotNull Context context, int sessionId, @NotNull String url, @NotNull String recordingPath, long duration) {
      super();
      this.context = context;
      this.sessionId = sessionId;
      this.url = url;
      this.recordingPath = recordingPath;
      this.duration = duration;
      this.libVlc = new LibVLC(this.context);
      this.mediaPlayer = new MediaPlayer(this.libVlc);
   }

   /**
    * Static accessors let RecordingEventListener reach the private player and LibVLC to release
    * them.
    */
   public static final MediaPlayer getMediaPlayer(StreamRecorder recorder) {
      return recorder.mediaPlayer;
   }

   public static final LibVLC getLibVlc(StreamRecorder recorder) {
      return recorder.libVlc;
   }

   public final boolean startRecording() {
      try {
         File recordingFile = new File(this.recordingPath);
         // An old file is removed first so createNewFile can succeed.
         if(recordingFile.exists()) {
            recordingFile.delete();
         }

         if(recordingFile.createNewFile()) {
            Media media = new Media(this.libVlc, Uri.parse(this.url));
            StringBuilder option = new StringBuilder();
            // For path /sdcard/a.ts the option reads :sout=#duplicate{dst=file{dst=/sdcard/a.ts}},
            // writing the stream to that file.
            option.append(":sout=#duplicate{dst=file{dst=");
            option.append(this.recordingPath);
            option.append("}}");
            media.addOption(option.toString());
            option = new StringBuilder();
            // run-time is in seconds, so a duration of 40 gives :run-time=40.
            option.append(":run-time=");
            option.append(this.duration);
            media.addOption(option.toString());
            // Set before play so events from this playback reach the listener.
            this.mediaPlayer.setEventListener(new RecordingEventListener(this));
            this.mediaPlayer.setMedia(media);
            // The player keeps its own reference to the media; this drops only the local one.
            media.release();
            this.mediaPlayer.play();
            this.started = true;
         }

         return true;
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   public final void stopRecording() {
      // The resulting Stopped event is what runs the listener's release and callback.
      this.mediaPlayer.stop();
   }

   public final int getSessionId() {
      return this.sessionId;
   }

   @Nullable
   @SuppressWarnings("unchecked")
   public final Function1<StreamRecorder, Unit> getCompletionCallback() {
      // The unchecked cast only narrows the parameter type: a function accepting a supertype also
      // accepts a StreamRecorder.
      return (Function1<StreamRecorder, Unit>) this.completionCallback;
   }

   public final void setCompletionCallback(@Nullable Function1<? super StreamRecorder, Unit> callback) {
      this.completionCallback = callback;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type only lets callers write throw
      // rethrow(error).
      throw (T) thrown;
   }
}
