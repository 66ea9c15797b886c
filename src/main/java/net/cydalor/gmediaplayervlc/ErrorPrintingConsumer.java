package net.cydalor.gmediaplayervlc;

/**
 * Prints the error and does not rethrow. It is stateless, so one shared instance is reused.
 */
final class ErrorPrintingConsumer<T> implements d.b.d.d_2<Throwable> {
   public static final ErrorPrintingConsumer instance = new ErrorPrintingConsumer();

   @Override
   public final void accept(Throwable it) {
      it.printStackTrace();
   }
}
