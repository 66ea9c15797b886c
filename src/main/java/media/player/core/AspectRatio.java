package media.player.core;

/**
 * How the video fills the player. The first three values are cycled by index from the aspect
 * buttons, starting from AR_MATCH_PARENT, the player's initial value.
 */
public enum AspectRatio {
   AR_MATCH_PARENT,
   AR_4_3_FIT_PARENT,
   AR_16_9_FIT_PARENT
}
