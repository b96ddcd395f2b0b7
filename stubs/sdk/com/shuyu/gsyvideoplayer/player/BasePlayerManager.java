/*
 * Stands in for the shared part of GSYVideoPlayer's player cores (the GSY/ijk renderer is not
 * served). Nothing is decoded. Preparing checks on a worker thread that the media can be opened:
 * an http(s) url must answer below 400 and a local file must exist. When the media is an HLS
 * playlist, its #EXTINF segment lengths add up to the duration (a master playlist is followed to
 * its first variant). Other media report duration 0. Once started, the position runs with the
 * clock at the set speed and the core completes when it reaches the duration.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * initVideoPlayer has to come first, because start and seekTo do nothing until its probe posts
 * onPrepared on the main looper. After release, both the probe's later post and any pending
 * completion are dropped, so a released core reports nothing. While paused, the position is
 * basePosition. While playing, it is basePosition plus the elapsed ms times speed, capped at a
 * known duration. Pause, seek and speed changes fold the running time into basePosition and
 * restart the clock. scheduleCompletion posts the end after the remaining ms divided by speed:
 * with duration 10000, position 4000 and speed 2, that is 3000 ms.
 */
public abstract class BasePlayerManager implements IPlayerManager {

    /** ijk's MEDIA_ERROR_IO, reported when the media cannot be opened. */
    public static final int MEDIA_ERROR_IO = -1004;

    private static final int TIMEOUT_MS = 10_000;
    private static final int MAX_PLAYLIST_CHARS = 4 * 1024 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean released;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                basePosition = duration;
                playing = false;
                callback.onCompletion();
            }
        }
    };

    @Override
    public void initVideoPlayer(Context context, final String url, final Map<String, String> headers,
                                boolean cache, File cachePath, Callback callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long probed = probe(url, headers);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                duration = probed;
                                prepared = true;
                                BasePlayerManager.this.callback.onPrepared();
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                BasePlayerManager.this.callback.onError(MEDIA_ERROR_IO, 0);
                            }
                        }
                    });
                }
            }
        }, "gsy-prepare").start();
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            mainHandler.removeCallbacks(completion);
        }
    }

    @Override
    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        long target = Math.max(0, position);
        basePosition = duration > 0 ? Math.min(target, duration) : target;
        if (playing) {
            startedAt = SystemClock.elapsedRealtime();
            scheduleCompletion();
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long position = basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        mainHandler.removeCallbacks(completion);
    }

    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        if (duration > 0) {
            mainHandler.postDelayed(completion, Math.max(0, (long) ((duration - basePosition) / speed)));
        }
    }

    /** Duration in ms (0 when unknown); throws when the media cannot be opened. */
    static long probe(String url, Map<String, String> headers) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no url");
        }
        String playlist = readPlaylist(url, headers);
        if (playlist == null) {
            return 0;
        }
        long ms = sumSegments(playlist);
        if (ms == 0) {
            String variant = firstVariant(playlist);
            if (variant != null) {
                String variantUrl = new URL(new URL(url), variant).toString();
                String media = readPlaylist(variantUrl, headers);
                ms = media == null ? 0 : sumSegments(media);
            }
        }
        return ms;
    }

    /** The playlist text, or null when the media is not an HLS playlist. */
    private static String readPlaylist(String url, Map<String, String> headers) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code);
            }
            in = connection.getInputStream();
        } else if (url.startsWith("file://") || url.startsWith("/")) {
            File file = new File(url.startsWith("file://") ? url.substring("file://".length()) : url);
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            in = new FileInputStream(file);
        } else {
            throw new IOException("unsupported url " + url);
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String first = reader.readLine();
            if (first == null || !first.replace("\uFEFF", "").trim().startsWith("#EXTM3U")) {
                return null;
            }
            StringBuilder text = new StringBuilder(first).append('\n');
            String line;
            while ((line = reader.readLine()) != null && text.length() < MAX_PLAYLIST_CHARS) {
                text.append(line).append('\n');
            }
            return text.toString();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long sumSegments(String playlist) {
        double seconds = 0;
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                try {
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } catch (NumberFormatException ignored) {
                    // A malformed segment length adds nothing.
                }
            }
        }
        return (long) (seconds * 1000);
    }

    private static String firstVariant(String playlist) {
        boolean streamInf = false;
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                streamInf = true;
            } else if (streamInf && !line.isEmpty() && !line.startsWith("#")) {
                return line;
            }
        }
        return null;
    }
}
