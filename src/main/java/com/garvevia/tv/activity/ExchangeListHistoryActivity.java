/*
 * Shows the user's exchange records as a paged list, requesting 10 per call, with pull-to-refresh
 * and load-more. The page field holds the next page to request. When it is 0 the response replaces
 * the list and a new adapter is built; any other value appends to the existing list. After every
 * successful load, page is incremented and an UpDataCoinEvent is posted. Failures do nothing, so
 * page keeps its value.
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
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListHistoryActivity extends BaseActivity {


    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_exchange_list_history)
    RefreshRecyclerView rvExchangeListHistory;
    /**
     * Created by the first load that takes the replace path, then reused for appends.
     */
    ExchangeHistoryAdapter exchangeHistoryAdapter;

    /**
     * The adapter holds this same list object. On the replace path the reference is swapped for
     * the response list, and later pages are added to that object, which is why
     * notifyDataSetChanged sees them.
     */
    List<ExchangeHistoryListBean> exchangeHistoryListBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 0. For example, a refresh loads page 0 and leaves it at 1,
     * so the next load-more requests page 1.
     */
    private int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list_history);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("兑换");
        // The first request starts before the listeners below are attached; those listeners only
        // affect later user gestures.
        getExchangeListHistory();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvExchangeListHistory.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 sends the response down the replace path, discarding earlier
                // pages.
                page = 0;
                getExchangeListHistory();
            }
        });
        rvExchangeListHistory.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current page, which already points past the last loaded one.
                getExchangeListHistory();
            }
        });
    }

    private void getExchangeListHistory() {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .getExchangeHistoryList(page, 10)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<ExchangeHistoryListBean>>() {
                    @Override
                    protected void onSuccess(List<ExchangeHistoryListBean> data, String msg) {
                        // Both indicators are stopped on any success, whichever gesture started
                        // the request.
                        rvExchangeListHistory.loadMoreComplete();
                        rvExchangeListHistory.refreshComplete();
                        // Appends only past the first page and once an adapter exists. If an
                        // earlier page-0 load never succeeded, a later page builds a fresh adapter
                        // from its own rows instead.
                        if (page != 0 && null != exchangeHistoryAdapter) {
                            exchangeHistoryListBeans.addAll(data);
                            exchangeHistoryAdapter.notifyDataSetChanged();
                        } else {
                            exchangeHistoryListBeans = data;
                            exchangeHistoryAdapter = new ExchangeHistoryAdapter(exchangeHistoryListBeans);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExchangeListHistoryActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvExchangeListHistory.setLayoutManager(linearLayoutManager);
                            rvExchangeListHistory.setAdapter(exchangeHistoryAdapter);
                        }
                        // Trace: the initial load requests page 0 and sets page to 1; load-more
                        // requests page 1, appends it and sets page to 2.
                        page++;
                        // Tells coin listeners to refresh after every successful page.
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    // Failure only stops the indicators; page is unchanged, so the next load-more
                    // asks for the same page again.
                    @Override
                    protected void onFail(int code, String msg) {
                        rvExchangeListHistory.loadMoreComplete();
                        rvExchangeListHistory.refreshComplete();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        rvExchangeListHistory.loadMoreComplete();
                        rvExchangeListHistory.refreshComplete();
                    }
                });
    }

}
