package media.player.core;

/**
 * A view that renders for a player. The player releases it together with its engine.
 */
public interface VideoView {
   void release();
}
