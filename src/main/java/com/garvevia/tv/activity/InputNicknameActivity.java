/*
 * Edits the nickname for UserInfoActivity, which opens this screen for a result. The field starts
 * with the stored name; saving returns the trimmed text under the "nickname" extra with RESULT_OK,
 * and UserInfoActivity then sends it to the server. An empty name is refused with a toast.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.manager.AppInfoSPManager;

public class InputNicknameActivity extends BaseActivity {
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_nickname);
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
        tvTitle.setText("修改昵称");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        String name = AppInfoSPManager.getInstance().getUsername();
        if (!TextUtils.isEmpty(name)) {
            etNickname.setText(name);
            etNickname.setSelection(etNickname.getText().length());
        }
    }

    @OnClick(R.id.tv_right)
    public void onClickSave() {
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        setResult(RESULT_OK, intent);
        finish();
    }
}
