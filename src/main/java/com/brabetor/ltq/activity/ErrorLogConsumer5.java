package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer5<T> implements Consumer<Throwable> {
  ErrorLogConsumer5() {
  }

  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  public static final ErrorLogConsumer5 INSTANCE = new ErrorLogConsumer5();
}
