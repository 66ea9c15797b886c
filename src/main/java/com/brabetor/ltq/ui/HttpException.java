package com.brabetor.ltq.ui;

import i.N;

import org.jetbrains.annotations.NotNull;

public final class HttpException extends Throwable {
   @NotNull
   private final N response;

   @NotNull
   public final N getResponse() {
      return this.response;
   }

   public HttpException(@NotNull N response) {
      super(response.n());
      this.response = response;
   }
}
