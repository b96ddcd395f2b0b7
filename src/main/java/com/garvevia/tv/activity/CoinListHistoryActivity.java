/*
 * Shows the user's coin history as a paged list in a pull-to-refresh recycler view. Refresh resets
 * the page to 0 and marks the next response as a first load. Load-more increments the page. Both
 * call getExchangeListHistory, which asks for 10 entries per page and merges the response into
 * categoryVideoList, the list the adapter displays.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ExchangeHistoryAdapter;
import com.garvevia.tv.bean.ExchangeHistoryListBean;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CoinListHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.rv_exchange_list_history)
    RefreshRecyclerView rvExchangeListHistory;
    ExchangeHistoryAdapter exchangeHistoryAdapter;

    /**
     * Chooses which indicator to stop when a response arrives: refreshComplete when true,
     * loadMoreComplete otherwise.
     */
    private boolean isFirstLoad = true;
    /**
     * Zero-based page index; page 0 replaces the list and higher pages append to it.
     */
    private int page = 0;
    /**
     * The adapter holds this same instance, so it is changed in place followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<ExchangeHistoryListBean> categoryVideoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_history);
        ButterKnife.bind(this);

        initUi();
    }

    private void initUi() {
        ivLeft.setVisibility(View.VISIBLE);

        tvTitle.setText("金币明细");

        rvExchangeListHistory.getRefreshFrame().disableWhenHorizontalMove(true);//当水平拖动时，禁掉刷新动作
        exchangeHistoryAdapter = new ExchangeHistoryAdapter(categoryVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExchangeListHistory.setLayoutManager(linearLayoutManager);
        rvExchangeListHistory.setAdapter(exchangeHistoryAdapter);

        rvExchangeListHistory.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                getExchangeListHistory();
            }
        });
        rvExchangeListHistory.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request and is rolled back on failure but
                // not on an empty response.
                page++;
                getExchangeListHistory();
            }
        });

        // The first request runs with page 0 and isFirstLoad true, so it ends the refresh
        // indicator and fills the list.
        getExchangeListHistory();

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getExchangeListHistory() {
        final int requestPage = page;
        final boolean requestFirstLoad = isFirstLoad;
        HttpApiServiceProvider.getInstance().provideApiService()
                .getCoinHistoryList(page, 10)
                .compose(RxUtil.<List<ExchangeHistoryListBean>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<ExchangeHistoryListBean>>() {
                    @Override
                    protected void onSuccess(List<ExchangeHistoryListBean> data, String msg) {
                        dismissLoadingDialog();
                        if (requestFirstLoad) {
                            rvExchangeListHistory.refreshComplete();
                            isFirstLoad = false;
                        } else {
                            rvExchangeListHistory.loadMoreComplete();
                        }
                        if (requestPage != page) {
                            return;
                        }
                        // Null or empty data leaves the list unchanged on both refresh and
                        // load-more; only non-empty pages replace (page 0) or append (page > 0).
                        if (data != null && data.size() > 0 && page > 0) {
                            categoryVideoList.addAll(data);
                            exchangeHistoryAdapter.notifyDataSetChanged();
                        } else if (data != null && data.size() > 0 && page == 0) {
                            categoryVideoList.clear();
                            categoryVideoList.addAll(data);
                            exchangeHistoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        onRequestFailed(requestFirstLoad, requestPage);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        onRequestFailed(requestFirstLoad, requestPage);
                    }
                });
    }

    private void onRequestFailed(boolean requestFirstLoad, int requestPage) {
        dismissLoadingDialog();
        if (requestFirstLoad) {
            rvExchangeListHistory.refreshComplete();
            isFirstLoad = false;
        } else {
            rvExchangeListHistory.loadMoreComplete();
            if (page == requestPage && page > 0) {
                page--;
            }
        }
    }
}
