package net.cydalor.gmediaplayervlc;

import android.os.Handler;
import android.os.Message;

import media.player.core.Player.PlaybackState;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the player's queued commands on its media thread, one at a time.
 */
final class MediaMessageCallback implements Handler.Callback {
   final VLCPlayer player;

   @Override
   public final boolean handleMessage(@NotNull Message msg) {
      int what = msg.what;
      if(what == VLCPlayer.access$readMsgSeekTime(this.player)) {
         VLCPlayer.access$runStartPlayback(this.player, (Long)msg.obj);
      } else if(what == VLCPlayer.access$readMsgStart(this.player)) {
         VLCPlayer.access$runPlayInternal(this.player);
      } else if(what == VLCPlayer.access$readMsgStop(this.player)) {
         // Without a state in the message (sendStop) the default, IDLE, is reported.
         VLCPlayer.releaseWithState$default(this.player, (PlaybackState)msg.obj, msg.obj == null ? 1 : 0, null);
      } else if(what == VLCPlayer.access$readMsgStateChange(this.player)) {
         VLCPlayer.access$runUpdateState(this.player, (PlaybackState)msg.obj, VLCPlayer.access$readPlayerState(this.player));
      } else if(what == VLCPlayer.access$readMsgPause(this.player)) {
         VLCPlayer.access$runPauseInternal(this.player);
      } else if(what == VLCPlayer.access$readMsgSetVolume(this.player)) {
         VLCPlayer.access$runSetVolume(this.player, (Float)msg.obj);
      } else if(what == VLCPlayer.access$readMsgSeekPosition(this.player)) {
         VLCPlayer.access$runSeekInternal(this.player, (Long)msg.obj);
      } else {
         return false;
      }

      return true;
   }

   MediaMessageCallback(VLCPlayer player) {
      this.player = player;
   }
}
