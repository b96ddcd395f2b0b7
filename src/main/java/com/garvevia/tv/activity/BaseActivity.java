/*
 * Base for the app's activities: it sets a dark navigation bar colour, wires optional back
 * controls to onClickBack, which subclasses can override, and offers toast and loading-dialog
 * helpers. The loading dialog is a single ProgressDialogFragment kept under a fixed tag, so
 * showing it, dismissing it and checking for it all find it through the fragment manager by that
 * tag.
 */
package com.garvevia.tv.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garvevia.tv.R;
import com.garvevia.tv.fragment.ProgressDialogFragment;

public class BaseActivity extends FragmentActivity {

    /**
     * Timeout handed to the dialog when a caller gives none.
     */
    public static final int LOADING_MAX_TIME_OUT = Integer.MAX_VALUE;

    public static final int LOADING_TIME_OUT = 10000;

    /**
     * 上一页
     */
    protected ImageView ivBaseLeft;
    protected TextView tvBaseLeft;


    /**
     * The only tag the loading dialog is registered under; every helper below looks it up by this
     * value.
     */
    private static final String LOADING_DIALOG_TAG = "progress_dialog";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setNavigationBarColor exists only from API 21, so older devices keep the system colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(Color.parseColor("#171523"));
        }
    }

    /**
     * 上一页
     */
    protected void onClickBack() {
        finish();
    }

    /**
     * Call after setContentView; both views are looked up by id and either may be absent from the
     * layout, in which case it is skipped.
     */
    protected void initBaseUI() {

        ivBaseLeft = (ImageView) this.findViewById(R.id.iv_left);
        tvBaseLeft = (TextView) this.findViewById(R.id.tv_left);

        if (ivBaseLeft != null) {
            ivBaseLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack();
                }
            });
        }

        if (tvBaseLeft != null) {
            tvBaseLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBack();
                }
            });
        }

    }


    /**
     * 吐丝消息
     *
     * @param msg 消息内容
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载窗口
     */
    public void showLoadingDialog() {
        showLoadingDialog(LOADING_MAX_TIME_OUT);
    }

    /**
     * 显示加载窗口
     *
     * @param tips 要显示的提示信息
     */
    public void showLoadingDialog(String tips) {
        showLoadingDialog(LOADING_MAX_TIME_OUT, tips);
    }

    /**
     * 显示加载窗口
     *
     * @param timeout 加载窗口显示时间
     */
    public void showLoadingDialog(int timeout) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        // Removing an existing dialog in the same transaction that adds the new one keeps at most
        // one fragment under the tag, so a second call replaces the dialog instead of stacking
        // another.
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment newFragment = ProgressDialogFragment.newInstance(timeout);
        newFragment.show(ft, LOADING_DIALOG_TAG);
    }

    /**
     * 显示加载窗口
     *
     * @param timeout 加载窗口显示时间
     * @param tips    要显示的提示信息
     */
    public void showLoadingDialog(int timeout, String tips) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        // Same as the one-argument overload, except that the tip text is also passed to the
        // dialog.
        DialogFragment newFragment = ProgressDialogFragment.newInstance(timeout, tips);
        newFragment.show(ft, LOADING_DIALOG_TAG);
    }

    /**
     * 隐藏加载窗口
     */
    public void dismissLoadingDialog() {
        DialogFragment prev = (DialogFragment) getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        if (prev != null) {
            // dismissAllowingStateLoss does not throw if the activity state was already saved, for
            // example when a network callback arrives after the activity went to the background.
            prev.dismissAllowingStateLoss();
        }
    }

    /**
     * 是否显示等待加载窗口
     */
    public boolean isShowLoadingDialog() {
        // Only checks that a fragment exists under the tag, not whether its window is on screen.
        DialogFragment prev = (DialogFragment) getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
        if (prev != null) {
            return true;
        } else {
            return false;
        }
    }

}
