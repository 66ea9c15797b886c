/*
 * One-argument function object that applies a chosen SubtitleTrack to a VideoPlayer. invoke casts
 * its argument and returns Unit.
 */
package com.brabetor.ltq.ui;

import media.player.core.VideoPlayer;

import com.brabetor.ltq.model.SubtitleTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SubtitleTrackHandler extends Lambda implements Function1 {
   /**
    * May be null, and then applyTrack does nothing in either branch.
    */
   final VideoPlayer player;

   // Index 0 turns subtitles off; any other index selects that track.
   public final void applyTrack(@NotNull SubtitleTrack track) {
      if(track.getIndex() == 0) {
         VideoPlayer currentPlayer = this.player;
         if(currentPlayer != null) {
            currentPlayer.disableSubtitles();
         }
      } else {
         VideoPlayer currentPlayer = this.player;
         if(currentPlayer != null) {
            // The index is passed on unchanged, so index 2 selects player track 2. Index 0 is used
            // for turning subtitles off and never reaches this call.
            currentPlayer.setSubtitleTrack(track.getIndex());
         }
      }

   }

   SubtitleTrackHandler(VideoPlayer player) {
      super(1);
      this.player = player;
   }

   @Override
   public Object invoke(Object track) {
      this.applyTrack((SubtitleTrack)track);
      return Unit.INSTANCE;
   }
}
