/*
 * First step of changing the password: it shows a header with a back arrow and a title, and
 * tapping the phone row opens the second step through IntentManager. It extends AppCompatActivity
 * directly, so BaseActivity's navigation bar colour and its toast and dialog helpers don't apply
 * here.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.util.IntentManager;

public class ChangePwdStep1Activity extends AppCompatActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_step1);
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
        tvTitle.setText("修改密码");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The click reaches this method through the matching ViewBinding class, which debounces it;
     * this screen stays on the back stack.
     */
    @OnClick({R.id.layout_phone})
    public void onClickPhone() {
        IntentManager.start2ChangePwdStep2Activity(this);
    }


}
