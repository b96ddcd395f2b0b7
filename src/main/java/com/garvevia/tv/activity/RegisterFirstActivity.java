/*
 * Handles the first registration step: it collects a phone number and an optional invite code,
 * then passes them to RegisterSecondActivity. The phone and invite icons switch to highlighted
 * drawables while their field has focus. Links lead to the login screen, which also closes this
 * one, and to the registration agreement shown in a web view. A delivered LoginSuccessEvent closes
 * the screen.
 */
package com.garvevia.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.event.LoginSuccessEvent;
import com.garvevia.tv.util.IntentManager;

public class RegisterFirstActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_user_protocol)
    LinearLayout layoutUserProtocol;
    @BindView(R.id.iv_register_first_phone)
    ImageView ivRegisterFirstPhone;
    @BindView(R.id.iv_register_first_yqm)
    ImageView ivRegisterFirstYqm;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.wanba_user_protocol_checkbox)
    AppCompatCheckBox wanbaUserProtocolCheckbox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_frist);
        ButterKnife.bind(this);
        initUI();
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

        // Each listener swaps only its own field's icon, so moving focus from phone to invite code
        // un-highlights one and highlights the other.
        etInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivRegisterFirstYqm.setImageDrawable(getResources().getDrawable(R.drawable.zhuce_yqm_click));
                } else {
                    ivRegisterFirstYqm.setImageDrawable(getResources().getDrawable(R.drawable.zhuce_yqm_icon));
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivRegisterFirstPhone.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_click));
                } else {
                    ivRegisterFirstPhone.setImageDrawable(getResources().getDrawable(R.drawable.login_phone_icon));
                }

            }
        });

    }

    /**
     * Opens login and finishes, so going back from login does not return here.
     */
    @OnClick(R.id.tv_login)
    public void onClickFinish() {
        IntentManager.start2LoginActivity(this);
        finish();
    }

    @OnClick(R.id.tv_user_protocol)
    public void onClickProtocol() {
        // The first argument is the title shown in the web view.
        IntentManager.start2WebviewActivity(this, "用户注册协议", "https://portal.example/privacy.html");
    }

    /**
     * Only an empty phone is rejected. Spaces are not stripped here, so the raw text goes to the
     * next step.
     */
    @OnClick(R.id.btn_next)
    public void onClickRegister() {
        String phone = etPhone.getText().toString();
        String invitecode = etInviteCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        Intent intent = new Intent(this, RegisterSecondActivity.class);
        intent.putExtra("phone", phone);
        // An empty invite code is left out entirely, so the next step sees a missing "inviteCode"
        // extra rather than an empty string.
        if (!TextUtils.isEmpty(invitecode)) {
            intent.putExtra("inviteCode", invitecode);
        }
        // This screen is not finished here, so going back from the second step returns to it.
        startActivity(intent);
    }

    /**
     * Closes this step when a LoginSuccessEvent is delivered; null events are ignored.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            finish();
        }
    }


}
