// Stand-in for Caster's CasterPlayer (com.mradzinski.caster, not served): plays media on a cast device; there is none.
package com.mradzinski.caster;

public class CasterPlayer {
    private MediaData media;

    public void loadMediaAndPlay(MediaData mediaData) {
        this.media = mediaData;
    }
}
