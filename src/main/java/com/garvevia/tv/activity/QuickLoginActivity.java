/*
 * Runs a phone-number login screen that requests an SMS verification code and counts down before
 * another code can be requested. Tapping the code button reads the phone field and strips its
 * spaces. It then asks EncryptionUtil for a signature over the phone and a timestamp in seconds,
 * and sends both to getPhoneCode. On success the code button is disabled, and mTimerRunnable ticks
 * once per second on timerHandler until it turns the button back on. The screen registers with
 * EventBus in onCreate, unregisters in onDestroy, and finishes itself when a LoginSuccessEvent
 * arrives.
 */
package com.garvevia.tv.activity;

import android.content.Intent;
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
import com.garvevia.tv.bean.User;
import com.garvevia.tv.event.LoginSuccessEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

public class QuickLoginActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Set true when a code has been sent and cleared when the countdown ends; new requests are
     * held back by the disabled tvCode, not by this flag.
     */
    private boolean isSendingVcode = false;
    /**
     * Seconds left in the countdown, reset to 60 each time a send succeeds.
     */
    private int mTime = 60;
    private String phone;
    /**
     * Created during activity construction on the main thread, so the ticks run on the main looper
     * and may update views.
     */
    private Handler timerHandler = new Handler();
    /**
     * One countdown tick. With mTime at 60 the first run shows 59, and each later run comes a
     * second after the one before. The run that brings mTime to 0 shows retry_send and re-enables
     * tvCode instead of rescheduling, about 59 seconds after the send.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        // Paired with the unregister in onDestroy; without it the bus would keep holding the
        // finished activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initUI();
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
    }

    /**
     * Rejects an empty phone (spaces ignored, so "   " counts as empty) or an empty code with a
     * toast; otherwise logs in with the code. The LoginSuccessEvent closes this screen.
     */
    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        // This local shadows the phone field, so validating a login does not change the number
        // that retrieveVCode sends.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(phone.replaceAll(" ", ""))) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Logs in with the SMS code and stores the user as the password login does.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .quickLogin(phone.replaceAll(" ", ""), code, AppUtil.getDeviceId())
                .compose(RxUtil.<User>netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        dismissLoadingDialog();
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                        }
                        EventBus.getDefault().post(new LoginSuccessEvent());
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
                        Toast.makeText(QuickLoginActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        Intent intent = new Intent(this, RegisterFirstActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login_pwd)
    public void onClickPwdLogin() {
        finish();
    }

    /**
     * The empty check here sees the raw text; a phone made only of spaces passes it and is
     * rejected after stripping in retrieveVCode.
     */
    @OnClick(R.id.tv_code)
    public void onClickGetCode() {
        etCode.requestFocus();
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        retrieveVCode();
    }

    /**
     * Reads the phone field stored by onClickGetCode, so it must run after that assignment.
     */
    private void retrieveVCode() {
        // Strips spaces in place so the field holds the number actually sent, e.g. "138 0000 0000"
        // becomes "13800000000".
        phone = phone.replaceAll(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            showLoadingDialog();
            // Seconds since the epoch, captured once as a final so the same value goes into the
            // signature and into the request.
            final long timestamp = System.currentTimeMillis() / 1000;
            // Signing completes through a callback, and the network request starts only inside
            // success, using the signature result as its string argument.
            EncryptionUtil.getInstance().getTaskEncryption(phone, timestamp, this, new MethodChannel.Result() {

                @Override
                public void success(@Nullable Object result) {
                    HttpApiServiceProvider.getInstance().provideApiService().getPhoneCode(phone, AppUtil.getDeviceId(), 1, result.toString(), timestamp)
                            .compose(RxUtil.netWorkSchedules()).
                            subscribe(new ApiResultCallBack<JsonElement>() {
                                @Override
                                protected void onSuccess(JsonElement data, String msg) {
                                    dismissLoadingDialog();
                                    try {
                                        showToast("验证码已成功发送");
                                        isSendingVcode = true;
                                        // The timer starts only while tvCode is still enabled, so
                                        // a second success during a countdown does not start a
                                        // second chain of ticks. post only queues the tick, so
                                        // when this callback runs on the main thread mTime is back
                                        // at 60 before the first tick runs.
                                        if (tvCode.isEnabled()) {
                                            tvCode.setEnabled(false);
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
                                    // Network exceptions get the generic request_failed message.
                                    Toast.makeText(QuickLoginActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    dismissLoadingDialog();
                    Toast.makeText(QuickLoginActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void notImplemented() {
                    dismissLoadingDialog();
                    Toast.makeText(QuickLoginActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Reached when the phone field held only spaces.
            Toast.makeText(this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeCallbacks(mTimerRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by the bus's onEventMainThread naming convention; any
     * successful login closes this screen, and null events are ignored.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            finish();
        }
    }

}
