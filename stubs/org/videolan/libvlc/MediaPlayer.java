// Stand-in for org.videolan.libvlc.MediaPlayer (libvlc-android 3.x). A JVM can't decode, so this
// player keeps the state the app reads (opening/playing/paused/stopped/ended, time, length, volume,
// aspect, scale, subtitle tracks) and sends the Event types the app listens to, on the looper of
// the thread that made it. Opening a media checks that its source answers (HTTP 2xx or an existing
// file) and sends Playing or EncounteredError. With a ":sout=...dst=PATH..." option it records:
// the stream is copied from its URL into PATH until the source ends, ":run-time=" seconds pass or
// stop() is called, then Stopped is sent. Time only moves when setTime/advanceTime tell it to.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaPlayer {
    private static final Pattern SOUT_DST = Pattern.compile("file\\{dst=([^}]*)\\}");
    private static final int IDLE = 0, OPENING = 1, PLAYING = 2, PAUSED = 3, STOPPED = 4, ENDED = 5, ERROR = 6;

    private final LibVLC libVlc;
    private final Handler handler;
    private final Vout vout = new Vout();
    private Media media;
    private String location;
    private String soutPath;
    private long runTimeSeconds = -1L;
    private long startTimeSeconds = -1L;
    private EventListener listener;
    private volatile int state = IDLE;
    private volatile long time;
    private volatile long length;
    private int volume = 100;
    private String aspectRatio;
    private float scale;
    private TrackDescription[] spuTracks;
    private int spuTrack = -1;
    private boolean released;
    private volatile int generation;
    private volatile Thread worker;
    private volatile HttpURLConnection connection;

    public MediaPlayer(LibVLC libVlc) {
        this.libVlc = libVlc;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Takes the location and the options it acts on, so the caller may release the Media. */
    public void setMedia(Media media) {
        this.media = media;
        this.location = media != null ? media.getLocation() : null;
        this.soutPath = null;
        this.runTimeSeconds = -1L;
        this.startTimeSeconds = -1L;
        if (media == null) {
            return;
        }
        String sout = media.getOption("sout");
        if (sout != null) {
            Matcher matcher = SOUT_DST.matcher(sout);
            if (matcher.find()) {
                soutPath = matcher.group(1);
            }
        }
        String runTime = media.getOption("run-time");
        if (runTime != null) {
            runTimeSeconds = (long) Double.parseDouble(runTime);
        }
        String startTime = media.getOption("start-time");
        if (startTime != null) {
            startTimeSeconds = (long) Double.parseDouble(startTime);
        }
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (released || location == null) {
            return;
        }
        if (state == PAUSED) {
            state = PLAYING;
            send(Event.Playing, 0f);
            return;
        }
        if (state == PLAYING || state == OPENING) {
            return;
        }
        if (startTimeSeconds >= 0L) {
            time = startTimeSeconds * 1000L;
        }
        state = OPENING;
        send(Event.Opening, 0f);
        final int run = ++generation;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                open(run);
            }
        }, "MediaPlayer:open");
        worker = thread;
        thread.start();
    }

    private void open(int run) {
        InputStream in = null;
        OutputStream out = null;
        try {
            if (location.startsWith("http://") || location.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(location).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                connection = conn;
                int code = conn.getResponseCode();
                if (code < 200 || code > 299) {
                    fail(run);
                    return;
                }
                in = conn.getInputStream();
            } else {
                File file = new File(location.startsWith("file://") ? location.substring(7) : location);
                if (!file.isFile()) {
                    fail(run);
                    return;
                }
                in = new FileInputStream(file);
            }
            if (run != generation) {
                return;
            }
            state = PLAYING;
            send(Event.Playing, 0f);
            if (soutPath == null) {
                return;
            }
            // Recording: copy the stream into the file for the run-time.
            out = new FileOutputStream(soutPath);
            long deadline = runTimeSeconds >= 0L ? System.currentTimeMillis() + runTimeSeconds * 1000L : Long.MAX_VALUE;
            byte[] buffer = new byte[16384];
            int read;
            while (run == generation && System.currentTimeMillis() < deadline && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            if (run == generation) {
                fail(run);
            }
            return;
        } finally {
            close(in);
            close(out);
        }
        if (soutPath != null && run == generation) {
            generation++;
            state = STOPPED;
            send(Event.EndReached, 0f);
            send(Event.Stopped, 0f);
        }
    }

    private void fail(int run) {
        if (run == generation) {
            state = ERROR;
            send(Event.EncounteredError, 0f);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void pause() {
        if (state == PLAYING) {
            state = PAUSED;
            send(Event.Paused, 0f);
        }
    }

    /** Ends the open or the recording (waiting until the file is closed), then sends Stopped. */
    public void stop() {
        if (state == IDLE || state == STOPPED) {
            return;
        }
        cancelWorker();
        state = STOPPED;
        time = 0L;
        send(Event.Stopped, 0f);
    }

    private void cancelWorker() {
        generation++;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        Thread thread = worker;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(2000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
        connection = null;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = Math.max(0L, time);
        send(Event.TimeChanged, 0f);
    }

    public long getLength() {
        return length;
    }

    /** Test hook: the length the native engine would read from the stream. */
    public void setLength(long length) {
        this.length = length;
    }

    /** Test hook: playback time moves on by ms; reaching a known length ends the media. */
    public void advanceTime(long ms) {
        if (state != PLAYING) {
            return;
        }
        time += ms;
        send(Event.TimeChanged, 0f);
        if (length > 0L && time >= length) {
            time = length;
            state = ENDED;
            send(Event.EndReached, 0f);
        }
    }

    public int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public int getVolume() {
        return volume;
    }

    public void setAspectRatio(String aspect) {
        this.aspectRatio = aspect;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public TrackDescription[] getSpuTracks() {
        return spuTracks;
    }

    /** Test hook: the subtitle tracks the native engine would find in the stream. */
    public void setSpuTracks(TrackDescription[] tracks) {
        this.spuTracks = tracks;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int index) {
        boolean known = index == -1;
        if (spuTracks != null) {
            for (TrackDescription track : spuTracks) {
                known |= track.id == index;
            }
        }
        if (known) {
            spuTrack = index;
        }
        return known;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public LibVLC getLibVLC() {
        return libVlc;
    }

    public void release() {
        if (!released) {
            cancelWorker();
            released = true;
            listener = null;
        }
    }

    public boolean isReleased() {
        return released;
    }

    private void send(final int type, final float buffering) {
        final EventListener target = listener;
        if (target == null) {
            return;
        }
        final long eventTime = time;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onEvent(new Event(type, eventTime, buffering));
            }
        });
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int Vout = 0x112;

        public final int type;
        private final long timeChanged;
        private final float buffering;

        public Event(int type, long timeChanged, float buffering) {
            this.type = type;
            this.timeChanged = timeChanged;
            this.buffering = buffering;
        }

        public long getTimeChanged() {
            return timeChanged;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Vout implements IVLCVout {
        private boolean attached;
        private int width;
        private int height;
        private Object videoSurface;
        private Object subtitlesView;

        @Override
        public void setVideoSurface(android.view.Surface surface, android.view.SurfaceHolder holder) {
            this.videoSurface = surface;
        }

        @Override
        public void setSubtitlesView(android.view.SurfaceView view) {
            this.subtitlesView = view;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener listener) {
            attached = true;
        }

        @Override
        public void detachViews() {
            attached = false;
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }
    }
}
