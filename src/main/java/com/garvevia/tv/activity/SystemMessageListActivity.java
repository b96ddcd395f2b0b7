/*
 * Shows a paged list of system messages in a RefreshRecyclerView whose pull-to-refresh is turned
 * off. onCreate binds the views, then initUI sets up the back button and a load-more listener, and
 * initData attaches the layout manager, spacing and adapter. getData asks messageList for the page
 * held in page, pageSize items at a time. Its callbacks use isFirstLoad to choose which indicator
 * to stop and whether to replace or extend beans. Each load-more bumps page and fetches again
 * until a response marks the last page.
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
import com.garvevia.tv.adapter.SystemMessageAdapter;
import com.garvevia.tv.bean.SystemMessageBean;
import com.garvevia.tv.bean.SystemMessageResult;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.garvevia.tv.widget.SpacesItemBottomDecoration;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_message_list)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    /**
     * True until the first successful response; it chooses refreshComplete over loadMoreComplete
     * and replacing beans over appending to them.
     */
    private boolean isFirstLoad = true;
    private int coinTotalCount = 0;
    /**
     * Starts at 0 and is raised only by the load-more listener before each further request, and
     * lowered again when that request fails.
     */
    private int page = 0;
    /**
     * Held per instance; it is replaced by the first non-empty page and appended to after that.
     */
    private List<SystemMessageBean> beans;
    private static final int pageSize = 20;
    /**
     * Copied from every successful response, including an empty one; once true, load-more events
     * are ignored.
     */
    private boolean isLast;
    private SystemMessageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message_list);
        ButterKnife.bind(this);

        // Views must be bound before initUI and initData use them, and initData must build the
        // adapter before any getData callback calls setItems on it.
        initUI();
        initData();
        getData();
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
        tvTitle.setText("系统消息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // With refresh off, only the load-more listener triggers requests after the initial one
        // from onCreate.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after pages 0 and 1 with isLast still false, reaching the end sets
                // page to 2 and requests page 2 of size 20.
                if (isLast) return;
                page++;
                getData();
            }
        });
    }

    private void initData() {
        adapter = new SystemMessageAdapter(this, beans);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemBottomDecoration(DisplayUtil.dip2px(this, 10)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        HttpApiServiceProvider.getInstance().provideApiService().messageList(page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SystemMessageResult>() {
                    @Override
                    protected void onSuccess(SystemMessageResult data, String msg) {
                        isLast = data != null && data.isLast();
                        // Stops whichever indicator the current request started: the initial load,
                        // or a load-more.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        // A non-empty page either replaces the list (first load) or is appended to
                        // it, and the adapter then redraws the whole list.
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                beans = data.getItems();
                            } else {
                                beans.addAll(data.getItems());
                            }

                            adapter.setItems(beans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page still ends the first-load state and shows an
                            // empty, non-null list. An empty later page changes nothing in the
                            // list.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                if (beans == null) {
                                    beans = new ArrayList<>();
                                }
                                beans.clear();
                                adapter.setItems(beans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                        if (page > 0) page--;
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        if (page > 0) page--;
                        dismissLoadingDialog();
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }
}
