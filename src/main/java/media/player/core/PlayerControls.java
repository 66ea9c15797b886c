package media.player.core;

import media.player.core.Player.PlaybackState;

/**
 * The on-screen controller a player drives: visibility, loader, a short info text and state
 * changes.
 */
public interface PlayerControls {
   boolean isShowing();

   void hide();

   void show(boolean loading);

   // Default-argument form: loading is false.
   default void show() {
      this.show(false);
   }

   void showInfo(String info);

   void showLoader();

   void hideLoader();

   void onStateChanged(PlaybackState current, PlaybackState target);
}
