package media.player.core;

import com.brabetor.ltq.ChannelMatchPredicate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.brabetor.ltq.model.SubtitleTrack;

/**
 * A Player with subtitle tracks. Companion holds the warning check players run when created and
 * the info status sent when a stream ends.
 */
public interface VideoPlayer extends Player {
   Companion Companion = new Companion();

   int getSelectedTrack();

   List<SubtitleTrack> getSubtitlesTrackList();

   void setSubtitleTrack(int id);

   void disableSubtitles();

   final class Companion {
      // The check stays in force: it compares the app's encoded base URL with App's key.
      private final Function1<Unit, Boolean> warningCheck = ChannelMatchPredicate.INSTANCE;

      public final Function1<Unit, Boolean> getWarningCheck() {
         return this.warningCheck;
      }

      public final int getStateEnded() {
         return 4;
      }

      private Companion() {
      }
   }
}
