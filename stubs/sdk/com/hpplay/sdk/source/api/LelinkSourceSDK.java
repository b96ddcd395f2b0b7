// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.api.LelinkSourceSDK: binds, connects to a
// receiver found by LelinkServiceManager and pushes media to it. There is no TV: this class plays the receiver.
// It reads the pushed playlist for its length (the sum of an HLS playlist's #EXTINF durations; 0 = unknown for
// anything else), then "plays" it, ticking onPositionUpdate once a second from a Handler on the main looper.
// Every listener call is made on the main thread; a listener is read when the call is delivered.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class LelinkSourceSDK {
    /** onError "what" for a push the receiver could not play; "extra" is the HTTP status, or -1. */
    public static final int PUSH_ERROR_PLAY_FAILED = 210010;
    /** onError "what" for a push without a connected receiver. */
    public static final int PUSH_ERROR_NOT_CONNECTED = 210011;

    private static final long TICK_MS = 1000;
    private static final int VOLUME_STEP = 10;
    private static final int TIMEOUT_MS = 5000;

    private static LelinkSourceSDK sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean bound;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private LelinkServiceInfo connected;

    /** Counts pushes, so a playlist read for an older push is dropped. */
    private int session;
    private boolean hasMedia;
    private boolean playing;
    private long duration;
    private long position;
    private int volume = 50;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position++;
            boolean ended = duration > 0 && position >= duration;
            if (ended) {
                position = duration;
                playing = false;
            }
            ILelinkPlayerListener l = playListener;
            if (l != null) {
                l.onPositionUpdate(duration, position);
                if (ended) {
                    l.onCompletion();
                }
            }
            if (!ended) {
                main.postDelayed(this, TICK_MS);
            }
        }
    };

    private LelinkSourceSDK() {
    }

    public static synchronized LelinkSourceSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LelinkSourceSDK();
        }
        return sInstance;
    }

    /** Succeeds when an app id and secret are given; nothing is checked with a server. */
    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        final boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        bound = ok;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBindCallback(ok);
                }
            }
        });
    }

    /** Drops the connection and the listeners without reporting, as an unbound SDK says nothing more. */
    public void unBindSdk() {
        endMedia();
        bound = false;
        connected = null;
        connectListener = null;
        playListener = null;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        this.playListener = listener;
    }

    /** Connects to an online receiver once bound; otherwise reports a failed connection. */
    public void connect(final LelinkServiceInfo info) {
        final boolean ok = bound && info != null && info.isOnLine();
        if (ok) {
            connected = info;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                IConnectListener l = connectListener;
                if (l == null) {
                    return;
                }
                if (ok) {
                    l.onConnect(info, IConnectListener.TYPE_LELINK);
                } else {
                    l.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
                }
            }
        });
    }

    /** Closes the connection to that receiver (and ends what it plays); reports only if it was connected. */
    public void disConnect(final LelinkServiceInfo info) {
        if (connected == null || (info != null && info != connected)) {
            return;
        }
        connected = null;
        endMedia();
        deliverDisconnect(info);
    }

    private void deliverDisconnect(final LelinkServiceInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IConnectListener l = connectListener;
                if (l != null) {
                    l.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
                }
            }
        });
    }

    /** Loads the media as the receiver would (onLoading), then starts playing it from 0 (onStart). */
    public void startPlayMedia(final LelinkPlayerInfo info) {
        endMedia();
        if (connected == null || info == null || TextUtils.isEmpty(info.url)) {
            deliverError(connected == null ? PUSH_ERROR_NOT_CONNECTED : PUSH_ERROR_PLAY_FAILED, -1);
            return;
        }
        final int mySession = ++session;
        hasMedia = true;
        position = 0;
        duration = 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null && mySession == session) {
                    l.onLoading();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length;
                int status;
                try {
                    length = readDuration(info.url, info.header, 2);
                    status = 0;
                } catch (HttpStatusException e) {
                    length = -1;
                    status = e.status;
                } catch (Exception e) {
                    length = -1;
                    status = -1;
                }
                final long len = length;
                final int st = status;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mySession != session) {
                            return;
                        }
                        if (len < 0) {
                            hasMedia = false;
                            deliverError(PUSH_ERROR_PLAY_FAILED, st);
                            return;
                        }
                        duration = len;
                        playing = true;
                        ILelinkPlayerListener l = playListener;
                        if (l != null) {
                            l.onStart();
                        }
                        main.postDelayed(tick, TICK_MS);
                    }
                });
            }
        }, "lebo-receiver").start();
    }

    /** Ends what the receiver plays and reports onStop; nothing happens when nothing was pushed. */
    public void stopPlay() {
        if (!hasMedia) {
            return;
        }
        endMedia();
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onStop();
                }
            }
        });
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        main.removeCallbacks(tick);
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onPause();
                }
            }
        });
    }

    /** Resumes paused media; media that has ended stays ended. */
    public void resume() {
        if (!hasMedia || playing || (duration > 0 && position >= duration)) {
            return;
        }
        playing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onStart();
                }
            }
        });
        main.postDelayed(tick, TICK_MS);
    }

    /** Seeks to a second, kept between 0 and the length when the length is known. */
    public void seekTo(int seconds) {
        if (!hasMedia) {
            return;
        }
        long target = Math.max(0, seconds);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        position = target;
        final int pos = (int) target;
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onSeekComplete(pos);
                    l.onPositionUpdate(duration, position);
                }
            }
        });
    }

    public void addVolume() {
        changeVolume(VOLUME_STEP);
    }

    public void subVolume() {
        changeVolume(-VOLUME_STEP);
    }

    /** The receiver's volume runs from 0 to 100; onVolumeChanged gets that percentage. */
    private void changeVolume(int delta) {
        if (connected == null) {
            return;
        }
        volume = Math.max(0, Math.min(100, volume + delta));
        final float percent = volume;
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onVolumeChanged(percent);
                }
            }
        });
    }

    private void endMedia() {
        session++;
        hasMedia = false;
        playing = false;
        main.removeCallbacks(tick);
    }

    private void deliverError(final int what, final int extra) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ILelinkPlayerListener l = playListener;
                if (l != null) {
                    l.onError(what, extra);
                }
            }
        });
    }

    /**
     * Seconds of media behind url: the #EXTINF sum of an HLS media playlist, following the first variant of a
     * master playlist (up to depth levels); 0 when the media is not a playlist. Throws when it cannot be fetched.
     */
    private static long readDuration(String url, String headerJson, int depth) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        if (!TextUtils.isEmpty(headerJson)) {
            JSONObject headers = new JSONObject(headerJson);
            for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                String name = it.next();
                conn.setRequestProperty(name, headers.optString(name));
            }
        }
        try {
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new HttpStatusException(status);
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                return 0;
            }
            double seconds = 0;
            boolean variantNext = false;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variantNext = true;
                } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                    return depth > 0 ? readDuration(new URL(new URL(url), line).toString(), headerJson, depth - 1) : 0;
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                }
            }
            return Math.round(seconds);
        } finally {
            conn.disconnect();
        }
    }

    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
