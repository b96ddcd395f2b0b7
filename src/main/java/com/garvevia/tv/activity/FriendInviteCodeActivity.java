/*
 * Shows the logged-in user's invite code, the code friends enter when they register (SettingActivity
 * opens this screen only for a logged-in user). The copy button puts the code on the clipboard.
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
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;

public class FriendInviteCodeActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite_code);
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
        tvTitle.setText("好友邀请码");
        tvInviteCode.setText(AppInfoSPManager.getInstance().getInviteCode());
    }

    /**
     * The toast appears only when AppUtil.copyToClipboard reports success.
     */
    @OnClick(R.id.tv_copy_code)
    public void onClickCopyCode() {
        if (AppUtil.copyToClipboard(AppInfoSPManager.getInstance().getInviteCode())) {
            showToast("邀请码已经复制到剪切板");
        }
    }
}
