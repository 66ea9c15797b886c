/*
 * Dispatches Handler messages by comparing msg.what with the message codes VLCPlayer exposes, then
 * calls the matching VLCPlayer action with msg.obj cast to the type that action takes. The seek
 * time and seek position are Long, the volume is Float, and stop and state change take a
 * PlaybackState. An unknown code returns false, so the Handler goes on to its own handleMessage.
 */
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
      // The codes are read from the player at run time, so they are compared in an if-chain rather
      // than a switch.
      if(what == VLCPlayer.readMsgSeekTime(this.player)) {
         VLCPlayer.runStartPlayback(this.player, (Long)msg.obj);
      } else if(what == VLCPlayer.readMsgStart(this.player)) {
         VLCPlayer.runPlayInternal(this.player);
      } else if(what == VLCPlayer.readMsgStop(this.player)) {
         // Without a state in the message (sendStop) the default, IDLE, is reported.
         VLCPlayer.releaseWithStateOrDefault(this.player, (PlaybackState)msg.obj, msg.obj == null ? 1 : 0, null);
      } else if(what == VLCPlayer.readMsgStateChange(this.player)) {
         // The player's current state is passed as the previous state of the transition.
         VLCPlayer.runUpdateState(this.player, (PlaybackState)msg.obj, this.player.getPlayerState());
      } else if(what == VLCPlayer.readMsgPause(this.player)) {
         VLCPlayer.runPauseInternal(this.player);
      } else if(what == VLCPlayer.readMsgSetVolume(this.player)) {
         VLCPlayer.runSetVolume(this.player, (Float)msg.obj);
      } else if(what == VLCPlayer.readMsgSeekPosition(this.player)) {
         VLCPlayer.runSeekInternal(this.player, (Long)msg.obj);
      } else {
         return false;
      }

      return true;
   }

   MediaMessageCallback(VLCPlayer player) {
      this.player = player;
   }
}
