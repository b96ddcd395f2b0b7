/*
 * Shows a fixed two-row message menu built locally, with no network request. The rows live in a
 * static list that is created on the first launch and reused by later instances. initData hands
 * that list to a new adapter each time and sets up a vertical RecyclerView.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MyMessageAdapter;
import com.garvevia.tv.bean.MyMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:消息列表
 */
public class MyMessageListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_message_list)
    RecyclerView viewMessageList;
    /**
     * Static, so the list outlives a single activity instance and is shared by every later one.
     */
    private static List<MyMessageBean> beans;
    private MyMessageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_header_new));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("消息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        // The null check means the two rows are added only once while the class stays loaded, so
        // reopening the screen does not duplicate them.
        if (beans == null) {
            beans = new ArrayList<>();

            // Each row takes an icon resource and two fixed text strings.
            beans.add(new MyMessageBean(R.drawable.icon_system_message, "系统消息", "代金券过期提醒"));
            beans.add(new MyMessageBean(R.drawable.icon_custom_message, "客服消息", "暂时没有新消息"));
        }


        // A fresh adapter wraps the shared list each time the screen is created.
        adapter = new MyMessageAdapter(this, beans);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        viewMessageList.setLayoutManager(layoutManager);
        viewMessageList.setItemAnimator(new DefaultItemAnimator());
        viewMessageList.setAdapter(adapter);
    }


}
