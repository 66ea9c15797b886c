// Stand-in for org.videolan.libvlc.IVLCVout (libvlc-android 3.x video output): keeps the
// surfaces, window size and attached flag; no frames are drawn on a JVM.
package org.videolan.libvlc;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoSurface(Surface surface, SurfaceHolder holder);

    void setSubtitlesView(SurfaceView view);

    void setWindowSize(int width, int height);

    void attachViews(OnNewVideoLayoutListener listener);

    void detachViews();

    boolean areViewsAttached();

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
    }
}
