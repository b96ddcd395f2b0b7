/*
 * Collects a verification code and a new phone number for changing the account phone. The current
 * phone comes from stored login data and can be replaced by an intent extra. Asking for a code
 * first gets a signature over the phone and a timestamp from EncryptionUtil through a Flutter
 * MethodChannel result, then sends getPhoneCode with it. A successful send disables the code
 * button and starts a 60-second countdown run by a Handler and a Runnable that posts itself again
 * on the main thread.
 */
package com.garvevia.tv.activity;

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
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    /**
     * Set when a code is sent and cleared when the countdown ends.
     */
    private boolean isSendingVcode = false;      //是否正在等待重新获取验证码

    /**
     * Seconds left in the countdown; set back to 60 on each successful send.
     */
    private int mTime = 60;                      //验证码重现获取时间

    private Handler timerHandler = new Handler();

    private String phone;

    private String inviteCode;

    /**
     * Each tick takes one off and posts itself again a second later while time remains. Trace:
     * from 60 the first tick shows 59, and the tick that reaches 0 shows the retry text, turns the
     * button back on and stops posting, so there are 60 ticks in all.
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
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initUI();
        // Runs after initUI, so a phone extra replaces the stored number; if there are extras but
        // no phone key, phone becomes null and both buttons report that the current phone cannot
        // be read.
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
        if (AppInfoSPManager.getInstance().isLogined()) {
            phone = AppInfoSPManager.getInstance().getUserPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Only the shown text gets the +86 prefix and two spaces; the phone field keeps
                // the bare number.
                tvPhone.setText("+86  " + phone);
            }
        }
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            inviteCode = bundle.getString("inviteCode");
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText("+86  " + phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(mTimerRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.btn_commit})
    public void onClickChangePhone(){
        // Checks run in order and stop at the first failure, each with its own toast: no current
        // phone, empty code, code not exactly six characters, empty new phone. For example "12345"
        // fails the length check.
        String vCode = etCode.getText().toString();
        String newPhone =etNewPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("无法获取当前手机号");
            return;
        }

        if (TextUtils.isEmpty(vCode)) {
            showToast("请输入验证码");
            return;
        }

        if (vCode.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }

        if(TextUtils.isEmpty(newPhone)){
            showToast("请输入新手机号");
            return;
        }

        // Moves the account to the new phone; the stored phone follows once the server agrees.
        final String phoneNew = newPhone.replaceAll(" ", "");
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .changePhone(phone.replaceAll(" ", ""), vCode, phoneNew)
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        AppInfoSPManager.getInstance().setUserPhone(phoneNew);
                        showToast("修改成功");
                        finish();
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
                        Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.tv_code})
    public void onClickGetCode() {
        // Focus moves to the code field even when the request is then refused for a missing phone.
        etCode.requestFocus();
        if (TextUtils.isEmpty(phone)) {
            showToast("无法获取当前手机号");
            return;
        }
        retrieveVCode();
    }

    private void retrieveVCode() {
        // Spaces are removed from the field itself, so the signature and the request use the same
        // number; a value made only of spaces becomes empty and falls through to the
        // please-input-phone toast.
        phone = phone.replaceAll(" ", "");
        if (!TextUtils.isEmpty(phone)) {
            showLoadingDialog();
            // Timestamp in whole seconds, for example 5999 ms gives 5; the same value is signed
            // and sent.
            final long timestamp = System.currentTimeMillis() / 1000;

            EncryptionUtil.getInstance().getTaskEncryption(phone, timestamp, ChangePhoneActivity.this,
                    new MethodChannel.Result() {
                        @Override
                        public void success(@Nullable Object sign) {

                            // The request is built inside the signature callback because it needs
                            // the returned sign, along with the device id and the same timestamp
                            // that was signed.
                            HttpApiServiceProvider.getInstance().provideApiService().getPhoneCode(phone, AppUtil.getDeviceId(), 1, sign.toString(), timestamp)
                                    .compose(RxUtil.netWorkSchedules())
                                    .subscribe(new ApiResultCallBack<JsonElement>() {

                                        @Override
                                        protected void onSuccess(JsonElement data, String msg) {
                                            dismissLoadingDialog();
                                            try {
                                                showToast("验证码已成功发送");
                                                isSendingVcode = true;
                                                // When the button is already disabled, a countdown
                                                // is running, so no second runnable is posted; two
                                                // posted runnables would make the count drop twice a
                                                // second.
                                                if (tvCode.isEnabled()) {
                                                    tvCode.setEnabled(false);
                                                    timerHandler.post(mTimerRunnable);
                                                    // post only queues the runnable, so this reset still
                                                    // happens before the first tick.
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
                                            Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                                        }

                                    });

                        }

                        @Override
                        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                            dismissLoadingDialog();
                            Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void notImplemented() {
                            dismissLoadingDialog();
                            Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.please_input_phone), Toast.LENGTH_SHORT).show();
        }
    }
}
