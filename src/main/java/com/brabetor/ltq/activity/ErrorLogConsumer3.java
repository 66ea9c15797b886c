package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer3<T> implements Consumer<Throwable> {
  ErrorLogConsumer3() {
  }

  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  public static final ErrorLogConsumer3 INSTANCE = new ErrorLogConsumer3();
}
