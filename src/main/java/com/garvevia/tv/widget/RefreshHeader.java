/*
 * Pull-to-refresh header that inflates its own layout with a spinning image, a ball image and a
 * success image, and responds to ptr UI callbacks. A refresh start sets a flag. Once the finger is
 * lifted while the flag is set, the position callback starts a linear rotation animation.
 * Completion seeks the animation to its end and swaps in the success image, and reset brings back
 * the spinner and ball. The animator is built once in init and reused for every refresh.
 */
package com.garvevia.tv.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Package-private so the binding class can assign these three views during ButterKnife.bind.
     */
    @BindView(R.id.rota)
    ImageView rotaImage;

    @BindView(R.id.boll)
    ImageView bollImage;

    @BindView(R.id.refresh_suc)
    ImageView refreshSucImage;


    public RefreshHeader(Context context) {
        super(context);
        init();
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true must come before bind, which looks the ids up among this
     * view's children, and bind must come before initAnim, which targets rotaImage.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_layout, this, true);
        ButterKnife.bind(this);
        initAnim(-20, 10);

    }

    ObjectAnimator objectAnimator;

    /**
     * With init's arguments this rotates from 0 to -20 × 360 = -7200 degrees over 10 × 1000 =
     * 10000 ms, which is two turns a second, counterclockwise.
     */
    public void initAnim(int oration, int time) {
        objectAnimator = ObjectAnimator.ofFloat(rotaImage, "rotation", 0f, oration *360);
        objectAnimator.setDuration(time * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());

    }

    public void startAnim() {
        objectAnimator.start();
    }

    /**
     * Circumference of a circle whose diameter is the spinner's height, for example 40 px gives
     * about 125.7; it is 0 before layout.
     */
    public float getRotaLength() {
        float height = rotaImage.getHeight();
        return (float) (height * Math.PI);
    }

    /**
     * Overrides View.setRotation to turn only the spinner image, so rotating this header, by code
     * or by an animator on its "rotation" property, never turns the header itself.
     */
    @Override
    public void setRotation(float x) {
        float rotaLength = getRotaLength();
        float x1 = x/rotaLength;

        rotaImage.setRotation(x);
    }

    /**
     * True from refresh start until completion or reset; it gates when the spinner starts.
     */
    private boolean isBeginRefresh;

    /**
     * Ball's top inside the header; ExPtrClassicFrameLayout.setLineHeight adds this to the
     * header's own top.
     */
    public int getBollImageTop() {
        return bollImage.getTop();
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        isBeginRefresh = false;
        resetHeader();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        isBeginRefresh = true;
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        isBeginRefresh = false;
        if (objectAnimator != null) {

            // Ten seconds matches the duration init gives initAnim, so the spinner jumps to its
            // final angle.
            objectAnimator.setCurrentPlayTime(10 * 1000);
        }
        refreshSuccess();

    }

    //重置一下
    public void resetHeader() {
        refreshSucImage.setVisibility(GONE);
        bollImage.setVisibility(VISIBLE);
        rotaImage.setVisibility(VISIBLE);
    }


    //刷新成功的
    public void refreshSuccess() {
        refreshSucImage.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the spinner and ball taking up layout space, so the
        // ball's top stays where it was.
        bollImage.setVisibility(INVISIBLE);
        rotaImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The animation starts only once the finger is lifted and the refresh has begun; later
        // position changes leave a running animation alone.
        if (!isUnderTouch) {
            //如果移动结束而且可以下刷新的
            if (isBeginRefresh && !objectAnimator.isRunning()) {
                startAnim();
            }
        }
    }
}
