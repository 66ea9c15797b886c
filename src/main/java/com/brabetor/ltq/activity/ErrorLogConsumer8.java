package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer8<T> implements Consumer<Throwable> {
   public static final ErrorLogConsumer8 INSTANCE = new ErrorLogConsumer8();

   ErrorLogConsumer8() {
   }

   @Override
   public final void accept(Throwable it) {
      it.printStackTrace();
   }
}
