/*
 * Maps each libVLC MediaPlayer event to a PlaybackState change through VLCPlayer.runUpdateState,
 * passing the state read before the event as the previous state. It also forwards the buffering
 * percent, the end of the stream and errors to whichever of the player's listeners are set.
 * Opening maps to BUFFERING and Playing maps to PLAYING; other event types are ignored.
 */
package net.cydalor.gmediaplayervlc;

import media.player.core.Player.OnBufferingUpdateListener;
import media.player.core.Player.OnErrorListener;
import media.player.core.Player.OnInfoListener;
import media.player.core.Player.PlaybackState;
import media.player.core.VideoPlayer;

import org.videolan.libvlc.MediaPlayer;

/**
 * Turns libVLC events into player states and listener calls. After an error the stream is
 * restarted by the polling thread.
 */
final class MediaEventListener implements MediaPlayer.EventListener {
   final VLCPlayer player;

   @Override
   public final void onEvent(MediaPlayer.Event event) {
      // The state is read once, so every branch reports its transition from the state the player
      // had when the event arrived.
      PlaybackState current = this.player.getPlayerState();
      switch(event.type) {
         case MediaPlayer.Event.Opening:
            VLCPlayer.runUpdateState(this.player, PlaybackState.BUFFERING, current);
            break;
         case MediaPlayer.Event.Buffering:
            OnBufferingUpdateListener buffering = this.player.getOnBufferingUpdateListener();
            if(buffering != null) {
               // getBuffering returns a float percent, and the cast truncates it; for example,
               // 57.8 is reported as 57.
               buffering.onBufferingUpdate((int)event.getBuffering());
            }
            break;
         case MediaPlayer.Event.Playing:
            VLCPlayer.runUpdateState(this.player, PlaybackState.PLAYING, current);
            break;
         case MediaPlayer.Event.TimeChanged:
            // The time change that follows a seek ends it.
            if(current == PlaybackState.SEEKING) {
               VLCPlayer.runUpdateState(this.player, PlaybackState.PLAYING, current);
            }
            break;
         case MediaPlayer.Event.EndReached:
            VLCPlayer.runUpdateState(this.player, PlaybackState.COMPLETED, current);
            OnInfoListener info = this.player.getOnInfoListener();
            if(info != null) {
               info.onStateChanged(VideoPlayer.Companion.getStateEnded(), 0);
            }
            break;
         case MediaPlayer.Event.EncounteredError:
            // STOPPED is set before the error listener runs. The listener gets the event type as
            // what and 0 as extra, and the polling thread is started afterwards.
            VLCPlayer.runUpdateState(this.player, PlaybackState.STOPPED, current);
            OnErrorListener error = this.player.getOnErrorListener();
            if(error != null) {
               error.onError(event.type, 0);
            }
            VLCPlayer.runStartPollingThread(this.player);
            break;
         default:
            break;
      }
   }

   MediaEventListener(VLCPlayer player) {
      this.player = player;
   }
}
