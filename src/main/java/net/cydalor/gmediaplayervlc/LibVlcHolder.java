/*
 * Holds one static LibVLC reference, read through getLibVlc, with a Companion singleton whose
 * release frees that instance.
 */
package net.cydalor.gmediaplayervlc;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.videolan.libvlc.LibVLC;

public final class LibVlcHolder {
   private static LibVLC libVlc;
   public static final LibVlcHolder.Companion Companion = new LibVlcHolder.Companion(null);

   public static final LibVLC getLibVlc() {
      return libVlc;
   }

   public static final class Companion {
      public final void release() {
         LibVLC vlc = LibVlcHolder.getLibVlc();
         // A null reference is skipped, so release does nothing when no instance is held.
         if(vlc != null) {
            vlc.release();
         }

      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
