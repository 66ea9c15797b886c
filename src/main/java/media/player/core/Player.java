package media.player.core;

/**
 * A player that plays a DataSource. Listener interfaces and PlaybackState live here.
 */
public interface Player {
   void setDataSource(DataSource dataSource);

   /** Starts the data source at seekTime ms. */
   void play(long seekTime);

   /** Stops and releases the engine; state is reported as the previous state. */
   void stop(PlaybackState state);

   void seekTo(long position);

   void setVolume(float volume);

   void onStateChange(PlaybackState targetState);

   void setOnErrorListener(OnErrorListener listener);

   enum PlaybackState {
      IDLE,
      BUFFERING,
      PLAYING,
      PAUSED,
      SEEKING,
      STOPPED,
      COMPLETED,
      RELEASED
   }

   interface OnStateChangedListener {
      void onStateChanged(PlaybackState state);
   }

   interface OnErrorListener {
      void onError(int what, int extra);
   }

   /** Gets status codes such as VideoPlayer.Companion.getStateEnded(). */
   interface OnInfoListener {
      void onStateChanged(int status, int progress);
   }

   interface OnBufferingUpdateListener {
      void onBufferingUpdate(int percent);
   }

   interface OnVideoSizeChangedListener {
      void onVideoSizeChanged(int width, int height);
   }

   /**
    * Default-argument bridges: bit 0 of mask selects the default of the first argument.
    */
   final class DefaultImpls {
      public static void play(Player player, long seekTime, int mask, Object unused) {
         player.play((mask & 1) != 0 ? 0L : seekTime);
      }

      public static void stop(Player player, PlaybackState state, int mask, Object unused) {
         player.stop((mask & 1) != 0 ? PlaybackState.IDLE : state);
      }
   }
}
