package com.garvevia.tv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.dialogfragment.SleepDialog;
import com.garvevia.tv.util.MyLog;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.Map;

/**
 * The video page's player on GSY: share and more in the top bar, and in full screen also cast,
 * next, episodes, speed and ratio. Every button is passed to the page's OnShareClickListener,
 * which opens its pickers and calls back setSpeed, setRatio and setMySleep. The player tells the
 * page when a video is about to start (startPlay, so a resume position can be set), when it fails
 * (onSourceError), when it ends (onNextMovie, or the sleep screen when "播完本集" was chosen) and
 * when full screen is entered or left (onScreenChangge 1 or 0).
 */
public class CookieVideoPlayer extends StandardGSYVideoPlayer {

    /** Speeds by index; 2 is 1x. The pickers send these indexes. */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f};
    /** GSY show types by ratio index: 原始, 拉伸, 填充, 16:9, 4:3. */
    private static final int[] RATIO_TYPES = {GSYVideoType.SCREEN_TYPE_DEFAULT, GSYVideoType.SCREEN_MATCH_FULL,
            GSYVideoType.SCREEN_TYPE_FULL, GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.SCREEN_TYPE_4_3};
    private static final int DEFAULT_SPEED_INDEX = 2;

    private OnShareClickListener onShareClickListener;
    private ImageView ivShare;
    private TextView tvMore;
    private ImageView ivTv;
    private ImageView ivNext;
    private TextView tvSelect;
    private TextView tvSpeed;
    private TextView tvRatio;

    private int currentSpeedIndex = DEFAULT_SPEED_INDEX;
    /** "播完本集": stop and show the sleep screen when this video ends instead of playing on. */
    private boolean mySleep;
    /** Set by startAd until the video really plays, which is when onAdStart is reported. */
    private OnShareClickListener pendingAdListener;

    public CookieVideoPlayer(Context context) {
        super(context);
    }

    public CookieVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cookie_video_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivShare = findViewById(R.id.cookie_share);
        tvMore = findViewById(R.id.cookie_more);
        ivTv = findViewById(R.id.cookie_tv);
        ivNext = findViewById(R.id.cookie_next);
        tvSelect = findViewById(R.id.cookie_select);
        tvSpeed = findViewById(R.id.cookie_speed);
        tvRatio = findViewById(R.id.cookie_ratio);
        ivShare.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivTv.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvRatio.setOnClickListener(this);
    }

    @Override
    public CookieVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public boolean setUp(String url, String title) {
        return setUp(url, false, null, null, title);
    }

    /**
     * Plays the first url of the list (the pages pass one quality, "高清"), sending the headers
     * with every request.
     */
    public boolean setUp(List<SwitchVideoModel> urls, String title, Map<String, String> headers) {
        return setUp(urls.get(0).getUrl(), false, null, headers, title);
    }

    /**
     * Starts the video that was set up. The listener hears onAdStart once it really plays, so a
     * source that fails reports nothing. Type 1 is the only type the pages use.
     */
    public void startAd(int type, OnShareClickListener listener) {
        MyLog.d("TEST-----startAd type:" + type);
        pendingAdListener = listener;
        startPlayLogic();
    }

    /** Speed by index into SPEEDS (0.5x to 2x); other indexes are ignored. */
    public void setSpeed(int speedIndex) {
        if (speedIndex < 0 || speedIndex >= SPEEDS.length) {
            return;
        }
        currentSpeedIndex = speedIndex;
        setSpeed(SPEEDS[speedIndex]);
        // At 1x the button keeps the plain "倍速" label.
        tvSpeed.setText(speedIndex == DEFAULT_SPEED_INDEX
                ? getResources().getString(R.string.player_speed) : SPEEDS[speedIndex] + "X");
    }

    public int getCurrentSpeedIndex() {
        return currentSpeedIndex;
    }

    /** Picture ratio by index (原始, 拉伸, 填充, 16:9, 4:3); it applies to every player, this one at once. */
    public void setRatio(int ratioIndex) {
        if (ratioIndex < 0 || ratioIndex >= RATIO_TYPES.length) {
            return;
        }
        GSYVideoType.setShowType(RATIO_TYPES[ratioIndex]);
        changeTextureViewShowType();
        tvRatio.setText(getResources().getStringArray(R.array.player_ratio_names)[ratioIndex]);
    }

    /** The index of the current GSY show type; 0 (原始) for a type no index has. */
    public int getCurrentRatioIndex() {
        int type = GSYVideoType.getShowType();
        for (int i = 0; i < RATIO_TYPES.length; i++) {
            if (RATIO_TYPES[i] == type) {
                return i;
            }
        }
        return 0;
    }

    public void setMySleep(boolean mySleep) {
        this.mySleep = mySleep;
    }

    /** The black sleep screen shown when a sleep timer ends; a tap closes it. */
    public void showSleepDialog() {
        if (scanForActivity(getContext()) != null) {
            new SleepDialog(scanForActivity(getContext())).show();
        }
    }

    /** Loads the cover image shown until the video plays. */
    public void setThumbImage(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(imageView);
        Glide.with(this).load(url).into(imageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gsy_back) {
            // The page hears whether full screen was showing before the player leaves it.
            if (onShareClickListener != null) {
                onShareClickListener.onBack(isIfCurrentIsFullscreen());
            }
            super.onClick(v);
        } else if (onShareClickListener == null) {
            super.onClick(v);
        } else if (id == R.id.cookie_share) {
            onShareClickListener.onShareClick(isIfCurrentIsFullscreen() ? 1 : 0);
        } else if (id == R.id.cookie_more) {
            onShareClickListener.onMoreClick();
        } else if (id == R.id.cookie_tv) {
            onShareClickListener.onScreenTv();
        } else if (id == R.id.cookie_next) {
            onShareClickListener.onNextMovie();
        } else if (id == R.id.cookie_select) {
            onShareClickListener.onSelectPlayClick();
        } else if (id == R.id.cookie_speed) {
            onShareClickListener.onSpeedClick(currentSpeedIndex);
        } else if (id == R.id.cookie_ratio) {
            onShareClickListener.onRatioClick(getCurrentRatioIndex());
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onScreenModeChanged(boolean fullscreen) {
        int visibility = fullscreen ? VISIBLE : GONE;
        ivTv.setVisibility(visibility);
        ivNext.setVisibility(visibility);
        tvSelect.setVisibility(visibility);
        tvSpeed.setVisibility(visibility);
        tvRatio.setVisibility(visibility);
        if (onShareClickListener != null) {
            onShareClickListener.onScreenChangge(fullscreen ? 1 : 0);
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Before the media is prepared, so a seek set here is applied when it starts.
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (pendingAdListener != null) {
            OnShareClickListener listener = pendingAdListener;
            pendingAdListener = null;
            listener.onAdStart();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (mySleep) {
            mySleep = false;
            showSleepDialog();
            if (onShareClickListener != null) {
                onShareClickListener.onSleep();
            }
        } else if (onShareClickListener != null) {
            onShareClickListener.onNextMovie();
        }
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        pendingAdListener = null;
        MyLog.d("TEST------source error:" + getUrl());
        if (onShareClickListener != null) {
            onShareClickListener.onSourceError();
        }
    }

    /**
     * The page behind the player: its buttons, the play events and the full-screen changes.
     */
    public interface OnShareClickListener {
        /** screen: 0 normal, 1 full screen. */
        void onShareClick(int screen);

        void onScreenTv();

        void onNextMovie();

        /** Whether full screen was showing when back was pressed. */
        void onBack(boolean isFullScreen);

        void onSelectPlayClick();

        void onSpeedClick(int currentSpeedIndex);

        void onRatioClick(int currentRatioIndex);

        void onMoreClick();

        /** The video started by startAd is playing. */
        void onAdStart();

        /** A "播完本集" sleep ended with the video. */
        void onSleep();

        /** screen: 0 normal, 1 full screen. */
        void onScreenChangge(int screen);

        /** A video is about to be prepared; a seek set now applies when it starts. */
        void startPlay();

        void onSourceError();
    }
}
