package net.cydalor.vlcrecorder;

import i.B;

import org.jetbrains.annotations.NotNull;

public final class UrlValidationKt {
   public static final boolean isValidUrl(@NotNull String $this$isValidUrl) {
      // A string counts as valid exactly when B.d returns non-null.
      return B.d($this$isValidUrl) != null;
   }
}
