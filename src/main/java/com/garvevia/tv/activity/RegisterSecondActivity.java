/*
 * Second step of phone registration: it shows the phone number passed in the intent extras, lets
 * the user request an SMS code, and then submits phone, code, password, an optional invite code
 * and the device id as a JSON body. A code request first gets a value from EncryptionUtil through
 * a MethodChannel.Result callback. Only then does it call getPhoneCode and start a 60-second
 * countdown on tvCode, driven by timerHandler and mTimerRunnable. A successful registration saves
 * the user, posts LoginSuccessEvent, finishes every tracked activity except MainActivity, and
 * hands over to IntentManager.start2LoginActivity.
 */
package com.garvevia.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garvevia.tv.util.ActivityManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterSecondActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.country_code_layout)
    LinearLayout countryCodeLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_register_second_phone)
    ImageView ivRegisterSecondPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_register_second_yqm)
    ImageView ivRegisterSecondYqm;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_register_second_password)
    ImageView ivRegisterSecondPassword;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    private boolean isSendingVcode = false;
    /**
     * Seconds left on the resend countdown; it is reset to 60 each time a code is sent and goes
     * down by one on each run of mTimerRunnable.
     */
    private int mTime = 60;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread, so the countdown's UI updates run there.
     */
    private Handler timerHandler = new Handler();
    /**
     * Registration and code requests read this value, taken from the extras with its spaces
     * stripped, and never the current text of etPhone.
     */
    private String phone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_second);
        // Binding must happen before initUI and handleIntent, because both touch the bound views.
        ButterKnife.bind(this);
        initUI();
        handleIntent();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("注册");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each focus listener swaps the icon beside its field between a highlighted drawable while
        // focused and a plain one otherwise.
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ivRegisterSecondYqm.setImageDrawable(getResources().getDrawable(R.drawable.zhuce_yqm_click));
                }else {
                    ivRegisterSecondYqm.setImageDrawable(getResources().getDrawable(R.drawable.zhuce_yqm_icon));
                }
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ivRegisterSecondPhone.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_click));
                }else{
                    ivRegisterSecondPhone.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_icon));
                }
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ivRegisterSecondPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_key_clike));
                }else{
                    ivRegisterSecondPassword.setImageDrawable(getResources().getDrawable(R.drawable.login_key_icon));
                }
            }
        });
    }

    /**
     * Comes from the extras; it is added to the register request only when non-empty.
     */
    private String inviteCode;
    private void handleIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, which the isEmpty checks here and
            // in onClickRegister treat as no phone.
            phone = extras.getString("phone");
            inviteCode = extras.getString("inviteCode");
            if(!TextUtils.isEmpty(phone)){
                //填入手机号
                etPhone.setText(phone);
            }
        }
    }

    @OnClick(R.id.btn_register)
    public void onClickRegister(){
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        // The code must be exactly six characters, so "12345" and "1234567" are both rejected.
        if(code.length()!=6){
            showToast("请输入正确的验证码");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            showToast("请输入密码");
            return;
        }
        // Only the length is checked, 6 to 16 inclusive: "abc12" (5) fails and "abc123" (6)
        // passes, whatever the characters are.
        if(!(pwd.length()>=6&&pwd.length()<=16)){
            showToast("密码应设置为6-16位字母或数字");
            return;
        }
        // Every callback path below dismisses this dialog before showing anything else.
        showLoadingDialog();
        // Strips spaces so a formatted number like "123 4567 8901" is sent as "12345678901".
        phone = phone.replaceAll(" ","");
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("password",pwd);
        map.put("code",code);
        if(!TextUtils.isEmpty(inviteCode)){
            map.put("inviteCode",inviteCode);
        }
        map.put("deviceid", AppUtil.getDeviceId());
        // Gson turns the map into a flat JSON object, which is sent with a UTF-8 JSON content
        // type.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .register(requestBody)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        dismissLoadingDialog();
                        // A null user skips only the save; the event, the activity cleanup and the
                        // hand-off still run.
                        if(data!=null){
                            AppUtil.saveUserInfo(data);
                        }
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // This loop also finishes this activity, since it is not a MainActivity,
                        // and it runs before the next screen is started.
                        List<Activity> list = ActivityManager.getInstance().getActivityList();
                        for (Activity activity:list){
                            if(!(activity instanceof MainActivity)){
                                activity.finish();
                            }
                        }
                        IntentManager.start2LoginActivity(RegisterSecondActivity.this);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // The user sees two toasts: the exception's own message, then the generic
                        // request_failed string.
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        showToast(throwable.getMessage());
                        Toast.makeText(RegisterSecondActivity.this, getResources().getString(R.string.request_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_code)
    public void onClickGetCode(){
        // Focus moves to the code field before the request starts, which also switches its icon to
        // the highlighted one.
        etCode.requestFocus();
        retrieveVCode();
    }

    private void retrieveVCode() {
        // The null check guards replaceAll; a null or empty phone falls through to the
        // please_input_phone toast.
        if (phone != null) {
            phone = phone.replaceAll(" ","");
        }
        if (!TextUtils.isEmpty(phone)) {
            showLoadingDialog();
            // Whole seconds since the epoch; the same value goes to the encryption call and to
            // getPhoneCode, so both see one timestamp.
            long timestamp=System.currentTimeMillis() / 1000;
            // The result arrives asynchronously; only success() goes on to request the code.
            EncryptionUtil.getInstance().getTaskEncryption(phone,timestamp, this, new MethodChannel.Result() {
                @Override
                public void success(@Nullable Object result) {
                    HttpApiServiceProvider.getInstance()
                            .provideApiService()
                            .getPhoneCode(phone,AppUtil.getDeviceId(),0,result.toString(),timestamp)
                            .compose(RxUtil.netWorkSchedules())
                            .subscribe(new ApiResultCallBack<JsonElement>() {
                                @Override
                                protected void onSuccess(JsonElement data, String msg) {
                                    dismissLoadingDialog();
                                    try{
                                        showToast("验证码已成功发送");
                                        isSendingVcode = true;
                                        // A countdown starts only while tvCode is enabled, so a
                                        // second success during a running countdown does not post
                                        // a second runnable that would make it tick twice per
                                        // second.
                                        if(tvCode.isEnabled()){
                                            tvCode.setEnabled(false);
                                            // The runnable is posted, not run inline, so mTime =
                                            // 60 is in place before its first run.
                                            timerHandler.post(mTimerRunnable);
                                            mTime = 60;
                                        }
                                    }catch (Exception e){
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
                                    Toast.makeText(RegisterSecondActivity.this, getResources().getString(R.string.request_failed),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                    dismissLoadingDialog();
                    Toast.makeText(RegisterSecondActivity.this, getResources().getString(R.string.request_failed),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void notImplemented() {
                    dismissLoadingDialog();
                    Toast.makeText(RegisterSecondActivity.this, getResources().getString(R.string.request_failed),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_input_phone),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trace: the first run takes mTime from 60 to 59 and shows 59, then reposts itself every 1000
     * ms. About 59 seconds later mTime reaches 0, and the run restores the retry_send text,
     * re-enables tvCode and stops reposting.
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
                if(!tvCode.isEnabled()){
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

    /**
     * EventBus delivers LoginSuccessEvent to this method on the main thread by naming convention;
     * any non-null event closes the screen.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (null != event){
            finish();
        }
    }
}
