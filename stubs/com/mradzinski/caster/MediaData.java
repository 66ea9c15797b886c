// Stand-in for Caster's MediaData (com.mradzinski.caster, not served): what is sent to a cast device.
package com.mradzinski.caster;

public class MediaData {
    public final String url;
    public int streamType;
    public String contentType;
    public int mediaType;
    public String title;

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {
        private final MediaData data;

        public Builder(String url) {
            this.data = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            this.data.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.data.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            this.data.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            this.data.title = title;
            return this;
        }

        public MediaData build() {
            return this.data;
        }
    }
}
