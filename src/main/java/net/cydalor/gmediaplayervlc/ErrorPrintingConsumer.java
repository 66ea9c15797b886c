/*
 * Shared Rx error consumer whose accept prints the throwable's stack trace and otherwise drops the
 * error.
 */
package net.cydalor.gmediaplayervlc;

import io.reactivex.functions.Consumer;

final class ErrorPrintingConsumer<T> implements Consumer<Throwable> {
   public static final ErrorPrintingConsumer instance = new ErrorPrintingConsumer();

   @Override
   public final void accept(Throwable error) {
      error.printStackTrace();
   }
}
