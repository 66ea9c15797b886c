/*
 * Throwable that carries the whole OkHttp Response and uses the response's status message as its
 * own message, so a catcher can inspect the status code and body.
 */
package com.brabetor.ltq.ui;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class HttpException extends Throwable {
   @NotNull
   private final Response response;

   @NotNull
   public final Response getResponse() {
      return this.response;
   }

   public HttpException(@NotNull Response response) {
      super(response.message());
      this.response = response;
   }
}
