/*
 * Second step of recovering a forgotten password, following ChangePwdStep2Activity but logged out:
 * the phone is typed in rather than read from AppInfoSPManager. Tapping tv_code signs the phone
 * through EncryptionUtil and requests an SMS code (type 1), then counts down before another code
 * can be asked for. The submit button checks the fields and calls resetPassword; on success every
 * tracked activity except MainActivity is finished and the login screen opens.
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
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.ActivityManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * The code request and the countdown share mTime, timerHandler and tvCode's enabled state: a
 * successful request disables tvCode and starts the runnable, the runnable enables it again at
 * zero, and onDestroy cancels any pending tick.
 */
public class ForgetPwdStep2Activity extends BaseActivity {

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Seconds left before another code can be requested; reset to 60 each time a countdown starts.
     */
    private int mTime = 60;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * every tick runs there and may update tvCode directly.
     */
    private Handler timerHandler = new Handler();
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, so a countdown started at 60 shows 59 at once, then 58 a
            // second later, down to 1 after 58 seconds; the tick at 59 seconds reaches zero and
            // takes the else branch.
            mTime--;
            if (mTime > 0) {
                // Reposting is the only thing that keeps the countdown going; the zero branch ends
                // it simply by not posting again.
                timerHandler.postDelayed(mTimerRunnable, 1000);
                tvCode.setText(getResources().getString(R.string.retry_send_num, mTime));
            } else {
                tvCode.setText(getResources().getString(R.string.retry_send));
                // Enabling the label again is what lets the next successful request start another
                // countdown, because onSuccess checks isEnabled first.
                tvCode.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step2);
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
        tvTitle.setText("找回密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a pending tick would keep the activity reachable through the handler queue
        // for up to a minute and keep setting text on its views after destroy.
        timerHandler.removeCallbacks(mTimerRunnable);
    }

    /**
     * 重置密码
     */
    @OnClick(R.id.btn_sign_up)
    public void onClickReset() {
        // Only spaces are removed, so "123 4567" is sent as "1234567"; other separators stay in
        // the number.
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Only the length is checked: "12345" is refused, while any six characters go on to the
        // server.
        if (code.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入新密码");
            return;
        }
        // Bounds are inclusive: 5 characters are refused, 6 and 16 pass, 17 are refused; the
        // characters themselves are not checked here.
        if (!(pwd.length() >= 6 && pwd.length() <= 16)) {
            showToast("密码应设置为6-16位字母或数字");
            return;
        }
        // The dialog opens only once every check has passed, and each of the three callbacks below
        // closes it.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .resetPassword(phone, code, pwd, AppUtil.getDeviceId())
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        showToast("请使用新密码登录");
                        // Closes the forget-password steps and the login screen below them, then
                        // opens a fresh login screen.
                        List<Activity> list = ActivityManager.getInstance().getActivityList();
                        // Any MainActivity is left running, so it stays beneath the login screen
                        // opened next.
                        for (Activity activity : list) {
                            if (!(activity instanceof MainActivity)) {
                                activity.finish();
                            }
                        }
                        // finish only schedules the close, so this activity can still serve as the
                        // context for starting the login screen.
                        IntentManager.start2LoginActivity(ForgetPwdStep2Activity.this);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        // The fields keep their contents, so the user can correct the code or
                        // password and submit again.
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        Toast.makeText(ForgetPwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_code)
    public void onClickGetCode() {
        // Focus moves to the code field first, even when the phone check below then stops the
        // request.
        etCode.requestFocus();
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        showLoadingDialog();
        // One timestamp, in seconds, goes into both the signature and the request.
        final long timestamp = System.currentTimeMillis() / 1000;
        // The signature arrives asynchronously through MethodChannel.Result; the loading dialog
        // stays open across both the signing and the SMS request, and every outcome closes it.
        EncryptionUtil.getInstance().getTaskEncryption(phone, timestamp, this, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The signature and the same timestamp go into the request together, so the server
                // receives exactly the pair that was signed.
                HttpApiServiceProvider.getInstance().provideApiService()
                        .getPhoneCode(phone, AppUtil.getDeviceId(), 1, result.toString(), timestamp)
                        .compose(RxUtil.<JsonElement>netWorkSchedules())
                        .subscribe(new ApiResultCallBack<JsonElement>() {
                            @Override
                            protected void onSuccess(JsonElement data, String msg) {
                                dismissLoadingDialog();
                                showToast("验证码已成功发送");
                                // tvCode is disabled whenever a countdown is running; this check
                                // stops a second success from posting a second runnable, which
                                // would make the count drop by two each second.
                                if (tvCode.isEnabled()) {
                                    tvCode.setEnabled(false);
                                    // Reset here because the previous countdown left mTime at
                                    // zero.
                                    mTime = 60;
                                    timerHandler.post(mTimerRunnable);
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
                                Toast.makeText(ForgetPwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                // A signing error, like notImplemented below, gets the same generic failure toast
                // as a network exception, and no SMS request is sent.
                dismissLoadingDialog();
                Toast.makeText(ForgetPwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notImplemented() {
                dismissLoadingDialog();
                Toast.makeText(ForgetPwdStep2Activity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
