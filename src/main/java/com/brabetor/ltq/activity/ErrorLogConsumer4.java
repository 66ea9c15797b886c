package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer4<T> implements Consumer<Throwable> {
  ErrorLogConsumer4() {
  }

  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  public static final ErrorLogConsumer4 INSTANCE = new ErrorLogConsumer4();
}
