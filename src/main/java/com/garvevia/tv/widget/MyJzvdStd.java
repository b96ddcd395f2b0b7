package com.garvevia.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.garvevia.tv.R;

/**
 * JzvdStd with two more control groups that show and hide with the others: the ratio button and
 * the full-screen bottom control row (ids tv_ratio and ll_bottom_control in the subclass's layout).
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * JzvdStd's state changes come through here; the ratio button follows the top bar and the
     * bottom control row follows the bottom bar.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout,
                topCon, bottomCon);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg,
                                        int bottomPro, int retryLayout, int ratio, int bottomControl) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        View ratioView = findViewById(R.id.tv_ratio);
        if (ratioView != null) {
            ratioView.setVisibility(ratio);
        }
        View bottomControlView = findViewById(R.id.ll_bottom_control);
        if (bottomControlView != null && screen == SCREEN_FULLSCREEN) {
            bottomControlView.setVisibility(bottomControl);
        }
    }
}
