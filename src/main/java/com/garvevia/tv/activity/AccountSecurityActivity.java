/*
 * Shows the account security screen: it styles a header with a back arrow, fills in the stored
 * phone number from AppInfoSPManager, and sends the two buttons to the change-phone and
 * change-password flows through IntentManager. ButterKnife binding in onCreate must run before
 * initUI, because initUI reads the bound views.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.IntentManager;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secrity);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("账号安全中心");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // The phone text is read once, when the screen is created, so a number changed elsewhere
        // shows only after the activity is created again.
        tvPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ButterKnife attaches this during bind(this); it opens the phone-change screen without
     * finishing this one, so back returns here.
     */
    @OnClick({R.id.btn_change_phone})
    public void onClickChangePhone() {
        IntentManager.start2ChangePhoneActivity(this);
    }

    @OnClick({R.id.btn_change_pwd})
    public void onClickChangePwd() {
        IntentManager.start2ChangePwdStep1Activity(this);
    }
}
