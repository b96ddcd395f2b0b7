/*
 * Shows how many people the user has invited, together with the invite list. After the header is
 * set up, getData requests the list through the API service on RxUtil's network schedulers. A
 * successful response stores the items in the static beans field, and setData then fills the count
 * label and builds the RecyclerView. Failures only close the loading dialog and, for server
 * errors, show a toast. The invite button opens the invite screen.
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
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.InviteListAdapter;
import com.garvevia.tv.bean.InviteListBean;
import com.garvevia.tv.bean.InviteListResult;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.SpacesItemBottomColorDecoration;

import java.util.List;

/**
 * @function:我的邀请统计
 */
public class MyInviteListActivity extends BaseActivity {
    /**
     * Static, so it belongs to the class rather than one screen instance. Each successful fetch
     * overwrites it.
     */
    private static List<InviteListBean> beans;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_invite_list)
    RecyclerView viewInviteList;
    private InviteListAdapter adapter;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_list);
        ButterKnife.bind(this);
        initUI();
        initData();
        // The request is sent after initUI, because its success callback writes to tvCount and the
        // list view.
        getData();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我的邀请");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void initData() {
    }

    private void getData() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .inviteList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<InviteListResult>() {
                    @Override
                    protected void onSuccess(InviteListResult data, String msg) {
                        // When the response or its item list is null, nothing changes on screen.
                        if (data == null || data.getItems() == null) {
                            return;
                        }

                        beans = data.getItems();
                        setData();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // A server-side failure closes the loading dialog and shows the server's
                        // message as a toast.
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // A transport or parsing exception only logs the stack trace and closes
                        // the dialog; the user sees no message.
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    private void setData() {
        if (beans == null) {
            return;
        }

        // The count shown is the number of returned items; for example, 3 items displays "3".
        tvCount.setText(String.valueOf(beans.size()));

        adapter = new InviteListAdapter(this, beans);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        viewInviteList.setLayoutManager(layoutManager);
        // Draws a 1dp bottom divider in color_ededed under each row; dip2px converts the dp value
        // to pixels for the screen density.
        viewInviteList.addItemDecoration(
                new SpacesItemBottomColorDecoration(DisplayUtil.dip2px(this, 1),
                        getResources().getColor(R.color.color_ededed)));
        viewInviteList.setItemAnimator(new DefaultItemAnimator());
        viewInviteList.setAdapter(adapter);
    }

    @OnClick(R.id.invite)
    public void onClickInvite() {
        // Opens the invite screen through IntentManager.
        IntentManager.start2InviteActivity(this);
    }
}
