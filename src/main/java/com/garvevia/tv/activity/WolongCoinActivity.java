/*
 * Shows the user's coin balance above a paged list of coin records. onCreate binds the views and
 * builds the list around the shared beans list. It then starts two separate requests: getData
 * loads page 0 of the records, and getBalance fills the balance text. More pages are requested
 * from the list's load-more callback, which raises page and calls getData again until a response
 * reports the last page. isFirstLoad decides whether a response replaces the list and ends a
 * refresh, or appends to it and ends a load-more.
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
import com.garvevia.tv.adapter.WolongCoinAdapter;
import com.garvevia.tv.bean.CoinBalance;
import com.garvevia.tv.bean.CoinList;
import com.garvevia.tv.bean.CoinListResult;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.garvevia.tv.widget.SpacesItemBottomColorDecoration;

import java.util.ArrayList;
import java.util.List;

public class WolongCoinActivity extends BaseActivity {
    /**
     * Number of records asked for per page; every getData call sends it together with the current
     * page index.
     */
    private static final int pageSize = 50;
    /**
     * Written by every successful records response; once true, onLoadMore stops asking for further
     * pages.
     */
    private boolean isLast;
    /**
     * Stays true until a first successful records response is handled. It picks refreshComplete
     * over loadMoreComplete, and replacing beans over appending to it. Failures and exceptions
     * leave it unchanged.
     */
    private boolean isFirstLoad = true;
    /**
     * Balance last received from the server; it stays 0 when the balance request fails or returns
     * no body.
     */
    private int coinTotalCount = 0;
    private WolongCoinAdapter adapter;
    /**
     * Belongs to this instance of the activity. It is null until a response sets it,
     * and initData passes its value at that moment to the adapter.
     */
    private List<CoinList> beans;
    /**
     * Zero-based page index sent with coinList; it starts at 0 and goes up by one on each
     * load-more.
     */
    private int page = 0;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.view_coin_list)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wolong_coin_detail);
        // Views must be bound before initUI and initData use them.
        ButterKnife.bind(this);
        initUI();
        initData();
        // The records and balance requests run independently and can finish in either order; each
        // one updates only its own views.
        getData();
        getBalance();
    }

    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("曲奇币");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Pull-to-refresh is turned off, so only the first getData call and the load-more calls
        // ever fill the list.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a response has reported the last page, scrolling to the end starts no new
                // request.
                if (isLast)
                    return;
                page++;
                getData();
            }
        });
    }

    private void initData() {
        // The adapter starts with whatever beans holds now; getData later passes the loaded list
        // in through setItems.
        adapter = new WolongCoinAdapter(this, beans);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager1);
        // Draws a 1dp divider in color_ededed under each row.
        recyclerView.addItemDecoration(new SpacesItemBottomColorDecoration(DisplayUtil.dip2px(this, 1), getResources().getColor(R.color.color_ededed)));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取曲奇币明细列表
     */
    private void getData() {
        HttpApiServiceProvider.getInstance().provideApiService().coinList(page, pageSize)
                .compose(RxUtil.<CoinListResult>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinListResult>() {
                    @Override
                    protected void onSuccess(CoinListResult data, String message) {
                        // The flag is true only when the server says so; a null body counts as not
                        // last, so paging stays enabled.
                        isLast = data != null && data.isLast();
                        // Which spinner to stop depends only on whether this was the first
                        // request, so it is stopped before the data is examined.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }

                        // For a non-empty page, the first one replaces beans with the server's
                        // list and later pages are appended to it. For example, pages of 50 and 20
                        // items leave beans with 70 entries.
                        if (data!=null&&data.getItems()!=null&&data.getItems().size()>0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                beans = data.getItems();
                            } else {
                                // Appends into the list object from the first response, which the
                                // adapter also holds after setItems.
                                beans.addAll(data.getItems());
                            }
                            adapter.setItems(beans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or missing first page still clears isFirstLoad and shows an
                            // empty list, creating beans if nothing has set it yet. An empty later
                            // page changes nothing.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                if (beans == null) {
                                    beans = new ArrayList<>();
                                }
                                // beans is normally still null here; clearing keeps the first page
                                // empty either way.
                                beans.clear();
                                adapter.setItems(beans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }


                    @Override
                    protected void onFail(int errorCode, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {

                        e.printStackTrace();
                        dismissLoadingDialog();
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }

                    }
                });
    }

    /**
     * 获取曲奇币的余额
     */
    private void getBalance() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .coinBalance()
                .compose(RxUtil.<CoinBalance>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinBalance>() {
                    @Override
                    protected void onSuccess(CoinBalance data, String message) {
                        // A null body leaves both coinTotalCount and the displayed text untouched.
                        if (data!=null){
                            coinTotalCount=data.getCoin();
                            tvCount.setText(String.valueOf(coinTotalCount));
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onException(Throwable e) {

                        e.printStackTrace();
                        dismissLoadingDialog();

                    }
                });
    }


    @OnClick(R.id.tv_go)
    public void onClickGo() {
        IntentManager.start2MissionCenterActivity(this);
        finish();
    }
}
