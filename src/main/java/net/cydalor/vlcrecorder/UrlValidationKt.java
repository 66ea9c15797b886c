package net.cydalor.vlcrecorder;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public final class UrlValidationKt {
   public static final boolean isValidUrl(@NotNull String url) {
      // A string counts as valid exactly when HttpUrl.parse returns non-null.
      return HttpUrl.parse(url) != null;
   }
}
