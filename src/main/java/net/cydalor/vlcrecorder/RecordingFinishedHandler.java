/*
 * Completion callback for a StreamRecorder: drops it from the service's recorders by session id,
 * logs how many remain, and stops the service once none are left.
 */
package net.cydalor.vlcrecorder;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RecordingFinishedHandler extends Lambda implements Function1 {
   final RecordingService service;

   @Override
   public Object invoke(Object recorder) {
      handleRecordingFinished((StreamRecorder) recorder);
      return Unit.INSTANCE;
   }

   public final void handleRecordingFinished(@NotNull StreamRecorder recorder) {
      // Boxing the id calls remove(Object); an id that is not present leaves the collection
      // unchanged.
      RecordingService.getRecorders(this.service).remove(Integer.valueOf(recorder.getSessionId()));
      StringBuilder message = new StringBuilder();
      message.append("Removed ");
      message.append(recorder.getSessionId());
      message.append(" Remaining size is ");
      message.append(RecordingService.getRecorders(this.service).size());
      Log.d("RecordingService", message.toString());
      // Checked after removal, so with two recorders only the second one to finish stops the
      // service.
      if(RecordingService.getRecorders(this.service).isEmpty()) {
         RecordingService.stopRecordingService(this.service);
      }

   }

   RecordingFinishedHandler(RecordingService service) {
      super(1);
      this.service = service;
   }
}
