/*
 * Shows a paged history of phone-charge exchanges in a RefreshRecyclerView that supports
 * pull-to-refresh and load-more. The page field is shared state: refresh resets it to 0, load-more
 * requests the current value, and every successful response advances it by one. A response for
 * page 0, or one that arrives before any adapter exists, replaces the list and creates a new
 * adapter; later responses append to the list. Each success also posts UpDataCoinEvent so other
 * screens update the coin count.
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
import com.garvevia.tv.adapter.PhoneChargeHistoryAdapter;
import com.garvevia.tv.bean.PhoneChargePercentListBean;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:话费兑换记录
 */
public class PhoneChargeHistoryActivity extends BaseActivity {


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
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rv_exchange_list_history)
    RefreshRecyclerView rvExchangeListHistory;

    PhoneChargeHistoryAdapter phoneChargeHistoryAdapter;
    private List<PhoneChargePercentListBean> phoneChargePercentListBeans = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0, grows by one after each successful
     * response and is set back to 0 by refresh.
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

        tvTitle.setText("兑换进度");

        // Load-more requests the current page without changing it; only onSuccess advances the
        // index.
        rvExchangeListHistory.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getExchangeListHistory();
            }
        });
        rvExchangeListHistory.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes onSuccess take the rebuild branch instead of appending.
                page = 0;
                getExchangeListHistory();
            }
        });

        // Starts loading page 0. The response arrives asynchronously, so setting the back listener
        // afterwards makes no difference.
        getExchangeListHistory();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getExchangeListHistory() {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .getExchangePhoneChargeList(page, 10)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<PhoneChargePercentListBean>>() {
                    @Override
                    protected void onSuccess(List<PhoneChargePercentListBean> data, String msg) {
                        // Both indicators are stopped, whichever of refresh or load-more triggered
                        // the request.
                        rvExchangeListHistory.refreshComplete();
                        rvExchangeListHistory.loadMoreComplete();

                        // Rebuild branch. Example: after a refresh that follows two loaded pages,
                        // page is 0, so the list becomes the fresh 10 records, a new adapter and
                        // layout manager are attached, and page then becomes 1.
                        if (page == 0 || phoneChargeHistoryAdapter == null) {
                            phoneChargePercentListBeans = data;
                            phoneChargeHistoryAdapter = new PhoneChargeHistoryAdapter(R.layout.item_phone_charge_history, phoneChargePercentListBeans);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PhoneChargeHistoryActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvExchangeListHistory.setLayoutManager(linearLayoutManager);
                            rvExchangeListHistory.setAdapter(phoneChargeHistoryAdapter);

                        }else {
                            // Append branch: adds the new records to the existing list and redraws
                            // the whole adapter.
                            phoneChargePercentListBeans.addAll(data);
                            phoneChargeHistoryAdapter.notifyDataSetChanged();
                        }
                        // Advanced only on success, so a failed load-more leaves page unchanged
                        // and the next attempt requests the same page.
                        page++;
                        // 更新金币数
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        rvExchangeListHistory.refreshComplete();
                        rvExchangeListHistory.loadMoreComplete();


                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        rvExchangeListHistory.refreshComplete();
                        rvExchangeListHistory.loadMoreComplete();

                    }

                });
    }

}
