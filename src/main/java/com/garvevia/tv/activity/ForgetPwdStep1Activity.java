/*
 * First step of recovering a forgotten password while logged out, following ChangePwdStep1Activity:
 * a header with a back arrow and a title, and a phone row that opens the second step, where the
 * phone, the SMS code and the new password are entered.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.util.IntentManager;

public class ForgetPwdStep1Activity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_step1);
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

    /**
     * This screen stays on the back stack, so going back from the second step returns here.
     */
    @OnClick(R.id.layout_phone)
    public void onClickPhone() {
        IntentManager.start2ForgetPwdStep2Activity(this);
    }
}
