/*
 * Shows the user's coin balance and two three-column grids of items that coins can be exchanged
 * for, and opens a detail dialog when an item is tapped. onCreate binds views, registers with
 * EventBus, builds the header, then starts two independent network requests. The balance request
 * updates the label, coinCount and the shared coin cache. The list request builds both grid
 * adapters from one response. Events posted elsewhere are handled on the main thread: they either
 * re-read the cached coin value or request the list again.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ExchangeCenterListAdapter;
import com.garvevia.tv.adapter.viewholder.ExchangeCenterPhoneListAdapter;
import com.garvevia.tv.bean.CoinBalance;
import com.garvevia.tv.bean.ExchangeCenterBean;
import com.garvevia.tv.bean.ExchangeListBean;
import com.garvevia.tv.dialogfragment.ExchangeItemDetailDialogFragment;
import com.garvevia.tv.dialogfragment.ExchangeItemVipDetailDialogFragment;
import com.garvevia.tv.event.UpDataCoinUiEvent;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.event.UpdataExchangeEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements both adapters' click interfaces; the two myItemClick overloads are told apart only by
 * the bean type each adapter passes.
 */
public class ExchangeCenterActivity extends BaseActivity implements ExchangeCenterListAdapter.OnMyItemClickListener, ExchangeCenterPhoneListAdapter.OnMyItemClickListener {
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
    @BindView(R.id.tv_exchange_center_coin)
    TextView tvExchangeCenterCoin;
    @BindView(R.id.tv_exchange_center_percent)
    TextView tvExchangeCenterPercent;
    @BindView(R.id.view_exchange_list)
    RecyclerView viewExchangeList;
    @BindView(R.id.view_exchange_phone_list)
    RecyclerView viewExchangePhoneList;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    private ExchangeCenterListAdapter adapter;
    private ExchangeCenterPhoneListAdapter phoneChargesAdapter;
    private static List<ExchangeCenterBean> beans;
    /**
     * Last known balance. It is written by the balance response and by the sign-in event, and
     * stays 0 until one of them arrives.
     */
    private long coinCount = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center);
        ButterKnife.bind(this);
        // Registration lets greenrobot EventBus deliver events to the onEventMainThread methods
        // below, which it finds by name and runs on the main thread.
        EventBus.getDefault().register(this);
        initUI();
        // The two requests run concurrently with no ordering between them; neither reads anything
        // the other writes.
        getBalance();
        getData();
    }


    private void initUI() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewHead.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeftSecond.setImageResource(R.drawable.task_close_btn);
        ivLeftSecond.setVisibility(View.VISIBLE);
        // Shows the cached coin value at once, so the label has a number before getBalance
        // returns. Concatenating with "" turns the number into text.
        tvExchangeCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());
        tvTitle.setText("兑换中心");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("明细");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ExchangeHistoryActivity(ExchangeCenterActivity.this);
            }
        });
        // The second left icon goes to the main activity and closes this one. ivLeft only
        // finishes, returning to whatever screen launched this activity.
        ivLeftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2MainActivity(ExchangeCenterActivity.this);
                finish();
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the current coin balance from the server, replacing the cached value shown by
     * initUI.
     */
    private void getBalance() {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .coinBalance()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinBalance>() {
                    @Override
                    protected void onSuccess(CoinBalance data, String msg) {
                        // On a null body the label keeps the cached value from initUI.
                        if (null != data) {
                            tvExchangeCenterCoin.setText(String.valueOf(data.getCoin()));
                            coinCount = data.getCoin();
                            // Writes the fresh balance back to the shared cache, which the event
                            // handlers below and other screens read.
                            AppInfoSPManager.getInstance().setCoin(data.getCoin());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        ExchangeCenterActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Each successful response creates new adapters and layout managers that replace the previous
     * ones. When UpdataExchangeEvent triggers this method again, both grids are rebuilt rather
     * than updated in place.
     */
    private void getData() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .getExchangeList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<ExchangeListBean>() {
                    @Override
                    protected void onSuccess(ExchangeListBean data, String msg) {
                        if (data != null) {
                            //会员兑换
                            adapter = new ExchangeCenterListAdapter(data.getVip_list());
                            // The vip list fills the first grid; its taps arrive in
                            // myItemClick(VipListBean).
                            adapter.setOnMyItemClickListener(ExchangeCenterActivity.this);
                            // Three columns, scrolling vertically; the second grid uses the same
                            // layout.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(ExchangeCenterActivity.this, 3);
                            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            viewExchangeList.setLayoutManager(gridLayoutManager);
                            viewExchangeList.setItemAnimator(new DefaultItemAnimator());
                            viewExchangeList.setAdapter(adapter);

                            //手机话费兑换
                            phoneChargesAdapter = new ExchangeCenterPhoneListAdapter(data.getCost_list());
                            // The cost list fills the second grid; its taps arrive in
                            // myItemClick(CostListBean).
                            phoneChargesAdapter.setOnMyItemClickListener(ExchangeCenterActivity.this);
                            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(ExchangeCenterActivity.this, 3);
                            gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                            viewExchangePhoneList.setLayoutManager(gridLayoutManager1);
                            viewExchangePhoneList.setItemAnimator(new DefaultItemAnimator());
                            viewExchangePhoneList.setAdapter(phoneChargesAdapter);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ExchangeCenterActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Cost items open ExchangeItemVipDetailDialogFragment, while vip items open
     * ExchangeItemDetailDialogFragment. Both dialogs are shown under the same "exchange_detail"
     * tag.
     */
    @Override
    public void myItemClick(ExchangeListBean.CostListBean costBean) {
        ExchangeItemVipDetailDialogFragment exchangeItemDetailDialogFragment = ExchangeItemVipDetailDialogFragment.newInstance(costBean);
        exchangeItemDetailDialogFragment.show(getSupportFragmentManager(), "exchange_detail");
    }

    @Override
    public void myItemClick(ExchangeListBean.VipListBean vipBean) {
        ExchangeItemDetailDialogFragment exchangeItemDetailDialogFragment = ExchangeItemDetailDialogFragment.newInstance(vipBean);
        exchangeItemDetailDialogFragment.show(getSupportFragmentManager(), "exchange_detail");
    }

    /**
     * After a sign-in both the label and coinCount are re-read from the cache, which the sign-in
     * flow is expected to have updated.
     */
    public void onEventMainThread(UpDataSignInEvent coinEvent) {
        tvExchangeCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());
        coinCount = AppInfoSPManager.getInstance().getCoin();
    }

    /**
     * Updates only the label; coinCount keeps its previous value.
     */
    public void onEventMainThread(UpDataCoinUiEvent coinEvent) {
        tvExchangeCenterCoin.setText("" + AppInfoSPManager.getInstance().getCoin());
    }

    /**
     * Fetches the exchange list again, which rebuilds both adapters.
     */
    public void onEventMainThread(UpdataExchangeEvent exchangeEvent) {
        getData();
    }

    /**
     * Tapping the percent text opens the phone-charge history screen.
     */
    @OnClick(R.id.tv_exchange_center_percent)
    public void onViewClicked() {
        IntentManager.start2PhoneChargeHistory(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
