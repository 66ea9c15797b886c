/*
 * Holds the settings a player reads when it opens a stream: location, autoplay, network caching
 * and stall timeout in ms, caching, hardware decoding, looping, user agent, volume and start
 * position. Several differently named setters write the same field, so the last call wins. For
 * example, setNetworkCaching(1500) followed by setBufferTime(3000) leaves getNetworkCaching() at
 * 3000. The getters read the fields directly and apply no conversion or range checks.
 */
package media.player.core;

/**
 * What a player plays and how. Callers name the same settings differently, so the extra setters
 * below store into the one field they stand for.
 */
public final class DataSource {
   private String url;
   private boolean autoPlay;
   // ms of network caching
   private long networkCaching;
   // ms before a stalled stream counts as failed
   private long timeout;
   private boolean caching;
   private boolean hardwareDecoding;
   private boolean looping;
   private String userAgent;
   /**
    * Only setMuted writes this field after construction, so it is always 100 or 0 and never a
    * value in between.
    */
   private float volume = 100.0F;
   private float startPosition;

   public final String getURL() {
      return this.url;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   /**
    * Reads the same url field as getURL, so setUrl and setSource can be used interchangeably.
    */
   public final String getSource() {
      return this.url;
   }

   public final void setSource(String source) {
      this.url = source;
   }

   public final boolean getAutoPlay() {
      return this.autoPlay;
   }

   public final void setAutoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
   }

   public final long getNetworkCaching() {
      return this.networkCaching;
   }

   public final void setNetworkCaching(long networkCaching) {
      this.networkCaching = networkCaching;
   }

   /**
    * Writes networkCaching, the same field that setNetworkCaching and setBufferTime write.
    */
   public final void setNetworkTimeout(long networkCaching) {
      this.networkCaching = networkCaching;
   }

   public final void setBufferTime(long networkCaching) {
      this.networkCaching = networkCaching;
   }

   /**
    * setTimeout, setRetryDelay, setReconnectDelay and setBufferTimeout all write this one field,
    * and getBufferTimeout reads it back.
    */
   public final void setTimeout(long timeout) {
      this.timeout = timeout;
   }

   public final void setRetryDelay(long timeout) {
      this.timeout = timeout;
   }

   public final void setReconnectDelay(long timeout) {
      this.timeout = timeout;
   }

   public final long getBufferTimeout() {
      return this.timeout;
   }

   public final void setBufferTimeout(long timeout) {
      this.timeout = timeout;
   }

   /**
    * setCache and setCaching write the same flag.
    */
   public final void setCache(boolean caching) {
      this.caching = caching;
   }

   public final void setCaching(boolean caching) {
      this.caching = caching;
   }

   public final boolean isHardwareDecoding() {
      return this.hardwareDecoding;
   }

   public final void setHardwareDecoding(boolean hardwareDecoding) {
      this.hardwareDecoding = hardwareDecoding;
   }

   public final boolean getHardwareDecoder() {
      return this.hardwareDecoding;
   }

   public final void setHardwareDecoder(boolean hardwareDecoding) {
      this.hardwareDecoding = hardwareDecoding;
   }

   /**
    * setHardwareDecoding, setHardwareDecoder, setHardwareAcceleration and setLowLatency all write
    * hardwareDecoding; isHardwareDecoding and getHardwareDecoder both read it.
    */
   public final void setHardwareAcceleration(boolean hardwareDecoding) {
      this.hardwareDecoding = hardwareDecoding;
   }

   public final void setLowLatency(boolean hardwareDecoding) {
      this.hardwareDecoding = hardwareDecoding;
   }

   // Looping also turns on http-reconnect and the caching options in the player.
   public final boolean isLooping() {
      return this.looping;
   }

   public final boolean getLooping() {
      return this.looping;
   }

   public final void setLooping(boolean looping) {
      this.looping = looping;
   }

   /**
    * setLooping, setAutoReconnect and setTrackSelection all write the looping flag that isLooping
    * and getLooping return.
    */
   public final void setAutoReconnect(boolean looping) {
      this.looping = looping;
   }

   public final void setTrackSelection(boolean looping) {
      this.looping = looping;
   }

   public final void setUserAgent(String userAgent) {
      this.userAgent = userAgent;
   }

   public final float getVolume() {
      return this.volume;
   }

   // Muted starts the stream at volume 0.
   public final void setMuted(boolean muted) {
      this.volume = muted ? 0.0F : 100.0F;
   }

   public final void setStartPosition(float startPosition) {
      this.startPosition = startPosition;
   }
}
