package com.brabetor.ltq.activity;

import io.reactivex.functions.Consumer;

/**
 * Error sink that only prints the stack trace and swallows the error.
 */
final class ErrorLogConsumer6<T> implements Consumer<Throwable> {
  ErrorLogConsumer6() {
  }

  @Override
  public final void accept(Throwable it) {
    it.printStackTrace();
  }

  public static final ErrorLogConsumer6 INSTANCE = new ErrorLogConsumer6();
}
