/*
 * Shows a non-cancelable loading dialog as a DialogFragment, with optional tip text, a fullscreen
 * window, an automatic dismiss after a timeout and a back key that can be swallowed. The factory
 * methods pack these settings into the argument Bundle. onCreateDialog reads timeout, tips and
 * fullscreen to build a LoadingDialog, and onActivityCreated reads back to install the key
 * listener. onStart starts a Timer whose task hands off to the Handler, and the Handler dismisses
 * the fragment; onStop cancels the Timer, and onDestroy drops pending messages and fires the
 * DismissListener once.
 */
package com.garvevia.tv.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvevia.tv.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * Delay in milliseconds. A value of 0 means no auto-dismiss timer is started.
     */
    private long timeOut = 0;
    private Timer timer = null;
    /**
     * When true, the key listener consumes the back key event.
     */
    private boolean back;
    private boolean fullscreen;

    /**
     * timeout is in milliseconds: newInstance(5000) dismisses the dialog about five seconds after
     * onStart.
     */
    public static ProgressDialogFragment newInstance(int timeout) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeout);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int timeout, String tips) {//设置提示文字
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeout);
        args.putString("tips", tips);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int timeout, boolean fullscreen) {   //全屏背景
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("timeout", timeout);
        args.putBoolean("fullscreen", fullscreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        timeOut = getArguments().getInt("timeout");
        String tips = getArguments().getString("tips");
        fullscreen = getArguments().getBoolean("fullscreen");

        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), fullscreen);
        if (!TextUtils.isEmpty(tips)) {
            loadingDialog.setTips(tips);
        }
        return loadingDialog;
    }

    /**
     * No timeout is stored here, so getInt returns 0 and dialogs made by this factory never start
     * a timer.
     */
    public static ProgressDialogFragment newInstance(String tips, boolean back) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("tips", tips);
        args.putBoolean("back", back);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start schedules a fresh timer with the full delay, so a dialog that is stopped and
        // restarted counts down again from the beginning.
        if (timeOut != 0) {
            // 设置了timeout时,超时后关闭对话框,onStop时取消计时
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so the dismiss is handed to
                    // the Handler instead of touching the fragment here.
                    Message msg = handler.obtainMessage();
                    handler.sendMessage(msg);
                }
            };
            timer.schedule(timerTask, timeOut);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            // Cancelling keeps the task from firing while the fragment is stopped. The field is
            // set to null so onStart creates a new Timer, because a cancelled Timer cannot
            // schedule again.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes a timeout message queued before destruction, so it cannot dismiss a fragment
        // that is already going away.
        handler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            dismissListener.dismissCallBack();
            // Cleared after the call, so the listener runs at most once per instance.
            dismissListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is usable here because onCreateDialog has already built the dialog before
        // onActivityCreated runs.
        back = getArguments().getBoolean("back", false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key so the dialog never sees it, and false
                    // passes the key on. LoadingDialog is non-cancelable either way.
                    return back;
                }
                return false;
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor when the fragment instance is created, so it
     * delivers on the looper of the creating thread, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 超时后关闭
            if (getActivity() != null && !getActivity().isFinishing()) {
                dismissAllowingStateLoss();
            }
        }
    };

    private DismissListener dismissListener;


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    public interface DismissListener {
        void dismissCallBack();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a plain transaction and catches the IllegalStateException that
        // commit throws once the manager has saved its state. In that case the dialog is simply
        // not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }





    public static void hideAllLayout2(View view) {

        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from KitKat on, so older versions get a flag set
        // without it that adds LAYOUT_STABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }




    static class LoadingDialog extends Dialog implements View.OnClickListener {
        public LoadingDialog(Context context, boolean fullscreen) {
            super(context, R.style.dialog_loading);
            // A transparent window background leaves only the inflated layout visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (fullscreen) {
                hideAllLayout2(getWindow().getDecorView());
            }

            View v = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
            this.setContentView(v);

            // Neither outside touches nor the back key cancel the dialog, so it closes through an
            // explicit dismiss such as the timeout handler.
            setCanceledOnTouchOutside(false);
            setCancelable(false);

        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Relies on the content view set in the constructor, so findViewById can find R.id.tips.
         * Null or empty text hides the view.
         */
        void setTips(String tips) {
            TextView tv = (TextView) findViewById(R.id.tips);
            if (!TextUtils.isEmpty(tips)) {
                tv.setText(tips);
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

}
