/*
 * A JZVD-based video player view that adds share, episode-select, speed, aspect-ratio, cast, lock,
 * next and 15-second skip buttons, and reports each tap, screen-mode change, playback start,
 * completion and error to one OnShareClickListener. It also replaces the surface touch handling: a
 * lock mode where taps only flash the lock icon, double-tap play/pause, and fullscreen swipes that
 * pick seek, brightness or volume from the first axis to pass THRESHOLD. The screen mode and
 * playback-state callbacks inherited from the base player decide which of the extra controls are
 * shown. The chosen speed index is kept in jzDataSource.objects[0], so it outlives a rebuilt view
 * and is read back each time the speed label is shown.
 */
package com.garvevia.tv.widget;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.garvevia.tv.R;
import com.garvevia.tv.util.MyLog;

import java.util.Timer;

/**
 * Every callback goes through onShareClickListener and is null-checked, so without a listener the
 * buttons still run the base player's behaviour but report nothing.
 */
public class TomatoJzvdStdView extends MyJzvdStd {

    /**
     * Set only through setShareClickListener; receives the share, select, speed, cast, next,
     * ratio, back, screen-mode, start, completion and error events.
     */
    private OnShareClickListener onShareClickListener;
    private LinearLayout llBottomControl;
    public TextView tvSelect;
    public ImageView tvButton;
    public ImageView startBottom;
    public ImageView shareButton;
    public TextView tvSpeed;
    /**
     * Index into the getSpeedFromIndex table (0 to 6); 2 means normal 1x speed and is what the
     * speed label starts from.
     */
    int currentSpeedIndex = 2;
    public TextView tvRatio;
    public ImageView tvTV;
    public ImageView ivLock;
    public ImageView ivNext;
    public ImageView ivFastForward;
    public ImageView ivFastRewind;
    private LinearLayout layoutBatteryTime;
    private FrameLayout frameLayout;
    /**
     * Index into the getRatioFromIndex table (0 to 4); it is only stored and reported back to the
     * listener, while the listener decides what the ratio change does.
     */
    int currentRatioIndex = 0;
    /**
     * When false, showWifiDialog skips the mobile-data prompt and keeps playing.
     */
    private boolean isShowWifiDialog = true;

    public TomatoJzvdStdView(Context context) {
        super(context);
    }

    public TomatoJzvdStdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(final Context context) {
        // The base init must run first: it inflates the layout from getLayoutId and sets
        // backButton, and the lookups below would get nothing without it.
        super.init(context);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        layoutBatteryTime = findViewById(R.id.battery_time_layout);
        llBottomControl = findViewById(R.id.ll_bottom_control);
        tvSelect = findViewById(R.id.tv_select); //选集
        tvSelect.setOnClickListener(this);
        startBottom = findViewById(R.id.start_bottom); //底部播放按钮
        tvSpeed = findViewById(R.id.tv_speed); //倍速播放
        tvSpeed.setOnClickListener(this);
        tvRatio = findViewById(R.id.tv_ratio);
        tvRatio.setOnClickListener(this);
        tvTV = findViewById(R.id.tv);
        tvTV.setOnClickListener(this);
        ivLock = findViewById(R.id.iv_lock);
        ivLock.setOnClickListener(this);
        ivNext = findViewById(R.id.next);
        ivNext.setOnClickListener(this);
        frameLayout = findViewById(R.id.surface_container);

        // backButton is registered again with this view so that onClick below can send back
        // presses to the listener instead of the base handling.
        backButton.setOnClickListener(this);
        ivFastForward = findViewById(R.id.iv_video_fast_forward);
        ivFastForward.setOnClickListener(this);
        ivFastRewind = findViewById(R.id.iv_video_fast_rewind);
        ivFastRewind.setOnClickListener(this);

    }

    @Override
    public void showProgressDialog(float deltaX,
                                   String seekTime, long seekTimePosition,
                                   String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in init; a missing one leaves the field null
        // and its setOnClickListener call throws.
        return R.layout.layout_std_with_share_button;
    }

    @Override
    public void onClick(View v) {
        // Back is handled alone and skips super.onClick; every other id goes to the base player
        // first (screen toggle, start and so on), then to the matching branch below.
        int i = v.getId();
        if (i == R.id.back) { //顶部返回按钮
            if (onShareClickListener != null) {
                // backPress() runs the base back handling, and its boolean result is passed on so
                // the listener can tell if the player used the press.
                onShareClickListener.onBack(backPress());
            }
        } else {
            super.onClick(v); // 底下的屏幕模式切换，开始按钮
            if (i == R.id.share) { //分享
                if (onShareClickListener != null) {
                    onShareClickListener.onShareClick(screen);
                }
            }
            if (i == R.id.tv_select) { //选集
                if (onShareClickListener != null) {
                    onShareClickListener.onSelectPlayClick();
                }
            }
            if (i == R.id.tv_speed) { //倍速播放
                if (onShareClickListener != null) {
                    onShareClickListener.onSpeedClick(currentSpeedIndex);
                }
            }
            if (i == R.id.tv) { //投屏
                if (onShareClickListener != null) {
                    onShareClickListener.onScreenTv();
                }
            }
            if (i == R.id.next) {//下一视频
                if (onShareClickListener != null) {
                    onShareClickListener.onNextMovie();
                }
            }
            if (i == R.id.tv_ratio) {
                if (onShareClickListener != null) {
                    onShareClickListener.onRatioClick(currentRatioIndex);
                }
            }
            // The selected state of the lock icon is the lock flag that onTouch checks. Unlocking
            // shows the hidden controls again, and locking hides visible ones; both go through
            // onClickUiToggle and restart the auto-hide timer.
            if (i == R.id.iv_lock) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    if (bottomContainer.getVisibility() != View.VISIBLE) {
                        onClickUiToggle();
                        startDismissControlViewTimer();
                    }
                } else {
                    v.setSelected(true);
                    if (bottomContainer.getVisibility() != View.INVISIBLE) {
                        onClickUiToggle();
                        startDismissControlViewTimer();
                    }
                }
            }
            // Skips 15 s ahead but never past the end, e.g. position 100000 ms of 110000 gives
            // 115000, which is not below the duration, so it seeks to 110000.
            if (i == R.id.iv_video_fast_forward) {//快进15秒
                long totalTimeDuration = getDuration();
                long ffCurrentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                long rewindCurrentPosition = ffCurrentPositionWhenPlaying + 15 * 1000;
                if (totalTimeDuration > rewindCurrentPosition) {
                    mediaInterface.seekTo(rewindCurrentPosition);
                } else {
                    mediaInterface.seekTo(totalTimeDuration);
                }
            }
            // Skips 15 s back and clamps at zero, e.g. 10000 ms gives -5000, so it seeks to 0.
            if (i == R.id.iv_video_fast_rewind) {//快退15秒
                long quickRetreatCurrentPositionWhenPlaying = getCurrentPositionWhenPlaying();
                long quickRetreatCurrentPosition = quickRetreatCurrentPositionWhenPlaying - 15 * 1000;
                if (quickRetreatCurrentPosition > 0) {
                    mediaInterface.seekTo(quickRetreatCurrentPosition);
                } else {
                    mediaInterface.seekTo(0);
                }
            }

        }
    }

    @Override
    public void startDismissControlViewTimer() {
        // The pending task is cancelled first, so only one hide is ever scheduled; each call
        // pushes the hide back to 2.5 s from now.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        // The timer runs the task on its own background thread; dissmissControlView posts its view
        // changes back to the UI thread.
        mDismissControlViewTimerTask = new MyJzvdStd.DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    @Override
    public void updateStartImage() {
        // In normal mode both the center and bottom buttons show the state icon. In fullscreen the
        // center button is hidden and the bottom button carries it. Other screen modes leave the
        // icons as they are.
        switch (screen) {
            case SCREEN_NORMAL:
                if (state == STATE_PLAYING) {
                    startButton.setVisibility(VISIBLE);
                    startButton.setImageResource(R.drawable.my_click_pause_selector);
                    startBottom.setImageResource(R.drawable.my_click_pause_selector);
                    replayTextView.setVisibility(GONE);
                } else if (state == STATE_ERROR) {
                    startButton.setVisibility(INVISIBLE);
                    replayTextView.setVisibility(GONE);
                } else if (state == STATE_AUTO_COMPLETE) {
                    startButton.setVisibility(VISIBLE);
                    startButton.setImageResource(R.drawable.jz_click_replay_selector);
                    startBottom.setImageResource(R.drawable.jz_click_replay_selector);
                    replayTextView.setVisibility(VISIBLE);
                } else {
                    startButton.setImageResource(R.drawable.my_click_play_selector);
                    startBottom.setImageResource(R.drawable.my_click_play_selector);
                    replayTextView.setVisibility(GONE);
                }
                break;
            // Error hides both buttons in fullscreen, so the only way back is through the base
            // retry controls.
            case SCREEN_FULLSCREEN:
                if (state == STATE_PLAYING) {
                    startButton.setVisibility(GONE);
                    startButton.setImageResource(R.drawable.my_click_pause_selector);
                    startBottom.setVisibility(VISIBLE);
                    startBottom.setImageResource(R.drawable.my_click_pause_selector);
                    replayTextView.setVisibility(GONE);
                } else if (state == STATE_ERROR) {
                    startButton.setVisibility(GONE);
                    startBottom.setVisibility(GONE);
                    replayTextView.setVisibility(GONE);
                } else if (state == STATE_AUTO_COMPLETE) {
                    startButton.setVisibility(GONE);
                    startButton.setImageResource(R.drawable.jz_click_replay_selector);
                    startBottom.setVisibility(VISIBLE);
                    startBottom.setImageResource(R.drawable.jz_click_replay_selector);
                    replayTextView.setVisibility(VISIBLE);
                } else {
                    startButton.setImageResource(R.drawable.my_click_play_selector);
                    startBottom.setImageResource(R.drawable.my_click_play_selector);
                    replayTextView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setScreenNormal() {
        // Leaving fullscreen clears the lock so the small player never starts locked, hides all
        // fullscreen-only controls and reports mode 0 to the listener.
        super.setScreenNormal();
        ivLock.setSelected(false);
        shareButton.setVisibility(View.GONE);
        tvTV.setVisibility(INVISIBLE);
        startButton.setVisibility(VISIBLE);
        llBottomControl.setVisibility(View.GONE);
        layoutBatteryTime.setVisibility(INVISIBLE);
        ivLock.setVisibility(View.GONE);
        tvSelect.setVisibility(View.GONE);
        tvSpeed.setVisibility(View.GONE);
        ivNext.setVisibility(View.GONE);
        MyLog.d("TEST-----setScreenNormal");
        if (onShareClickListener != null) onShareClickListener.onScreenChangge(0);
    }

    @Override
    public void setScreenFullscreen() {
        // Fullscreen shows the bottom control row, lock, cast, select and next buttons, refreshes
        // the speed label from the data source and reports mode 1.
        super.setScreenFullscreen();
        tvTV.setVisibility(VISIBLE);
        ivLock.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        llBottomControl.setVisibility(View.VISIBLE);
        layoutBatteryTime.setVisibility(INVISIBLE);
        tvSelect.setVisibility(VISIBLE);
        ivNext.setVisibility(View.VISIBLE);
        setSpeedVisible();
        MyLog.d("TEST-----setScreenFullscreen");
        if (onShareClickListener != null) onShareClickListener.onScreenChangge(1);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg,
                                        int bottomPro, int retryLayout, int ratio, int bottomControl) {
        // When this view itself is selected, only the lock icon follows topCon and every other
        // control keeps its visibility.
        if (!isSelected()) {
            super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro,
                    thumbImg, bottomPro, retryLayout, ratio, bottomControl);
            backButton.setVisibility(topCon);
            titleTextView.setVisibility(topCon);
            tvTV.setVisibility(topCon);
            ivLock.setVisibility(topCon);
        } else {
            ivLock.setVisibility(topCon);
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        MyLog.d("TEST-----changeUiToPreparing");
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        MyLog.d("TEST-----changeUiToPlayingShow:" + topContainer.getVisibility() + ";text:" + titleTextView.getText().toString() + ";visible:" + titleTextView.getVisibility());
        // The select and speed buttons are kept only in fullscreen. setSpeedVisible also reloads
        // the saved speed index so the label matches the data source.
        switch (screen) {
            case SCREEN_NORMAL:
                tvSelect.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
                break;
            case SCREEN_FULLSCREEN:
                tvSelect.setVisibility(View.VISIBLE);
                setSpeedVisible();
                break;
            default:
                break;
        }

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        MyLog.d("TEST-----changeUiToPlayingClear");

        // In fullscreen the extra buttons are left as the base player set them.
        switch (screen) {
            case SCREEN_NORMAL:
                tvSelect.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
                break;
            case SCREEN_FULLSCREEN:
                break;
        }
        // Fires each time the controls clear during playback, which includes the first move to the
        // playing state.
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        MyLog.d("TEST-----changeUiToPauseShow");
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        // Unlike the playing callbacks, this shows select and speed whatever the screen mode is.
        tvSelect.setVisibility(View.VISIBLE);
        setSpeedVisible();
        MyLog.d("TEST-----changeUiToPauseClear");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Select and speed are hidden on completion and on error, because neither makes sense
        // without playable media.
        tvSelect.setVisibility(View.GONE);
        tvSpeed.setVisibility(View.GONE);
        MyLog.d("TEST-----changeUiToComplete");
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        tvSelect.setVisibility(View.GONE);
        tvSpeed.setVisibility(View.GONE);
        MyLog.d("TEST-----changeUiToError");
    }

    @Override
    public void dissmissControlView() {
        // Controls stay up in the idle, error and completed states, where the user needs the start
        // or retry buttons.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            // This is called from the timer thread, so the view changes are posted to run on the
            // UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(INVISIBLE);
                    topContainer.setVisibility(INVISIBLE);
                    startButton.setVisibility(GONE);
                    ivLock.setVisibility(INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    // In tiny mode the bottom progress bar stays as the only visible control.
                    if (screen != SCREEN_TINY) {
                        bottomProgressBar.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * lastClickTime and INTERVAL (ms) drive double-tap detection on the surface.
     */
    private long lastClickTime = 0;
    private long INTERVAL = 300;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // While locked, every touch is swallowed except ACTION_UP on any view, which flips the
        // lock icon's visibility and restarts the auto-hide timer, so the user can find the icon
        // to unlock.
        if (ivLock.isSelected()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (ivLock.getVisibility() == VISIBLE) {
                        ivLock.setVisibility(INVISIBLE);
                        startDismissControlViewTimer();
                    } else {
                        ivLock.setVisibility(View.VISIBLE);
                        startDismissControlViewTimer();
                    }
                    break;
            }
        }else{
            if (id == R.id.surface_container) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Two ACTION_UPs less than INTERVAL apart count as a double tap, e.g. ups
                        // at 1000 and 1200 ms give 200 < 300. Resetting lastClickTime to 0 means a
                        // third quick tap starts a new pair instead of toggling again.
                        long currTime = System.currentTimeMillis();
                        long interval = currTime - lastClickTime;
                        lastClickTime = currTime;
                        // 双击切换播放/暂停
                        if (interval < INTERVAL) {
                            lastClickTime = 0;
                            if (state == STATE_PLAYING) {
                                mediaInterface.pause();
                                onStatePause();
                            } else if (state == STATE_PAUSE) {
                                mediaInterface.start();
                                onStatePlaying();
                            }
                            // A double tap returns here, so the gesture-end handling further down
                            // (dialog dismissal, seek, progress timer restart) is not run for that
                            // touch.
                            return false;
                        }
                        startDismissControlViewTimer();
                        // Shows where a pending seek will land on the thin bottom bar; with 30000
                        // ms of 120000 this gives 25. A zero duration is divided as 1 to avoid an
                        // ArithmeticException.
                        if (mChangePosition) {
                            long duration = getDuration();
                            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                            MyLog.d("TEST");
                            bottomProgressBar.setProgress(progress);
                        }
                        // A plain tap that started no swipe toggles the controls.
                        if (!mChangePosition && !mChangeVolume) {
                            onClickUiToggle();
                        }
                        break;
                }
            } else if (id == R.id.bottom_seek_progress) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelDismissControlViewTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();
                        break;
                }
            }

            // This second pass over the same event does the swipe gestures; for ACTION_UP the
            // block above has already run.
            float x = event.getX();
            float y = event.getY();

            if (id == R.id.surface_container) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("JZVD", "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                        // Each new touch resets all three gesture flags, so a swipe picks its kind
                        // again from scratch.
                        mTouchingProgressBar = true;

                        mDownX = x;
                        mDownY = y;
                        mChangeVolume = false;
                        mChangePosition = false;
                        mChangeBrightness = false;

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("JZVD", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                        mTouchingProgressBar = false;
                        dismissProgressDialog();
                        dismissVolumeDialog();
                        dismissBrightnessDialog();
                        // The seek is only sent on release; during the move the player just shows
                        // the dialog with the target time.
                        if (mChangePosition) {
                            mediaInterface.seekTo(mSeekTimePosition);
                            long duration = getDuration();
                            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                            progressBar.setProgress(progress);
                        }
                        startProgressTimer();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("JZVD", "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                        float deltaX = x - mDownX;
                        float deltaY = y - mDownY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        // The gesture kind is chosen once, in fullscreen only, when either axis
                        // first passes THRESHOLD. Horizontal wins when both pass. In normal mode
                        // the flags stay false and the moves below do nothing.
                        if (screen == SCREEN_FULLSCREEN) {
                            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                                if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                                    cancelProgressTimer();
                                    // Seeking is refused in the error state; the starting position
                                    // is stored so each move is measured from the touch-down
                                    // point.
                                    if (absDeltaX >= THRESHOLD) {
                                        if (state != STATE_ERROR) {
                                            mChangePosition = true;
                                            mGestureDownPosition = getCurrentPositionWhenPlaying();
                                        }
                                    } else {
                                        //如果y轴滑动距离超过设置的处理范围，那么进行滑动事件处理
                                        if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                                            mChangeBrightness = true;
                                            WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                                            // A negative window brightness means the window
                                            // follows the system setting, so the 0 to 255 system
                                            // value is read; otherwise the window's 0 to 1 value
                                            // is scaled to 0 to 255.
                                            if (lp.screenBrightness < 0) {
                                                try {
                                                    mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                                    Log.i("JZVD", "current system brightness: " + mGestureDownBrightness);
                                                } catch (Settings.SettingNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                mGestureDownBrightness = lp.screenBrightness * 255;
                                                Log.i("JZVD", "current activity brightness: " + mGestureDownBrightness);
                                            }
                                        } else {//右侧改变声音
                                            // The right half of the screen controls the music
                                            // stream volume, starting from its level at
                                            // touch-down.
                                            mChangeVolume = true;
                                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                        }
                                    }
                                }
                            }
                        }
                        if (mChangePosition) {
                            long totalTimeDuration = getDuration();
                            // The jump does not grow with the swipe but steps by distance in
                            // pixels: below 500 gives 20 s, 500 to 999 gives 30 s, 1000 or more
                            // gives 60 s. For example a deltaX of 600 gives +30 s and -1200 gives
                            // -60 s. A deltaX of exactly 0 counts as forward.
                            if (deltaX >= 0) {//快进
                                if (deltaX >= 1000) {//快进1分钟
                                    mSeekTimePosition = mGestureDownPosition + 60 * 1000;
                                } else if (deltaX >= 500 && deltaX < 1000) {//快进0.5分钟
                                    mSeekTimePosition = mGestureDownPosition + 30 * 1000;
                                } else {//快进20秒
                                    mSeekTimePosition = mGestureDownPosition + 20 * 1000;
                                }
                            } else {//快退
                                if (deltaX <= -1000) {//快退1分钟
                                    mSeekTimePosition = mGestureDownPosition - 60 * 1000;
                                } else if (deltaX <= -500 && deltaX > -1000) {//快退0.5分钟
                                    mSeekTimePosition = mGestureDownPosition - 30 * 1000;
                                } else {//快退20秒
                                    mSeekTimePosition = mGestureDownPosition - 20 * 1000;
                                }
                            }
                            // The target is clamped to the range 0 to duration, so a 60 s jump
                            // near either end stops at the boundary.
                            if (mSeekTimePosition > totalTimeDuration)
                                mSeekTimePosition = totalTimeDuration;
                            if (mSeekTimePosition < 0)
                                mSeekTimePosition = 0;
                            String seekTime = JZUtils.stringForTime(mSeekTimePosition);
                            String totalTime = JZUtils.stringForTime(totalTimeDuration);

                            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                        }
                        if (mChangeVolume) {
                            // Screen y grows downward, so the sign is flipped to make an upward
                            // swipe raise the volume.
                            deltaY = -deltaY;
                            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // A swipe of one third of the screen height covers the full range.
                            // With max 15, a 200 px upward swipe on a 1000 px screen gives
                            // (int)(15*200*3/1000) = 9 steps.
                            int deltaV = (int) (max * deltaY * 3 / mScreenHeight);
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                            //dialog中显示百分比
                            int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight);
                            showVolumeDialog(-deltaY, volumePercent);
                        }

                        if (mChangeBrightness) {
                            deltaY = -deltaY;
                            // The same one-third-height scaling applies on the 0 to 255 scale,
                            // e.g. 100 px up on 1000 px gives (int)(100*255*3/1000) = 76.
                            int deltaV = (int) (deltaY * 255 * 3 / mScreenHeight);
                            WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
                            // The window value is kept within 0.01 to 1. Starting at 128 and
                            // adding 76 gives 204/255 = 0.8, and anything at or below 0 becomes
                            // 0.01 rather than 0.
                            if (((mGestureDownBrightness + deltaV) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
                                params.screenBrightness = 1;
                            } else if (((mGestureDownBrightness + deltaV) / 255) <= 0) {
                                params.screenBrightness = 0.01f;
                            } else {
                                params.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
                            }
                            JZUtils.getWindow(getContext()).setAttributes(params);
                            //dialog中显示百分比
                            int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + 3 * deltaY * 100 / mScreenHeight);
                            showBrightnessDialog(brightnessPercent);
                        }
                        break;
                }
            }
        }

        // Always returns false, so the event is not marked as consumed.
        return false;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Reads the speed index saved in jzDataSource.objects[0]; when no array exists yet it creates
     * one holding index 2, which is what setSpeed later writes into.
     */
    private void setSpeedVisible() {
        tvSpeed.setVisibility(View.VISIBLE);
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        // Normal speed shows the plain label; other indices show the multiplier, e.g. index 4
        // shows "1.5X".
        if (currentSpeedIndex == 2) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }

    }

    /**
     * Applies the speed to the media player, updates the label and saves the index in the data
     * source. It expects jzDataSource.objects to already exist, which setSpeedVisible ensures when
     * fullscreen is shown.
     */
    public void setSpeed(int speedIndex) {
        currentSpeedIndex = speedIndex;
        mediaInterface.setSpeed(getSpeedFromIndex(speedIndex));
        tvSpeed.setText(getSpeedFromIndex(speedIndex) + "X");
        jzDataSource.objects[0] = speedIndex;
    }


    /**
     * Only updates the stored index and the label text; the listener gets this index on the next
     * ratio tap.
     */
    public void setRatio(int ratio) {
        currentRatioIndex = ratio;
        tvRatio.setText(getRatioFromIndex(ratio));
    }

    public void setShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Indices 0 to 6 map to 0.5x through 2x in steps of 0.25, with 2 as 1x; any other index gives
     * 0.
     */
    private float getSpeedFromIndex(int index) {
        float speed = 0;
        if (index == 0) {
            speed = 0.5f;
        } else if (index == 1) {
            speed = 0.75f;
        } else if (index == 2) {
            speed = 1f;
        } else if (index == 3) {
            speed = 1.25f;
        } else if (index == 4) {
            speed = 1.5f;
        } else if (index == 5) {
            speed = 1.75f;
        } else if (index == 6) {
            speed = 2f;
        }
        return speed;
    }

    /**
     * Indices 0 to 4 map to the five ratio labels; any other index gives an empty label.
     */
    private String getRatioFromIndex(int index) {
        String ratio = "";
        if (index == 0) {
            ratio = "自适应";
        } else if (index == 1) {
            ratio = "拉伸";
        } else if (index == 2) {
            ratio = "铺满";
        } else if (index == 3) {
            ratio = "16:9";
        } else if (index == 4) {
            ratio = "4:3";
        }
        return ratio;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onCompletion() {
        // After the base completion handling, the listener is asked to play the next item.
        super.onCompletion();
        if (onShareClickListener != null) {
            onShareClickListener.onNextMovie();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // The base error UI is set up first, then the listener is told the source could not be
        // played.
        super.onError(what, extra);
        MyLog.d("TEST------mediaplayer不支持这种播放格式");
        if (onShareClickListener != null) {
            onShareClickListener.onSourceError();
        }
    }

    /**
     * Callbacks for the player's buttons and lifecycle. onScreenChangge gets 0 for normal and 1
     * for fullscreen, onBack gets the result of backPress(), and startPlay fires whenever the
     * controls clear during playback.
     */
    public interface OnShareClickListener {
        void onShareClick(int screen);

        void onSelectPlayClick();

        void onSpeedClick(int currentSpeedIndex);

        void onScreenTv();

        void onNextMovie();

        void onScreenChangge(int screen);

        void onBack(boolean result);

        void onRatioClick(int currentRatioIndex);

        void onSourceError();

        void startPlay();
    }

    @Override
    public void showWifiDialog() {
        // With the prompt disabled, the global shown flag is set so the base player will not ask
        // again. Playback then goes on: a paused video resumes through the start button's own
        // click handling, and anything else starts from scratch.
        if (!isShowWifiDialog) {
            WIFI_TIP_DIALOG_SHOWED = true;
            if (state == STATE_PAUSE) {
                startButton.performClick();
            } else {
                startVideo();
            }
        } else {
            super.showWifiDialog();
        }

    }

    /**
     * Takes effect on the next showWifiDialog call, which the base player makes on its own when it
     * needs the prompt.
     */
    public void setShowWifiDialog(boolean showWifiDialog) {
        isShowWifiDialog = showWifiDialog;
    }


}
