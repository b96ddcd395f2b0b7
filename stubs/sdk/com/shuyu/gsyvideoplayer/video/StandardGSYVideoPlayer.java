/*
 * Stands in for GSYVideoPlayer's StandardGSYVideoPlayer (the GSY/ijk renderer is not served): a
 * FrameLayout with a start, full-screen, back and lock button, a title and a thumb. It keeps the
 * url, title, headers, speed, seek-on-start and full-screen state and moves through GSY's play
 * states (normal, preparing, playing and pause, auto-complete or error) as the shared
 * GSYVideoManager reports. Nothing is decoded or drawn. Full screen moves this same view into the
 * activity's content frame (GSY shows a copy there) and back.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvevia.tv.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

/**
 * Only the view set as GSYVideoManager's listener owns the media. prepareVideo first sends the
 * previous owner onCompletion, which puts it back to normal, and then takes over. setUp and
 * release give up the media only when this view holds it. Seeks, resumes and speed changes reach
 * the shared core only from the owner. onPrepared acts only in the preparing state: it starts
 * playback and applies a pending seek-on-start once. An error releases the core but leaves this
 * view as the listener.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected boolean mCache;
    protected File mCachePath;
    protected float mSpeed = 1f;
    protected long mSeekOnStart = -1;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockLand;
    protected boolean mOnlyRotateLand;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mLockCurScreen;

    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;

    /** Where the view sat before full screen, to put it back. */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;
    private int mNormalOrientation;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    /** Inflates the layout and finds the controls; subclasses find theirs after calling this. */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.gsy_start);
        mFullscreenButton = findViewById(R.id.gsy_fullscreen);
        mBackButton = findViewById(R.id.gsy_back);
        mLockScreen = findViewById(R.id.gsy_lock_screen);
        mTitleTextView = findViewById(R.id.gsy_title);
        mThumbImageViewLayout = findViewById(R.id.gsy_thumb);
        mTopContainer = findViewById(R.id.gsy_layout_top);
        mBottomContainer = findViewById(R.id.gsy_layout_bottom);
        mLoadingProgressBar = findViewById(R.id.gsy_loading);
        mStartButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mLockScreen.setOnClickListener(this);
        mLockScreen.setVisibility(GONE);
    }

    /**
     * Sets the media. A player that owns the shared media lets it go first, so the old video
     * stops here.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares and plays at once, without the start button's Wi-Fi prompt. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        GSYVideoManager manager = getGSYVideoManager();
        GSYMediaPlayerListener owner = manager.listener();
        if (owner != null && owner != this) {
            owner.onCompletion();
        }
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), mUrl, mMapHeadData, mCache, mCachePath, mSpeed);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gsy_start) {
            clickStartIcon();
        } else if (id == R.id.gsy_fullscreen) {
            if (mIfCurrentIsFullscreen) {
                exitWindowFullscreen();
            } else {
                startWindowFullscreen(getContext(), false, true);
            }
        } else if (id == R.id.gsy_back) {
            if (mIfCurrentIsFullscreen) {
                exitWindowFullscreen();
            }
        } else if (id == R.id.gsy_lock_screen) {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setSelected(mLockCurScreen);
            int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
            mTopContainer.setVisibility(controls);
            mBottomContainer.setVisibility(controls);
            mStartButton.setVisibility(controls);
        }
    }

    /** Start, pause, resume or replay, by state. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getContext(), R.string.gsy_no_url, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                if (mNeedShowWifiTip && !isLocalUrl(mUrl) && !isWifiConnected()) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_PLAYING:
                getGSYVideoManager().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                break;
            case CURRENT_STATE_PAUSE:
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
            default:
                break;
        }
    }

    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.gsy_tips_not_wifi)
                .setPositiveButton(R.string.gsy_tips_not_wifi_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startPlayLogic();
                    }
                })
                .setNegativeButton(R.string.gsy_tips_not_wifi_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static boolean isLocalUrl(String url) {
        return url.startsWith("file://") || url.startsWith("/")
                || url.startsWith("http://127.0.0.1") || url.startsWith("http://localhost");
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager manager = getGSYVideoManager();
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onError(int what, int extra) {
        getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && getGSYVideoManager().listener() == this) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected void changeUiToNormal() {
        mLoadingProgressBar.setVisibility(GONE);
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        mLoadingProgressBar.setVisibility(VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        mLoadingProgressBar.setVisibility(GONE);
        mThumbImageViewLayout.setVisibility(GONE);
    }

    protected void changeUiToPauseShow() {
        mLoadingProgressBar.setVisibility(GONE);
    }

    protected void changeUiToCompleteShow() {
        mLoadingProgressBar.setVisibility(GONE);
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    protected void changeUiToError() {
        mLoadingProgressBar.setVisibility(GONE);
    }

    protected void updateStartImage() {
        mStartButton.setVisibility(mCurrentState == CURRENT_STATE_PREPAREING || mLockCurScreen ? INVISIBLE : VISIBLE);
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? R.drawable.gsy_pause : R.drawable.gsy_play);
    }

    /**
     * Shows this player over the whole activity: it moves into the content frame, turns to
     * landscape and, with statusBar, hides the status bar. Called again while full screen (the
     * full-screen view's own button), it goes back. actionBar is taken for an activity without one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return this;
        }
        if (mIfCurrentIsFullscreen) {
            exitWindowFullscreen();
            return this;
        }
        mNormalParent = (ViewGroup) getParent();
        if (mNormalParent != null) {
            mNormalIndex = mNormalParent.indexOfChild(this);
            mNormalLayoutParams = getLayoutParams();
            mNormalParent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mNormalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(mLockLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setImageResource(R.drawable.gsy_shrink);
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        onScreenModeChanged(true);
        return this;
    }

    /** Puts the player back where it was before full screen. */
    public void exitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = scanForActivity(getContext());
        ViewGroup content = (ViewGroup) getParent();
        if (content != null) {
            content.removeView(this);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalLayoutParams);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(mNormalOrientation);
        }
        mIfCurrentIsFullscreen = false;
        if (mLockCurScreen) {
            onClick(mLockScreen);
        }
        mFullscreenButton.setImageResource(R.drawable.gsy_enlarge);
        mLockScreen.setVisibility(GONE);
        onScreenModeChanged(false);
    }

    /** Hook for subclasses after full screen was entered or left. */
    protected void onScreenModeChanged(boolean fullscreen) {
    }

    /** Re-lays out the render view for GSYVideoType's show type; nothing is drawn here, so only a layout pass is asked. */
    protected void changeTextureViewShowType() {
        requestLayout();
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This returns this same view even in full screen, because the view itself moves into the
     * content frame; GSY returns its full-screen copy while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long position) {
        if (getGSYVideoManager().listener() == this && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(position);
        }
    }

    /** A position in ms that the next prepare seeks to once playing. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void release() {
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public Map<String, String> getMapHeadData() {
        return mMapHeadData;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Kept for GSY's sensor rotation, which the stand-in does not follow. */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mOnlyRotateLand = onlyRotateLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** Kept for GSY's full-screen animation, which the stand-in does not draw. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }
}
