package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer2<T> implements Consumer<Throwable> {
  ErrorLogConsumer2() {
  }

  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  public static final ErrorLogConsumer2 INSTANCE = new ErrorLogConsumer2();
}
