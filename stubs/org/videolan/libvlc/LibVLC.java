// Stand-in for org.videolan.libvlc.LibVLC (libvlc-android 3.x): the engine instance that Media and
// MediaPlayer are made from. The native engine can't run on a JVM; this one keeps its options and
// released flag, and MediaPlayer does the work a JVM can do (state, events, stream copy).
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final Context context;
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context) {
        this(context, null);
    }

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<String>();
    }

    public Context getAppContext() {
        return context;
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
