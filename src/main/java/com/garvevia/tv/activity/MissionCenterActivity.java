/*
 * Shows a task list and the user's coin balance, and turns each task tap into an action. onCreate
 * binds views, registers for bus events, fills the header from cached coin and sign-in values in
 * AppInfoSPManager, then loads the task list from the server into this instance's beans list, which
 * setData wraps in a TaskAdapter. Row taps come back through onMyItemClick with a type code. A
 * completed share is reported in two steps: taskFinish first gets a signature over user id plus
 * task id, then sends it to the server. A successful report posts events that this activity itself
 * handles, so the list is fetched again and refilled in place while the coin label is refreshed
 * from the cache.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.TaskAdapter;
import com.garvevia.tv.bean.FollowOfficalAccountBean;
import com.garvevia.tv.bean.TaskListBean;
import com.garvevia.tv.dialogfragment.FollowQrCodeTaskDialogFragment;
import com.garvevia.tv.dialogfragment.SignInBottomDialogFragment;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.UpDataCoinUiEvent;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.event.UpdataMissionEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.JsonElement;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class MissionCenterActivity extends BaseActivity implements TaskAdapter.OnMyItemClickListener {

    /**
     * Held per instance. getData replaces it outright, while the refresh
     * handler clears and refills this same list object before calling notifyDataSetChanged.
     */
    private List<TaskListBean> beans;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_mission_center_my_coin)
    TextView tvMissionCenterMyCoin;
    @BindView(R.id.iv_mission_center_coin_logo)
    ImageView ivMissionCenterCoinLogo;
    @BindView(R.id.tv_mission_center_coin)
    TextView tvMissionCenterCoin;
    @BindView(R.id.tv_mission_center_is_sign_in)
    TextView tvMissionCenterIsSignIn;
    @BindView(R.id.ll_mission_center_qd)
    LinearLayout llMissionCenterQd;
    @BindView(R.id.ll_mission_center_exchange)
    LinearLayout llMissionCenterExchange;
    @BindView(R.id.view_mission_list)
    RecyclerView viewMissionList;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    /**
     * Null until the first task list arrives; the refresh handler calls notifyDataSetChanged on
     * it.
     */
    private TaskAdapter adapter;
    private String rootPath;
    /**
     * Each tap creates a new dialog instance and stores the latest one here.
     */
    SignInBottomDialogFragment signInBottomDialogFragment;
    FollowQrCodeTaskDialogFragment followQrCodeTaskDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        initData();
        getBalance();
        getData();
    }


    /**
     * Sets up the shared header. The back arrow only finishes this screen, the second left icon
     * opens the main screen and then finishes, and the right text opens the rules page in a web
     * view. Coin and sign-in labels start from cached values, so they show whatever was stored
     * until an event updates them.
     */
    private void initUI() {
        viewHead.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("规则");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2WebviewActivity(MissionCenterActivity.this, "金币规则", "https://www.app.example/test/help.html");

            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLeftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2MainActivity(MissionCenterActivity.this);
                finish();
            }
        });
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeftSecond.setImageResource(R.drawable.task_close_btn);
        ivLeftSecond.setVisibility(View.VISIBLE);
        tvTitle.setText("任务中心");
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");
        // Only the signed-in case changes the label; otherwise the layout's own text stays.
        if (AppInfoSPManager.getInstance().getisSignIn()) {
            tvMissionCenterIsSignIn.setText("已签到");
        }

    }

    private void initData() {

    }

    private void getBalance() {

    }

    /**
     * Shows the loading dialog and requests the task list; the dialog is dismissed on every outcome
     * and the list is built only in onSuccess.
     */
    private void getData() {
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> data, String msg) {
                        // Stored in the field first because setData reads it from there.
                        beans = data;
                        dismissLoadingDialog();
                        setData();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        ToastManager.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        dismissLoadingDialog();
                        ToastManager.showToast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Builds a new adapter and layout manager on each call; registering this activity as the item
     * listener routes row taps to onMyItemClick.
     */
    private void setData() {
        adapter = new TaskAdapter(beans);
        adapter.setItemClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        viewMissionList.setLayoutManager(layoutManager);
        viewMissionList.setItemAnimator(new DefaultItemAnimator());
        viewMissionList.setAdapter(adapter);
    }

    /**
     * Bound by the generated binding class through debounced listeners, so a quick repeat tap does
     * not reach this method twice.
     */
    @OnClick({R.id.tv_mission_center_my_coin, R.id.ll_mission_center_qd, R.id.ll_mission_center_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mission_center_my_coin:
                IntentManager.start2CoinHistoryActivity(this);
                break;
            case R.id.ll_mission_center_qd:
                // Opens the same sign-in sheet as task type 2.
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
                break;
            case R.id.ll_mission_center_exchange:
                IntentManager.start2ExchangeCenterActivity(this);
                break;
        }
    }

    @Override
    public void onMyItemClick(int type, TaskListBean taskListBean) {
        switch (type) {
            case 1:
                IntentManager.start2InviteActivity(this);
                break;
            case 2:
                signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
                signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");

                break;
            case 3:
                // Fetches follow details first so the QR dialog is built from server data; on
                // failure the server message is shown as a toast instead.
                HttpApiServiceProvider.getInstance().provideApiService().getFollowDetail()
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<FollowOfficalAccountBean>() {
                            @Override
                            protected void onSuccess(FollowOfficalAccountBean data, String msg) {
                                followQrCodeTaskDialogFragment = FollowQrCodeTaskDialogFragment.newInstance(data);
                                // Uses the same fragment tag as the sign-in sheet.
                                followQrCodeTaskDialogFragment.show(getSupportFragmentManager(), "signIn");
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                ToastManager.showToast(msg);
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                ToastManager.showToast("网络异常，请稍后重试");
                            }
                        });
                break;
            case 4:
                IntentManager.start2MainActivity(this);
                break;
            case 5:
                IntentManager.start2OuterWebviewActivity(taskListBean.getAddition());
                break;
            case 6:
                // Whole seconds since the epoch; for example, 12345678 ms gives 12345.
                long timestamp = System.currentTimeMillis() / 1000;
                App.getInstance().showTTadJiLi(timestamp, this);
                break;
            case 7:
                // The task's addition field is used as the thumbnail image address.
                final UMImage image = new UMImage(this, taskListBean.getAddition());//网络图片
                UMWeb web = new UMWeb("https://app.example");
                web.setTitle("示例影视");
                web.setThumb(image);  //缩略图
                web.setDescription("示例视频-高清影视大全");
                // Opens the share board limited to the two listed targets. Only onResult reports
                // completion, so a share that is cancelled or fails reports nothing.
                new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            /**
                             * @descrption 分享开始的回调
                             * @param share_media 平台类型
                             */
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            /**
                             * @descrption 分享成功的回调
                             * @param share_media 平台类型
                             */
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Starts the asynchronous report for task 7; the toast shows right
                                // away, without waiting for the server.
                                taskFinish("7");
                                ToastManager.showToast("分享成功");
                            }

                            /**
                             * @descrption 分享失败的回调
                             * @param share_media 平台类型
                             * @param throwable 错误原因
                             */
                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            /**
                             * @descrption 分享取消的回调
                             * @param share_media 平台类型
                             */
                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
                break;
        }
    }

    /**
     * First step of reporting. Asks EncryptionUtil for a signature over the user id followed by
     * the task id, together with a timestamp; for example, user id 42 and task 7 give the input
     * 427. The result comes back through a MethodChannel.Result callback, and only success
     * continues to the network call.
     */
    private void taskFinish(String taskId) {
        long timestamp = System.currentTimeMillis() / 1000;
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + taskId, timestamp, this, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The captured timestamp is passed on, so the server receives the same value that
                // went into the signature.
                taskFinish(result.toString(), timestamp);
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                ToastManager.showToast(errorMessage);
            }

            @Override
            public void notImplemented() {

            }
        });

    }

    /**
     * Second step: sends the signature and timestamp for task 7. On success it posts two events,
     * and this activity handles UpdataMissionEvent by reloading the task list.
     */
    private void taskFinish(String sign, long timestamp) {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .taskFinish("7", sign, timestamp)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                        EventBus.getDefault().post(new UpdataMissionEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastManager.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        ToastManager.showToast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Runs on the main thread after sign-in. The coin value is re-read from the cache; nothing is
     * taken from the event.
     */
    public void onEventMainThread(UpDataSignInEvent event) {
        tvMissionCenterIsSignIn.setText("已签到");
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");
    }

    /**
     * Posts UpDataCoinEvent, then fetches the task list again and refills the existing list in
     * place before notifying the adapter.
     */
    public void onEventMainThread(UpdataMissionEvent event) {
        EventBus.getDefault().post(new UpDataCoinEvent());
        HttpApiServiceProvider.getInstance().provideApiService().getTaskList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<TaskListBean>>() {
                    @Override
                    protected void onSuccess(List<TaskListBean> data, String msg) {
                        beans.clear();
                        beans.addAll(data);
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastManager.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        ToastManager.showToast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Refreshes the coin label from the cache; the handler reads nothing from the event.
     */
    public void onEventMainThread(UpDataCoinUiEvent event) {
        tvMissionCenterCoin.setText(AppInfoSPManager.getInstance().getCoin() + "");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
