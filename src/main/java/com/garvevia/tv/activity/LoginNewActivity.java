/*
 * The login screen that both start2LoginActivity and start2LoginNewActivity open. It takes a phone
 * number and a password, checks them the way the register screens check theirs, and logs in
 * through the API. On success the returned user is stored, LoginSuccessEvent is posted and the
 * screen closes; on failure the server's message is shown. Links lead to registration, to the SMS
 * quick login and to the forgotten-password flow.
 */
package com.garvevia.tv.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

public class LoginNewActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A login made on another screen (the SMS quick login) closes this one too.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        finish();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText("登录");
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
     * Same rules as registration: a phone that is empty once spaces are removed, an empty password
     * or one outside 6-16 characters is refused with a toast and no request.
     */
    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (!(pwd.length() >= 6 && pwd.length() <= 16)) {
            showToast("密码应设置为6-16位字母或数字");
            return;
        }
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService()
                .login(phone, pwd, AppUtil.getDeviceId())
                .compose(RxUtil.<User>netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        dismissLoadingDialog();
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                        }
                        EventBus.getDefault().post(new LoginSuccessEvent());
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
                        Toast.makeText(LoginNewActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        IntentManager.start2RegisterActivity(this);
    }

    @OnClick(R.id.tv_quick_login)
    public void onClickQuickLogin() {
        startActivity(new Intent(this, QuickLoginActivity.class));
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onClickForgetPwd() {
        IntentManager.start2ForgetPwdActivity(this);
    }
}
