/*
 * Mutable pair of a nullable label and an index that together describe one subtitle choice. The
 * index starts at 0, which SubtitleTrackHandler treats as turning subtitles off.
 */
package com.brabetor.ltq.model;

import org.jetbrains.annotations.Nullable;

public final class SubtitleTrack {
   @Nullable
   private String label;
   private int index;

   public final void setLabel(@Nullable String label) {
      this.label = label;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setIndex(int index) {
      this.index = index;
   }
}
