/*
 * Watches a recorder's MediaPlayer; on Stopped it logs, releases the player and then its LibVLC,
 * and passes the recorder to its completion callback if one is set.
 */
package net.cydalor.vlcrecorder;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.videolan.libvlc.MediaPlayer;

final class RecordingEventListener implements MediaPlayer.EventListener {
   final StreamRecorder session;

   @Override
   public final void onEvent(MediaPlayer.Event event) {
      if(event.type == MediaPlayer.Event.Stopped) {
         Log.d("StreamRecorder", "Recording Completed");
         StreamRecorder.getMediaPlayer(this.session).release();
         StreamRecorder.getLibVlc(this.session).release();
         // The callback runs after release, so it must not use the recorder's player or LibVLC.
         Function1<StreamRecorder, Unit> callback = this.session.getCompletionCallback();
         if(callback != null) {
            callback.invoke(this.session);
         }
      }

   }

   RecordingEventListener(StreamRecorder session) {
      this.session = session;
   }
}
