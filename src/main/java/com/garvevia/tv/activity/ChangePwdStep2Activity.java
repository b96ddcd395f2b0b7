/*
 * Lets the signed-in user reset their password with an SMS code sent to the phone number stored in
 * AppInfoSPManager. Tapping tv_code runs onClickGetCode and then retrieveVCode. retrieveVCode gets
 * a token from EncryptionUtil and requests the code; when that succeeds, tv_code is disabled and
 * mTimerRunnable counts down on timerHandler. onClickRegister checks the inputs and calls
 * resetPassword. On success it clears stored app data and posts LogoutEvent. It then finishes
 * every tracked activity except MainActivity and opens the login screen.
 */
package com.garvevia.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.ActivityManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class ChangePwdStep2Activity extends BaseActivity {

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String inviteCode;
    /**
     * Read once in initUI; retrieveVCode overwrites it with spaces removed, so resetPassword sends
     * the space-free form after a code has been requested.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_step2);
        ButterKnife.bind(this);

        initUI();
        handleIntent();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // May be empty when nothing is stored; onClickGetCode checks for that before any request.
        phone=AppInfoSPManager.getInstance().getUserPhone();
        tvPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
    }

    private void handleIntent() {

    }

    /**
     * 注册
     */
    @OnClick(R.id.btn_sign_up)
    public void onClickRegister() {
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Only the length is checked, not the characters, so "12345" is rejected while "abcdef"
        // passes to the server.
        if (code.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        // The new password is only checked for emptiness; there is no length or strength rule
        // here.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        // Every callback below dismisses this dialog, so each result path must keep that call.
        showLoadingDialog();
        //重置密码
        HttpApiServiceProvider.getInstance().provideApiService()
                .resetPassword(phone, code, pwd, AppUtil.getDeviceId())
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        showToast("请使用新密码登录");
                        finish();
                        //退出到首页，重新登录
                        AppInfoSPManager.getInstance().clearAll();
                        EventBus.getDefault().post(new LogoutEvent());
                        finish();
                        // Walks the activities tracked by ActivityManager and finishes all but
                        // MainActivity instances, so after logging in the back stack leads to
                        // MainActivity.
                        List<Activity > list = ActivityManager.getInstance().getActivityList();
                        for(Activity activity:list){
                            if(!(activity instanceof MainActivity )){
                                activity.finish();
                            }
                        }
                        // Started from this activity even though it was already asked to finish;
                        // finish only takes effect after this callback returns.
                        IntentManager.start2LoginActivity(ChangePwdStep2Activity.this);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        showToast(throwable.getMessage());
                        Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_code)
    public void onClickGetCode() {
        // Focus moves to the code field before the phone check, so it happens even when no request
        // is made.
        etCode.requestFocus();
        if (TextUtils.isEmpty(phone)) {
            showToast("无法获取当前手机号");
            return;
        }
        retrieveVCode();
    }


    /**
     * 获取验证码
     */
    private void retrieveVCode() {
        // Strips spaces, e.g. "138 0000 0000" becomes "13800000000"; a phone made only of spaces
        // then fails the check below.
        phone = phone.replaceAll(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            showLoadingDialog();
            // Seconds since the epoch; the same value goes to getTaskEncryption and to
            // getPhoneCode, so the token and the request carry one timestamp.
            final long timestamp = System.currentTimeMillis() / 1000;
            EncryptionUtil.getInstance().getTaskEncryption(phone, timestamp, ChangePwdStep2Activity.this, new MethodChannel.Result() {
                @Override
                public void success(@Nullable Object result) {
                    // The encryption result is forwarded as its string form, together with type
                    // value 1 and the device id.
                    HttpApiServiceProvider.getInstance().provideApiService()
                            .getPhoneCode(phone, AppUtil.getDeviceId(), 1, result.toString(), timestamp)
                            .compose(RxUtil.<JsonElement>netWorkSchedules())
                            .subscribe(new ApiResultCallBack<JsonElement>() {
                                @Override
                                protected void onSuccess(JsonElement data, String msg) {
                                    dismissLoadingDialog();
                                    try {
                                        showToast("验证码已成功发送");
                                        isSendingVcode = true;
                                        // Starting the countdown only while the button is enabled
                                        // keeps a second runnable from running alongside the
                                        // first.
                                        if (tvCode.isEnabled()) {
                                            tvCode.setEnabled(false);
                                            // post only queues the runnable, so mTime is already
                                            // 60 when it first runs and the first label shows 59.
                                            timerHandler.post(mTimerRunnable);
                                            mTime = 60;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onFail(int code, String msg) {
                                    dismissLoadingDialog();
                                    showToast(msg);
                                }

                                @Override
                                protected void onException(Throwable throwable) {
                                    throwable.printStackTrace();
                                    dismissLoadingDialog();
                                    Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    dismissLoadingDialog();
                    Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void notImplemented() {
                    dismissLoadingDialog();
                    Toast.makeText(ChangePwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
        }
    }

    //------------------------------------------------ 获取验证码------------------------------------------

    private boolean isSendingVcode = false;

    /**
     * Seconds left before another code can be requested; it is reset to 60 each time a countdown
     * starts.
     */
    private int mTime = 60;

    /**
     * Created with the no-argument constructor during activity construction, so it posts to that
     * thread's looper.
     */
    private Handler timerHandler = new Handler();
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements first, then reposts every 1000 ms while mTime is above 0; going from 1 to
            // 0 restores the retry label and re-enables the button.
            mTime--;
            if (mTime > 0) {
                timerHandler.postDelayed(mTimerRunnable, 1000);
                tvCode.setText(getResources().getString(R.string.retry_send_num, mTime));
            } else {
                tvCode.setText(getResources().getString(R.string.retry_send));
                if (!tvCode.isEnabled()) {
                    tvCode.setEnabled(true);
                }
                isSendingVcode = false;
            }
        }
    };

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(mTimerRunnable);
        super.onDestroy();
    }

}
