/*
 * Builds the user's personal page: a profile panel (name, coin balance, VIP badge) or
 * login/register prompts, a horizontal strip of up to six recently watched movies, and buttons
 * that open other screens. Login state and profile fields are always read from the
 * AppInfoSPManager singleton, which is the state shared by every method here. onCreate binds
 * views, subscribes to EventBus, draws the cached state with initUI and then refreshes it from the
 * server with getUserInfo. EventBus handlers redraw the page after login, logout, sign-in and coin
 * changes. A scanned 36-character QR code is signed with the user id and a timestamp and sent to
 * the server by loginTv.
 */
package com.garvevia.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.HttpException;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MyMenuAdapter;
import com.garvevia.tv.adapter.ViewHistoryMovieAdapter;
import com.garvevia.tv.bean.CoinDetailBean;
import com.garvevia.tv.bean.MyMenu;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.ViewHistoryMovieBean;
import com.garvevia.tv.dialogfragment.SignInBottomDialogFragment;
import com.garvevia.tv.event.LoginSuccessEvent;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.UpDataCoinUiEvent;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/**
 * Implements MyMenuAdapter.OnItemClickListener so menu taps arrive in onItemClick. The view fields
 * below are null until ButterKnife.bind runs in onCreate, so no method that touches them may run
 * before that.
 */
public class MineActivity extends BaseActivity implements MyMenuAdapter.OnItemClickListener {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    //登陆信息
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.layout_record_content)
    FrameLayout layoutRecordContent;
    @BindView(R.id.tv_more_record)
    TextView tvMoreRecord;
    @BindView(R.id.view_play_list)
    RecyclerView viewPlayList;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    //兑换
    @BindView(R.id.tv_center_exchange)
    TextView tvCenterExchange;
    @BindView(R.id.iv_mine_exchange)
    ImageView ivMineExchange;
    @BindView(R.id.rl_mine_exchange)
    RelativeLayout rlMineExchange;
    //任务
    @BindView(R.id.tv_center_mission)
    TextView tvCenterMission;
    @BindView(R.id.iv_mine_task)
    ImageView ivMineTask;
    @BindView(R.id.rl_mine_task)
    RelativeLayout rlMineTask;
    //下载
    @BindView(R.id.layout_mydownload)
    LinearLayout layoutMydownload;
    @BindView(R.id.layout_download_apk)
    LinearLayout layoutDownloadApk;
    @BindView(R.id.line_cache)
    View lineCache;
    @BindView(R.id.layout_cache)
    RelativeLayout layoutCache;
    @BindView(R.id.layout_my_like)
    LinearLayout layoutMyLike;

    @BindView(R.id.layout_my_invite)
    LinearLayout layoutMyInvite;
    @BindView(R.id.layout_service)
    RelativeLayout layoutService;

    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    /**
     * Replaced with a new instance every time the history strip is rebuilt. Nothing reuses the old
     * one.
     */
    private ViewHistoryMovieAdapter adapter;
    private static List<ViewHistoryMovieBean> movieBeans;
    /**
     * Reloaded with at most six entries by initUI, onResume and the login handler.
     */
    private List<HistoryMovie> movies;

    @BindView(R.id.iv_mine_back)
    ImageView ivMineBack;

    /**
     * Created when the field is initialized, bound to this activity, and used only to request the
     * camera permission before scanning.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Matches the scanner's result in onActivityResult. Results with any other request code are
     * ignored there.
     */
    int REQUEST_CODE_SCAN = 1288;
    /**
     * Points to the most recently shown sign-in dialog. Each sign() call replaces it.
     */
    SignInBottomDialogFragment signInBottomDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife binds its views. Binding
        // must happen before EventBus registration because every event handler writes to bound
        // views. initUI shows cached values at once, and getUserInfo then overwrites them when the
        // network reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        getUserInfo();

    }

    /**
     * Switches between the login prompts and the profile panel based on cached login state. When
     * logged out, it clears the name and avatar click listeners so tapping them does nothing. It
     * then rebuilds the history strip.
     */
    private void initUI() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutLogin.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            Log.e("fkasdpof", AppInfoSPManager.getInstance().getUserAvator());
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            // Only a VIP value of exactly 1 shows the badge. Any other value, including 0, hides
            // it.
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                ivMineVip.setVisibility(View.VISIBLE);
            } else {
                ivMineVip.setVisibility(View.GONE);
            }
            //跳转用户信息页面
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
        }
        // Asks for at most six history entries. An empty result hides the strip rather than
        // showing an empty list.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            viewPlayList.setVisibility(View.VISIBLE);

            adapter = new ViewHistoryMovieAdapter(this, movies);
            // Horizontal and not reversed, so the first entry returned sits at the left edge.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);
            // The strip is rebuilt on the same RecyclerView by initUI, onResume and the login
            // handler. RecyclerView adds up the offsets of all its decorations, so without this
            // check every rebuild would add another 5dp gap. After three rebuilds the gap would be
            // 15dp.
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            viewPlayList.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppInfoSPManager.getInstance().isLogined()) {

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(MineActivity.this);
                }
            });

            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                ivMineVip.setVisibility(View.VISIBLE);
            } else {
                ivMineVip.setVisibility(View.GONE);
            }

        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
            ivAvator.setImageResource(R.drawable.icon_default_header_bg);
        }
        // Rebuilt on every resume so movies watched on another screen appear right away. This runs
        // whether or not the user is logged in.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            viewPlayList.setVisibility(View.VISIBLE);

            adapter = new ViewHistoryMovieAdapter(this, movies);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            viewPlayList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(MyMenu menu, int position) {
        showToast(menu.getName());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(this);
            return;
        }
        switch (position) {
            case 1:
                IntentManager.start2ViewHistoryListActivity(this);
                break;
            case 2:
                IntentManager.start2FeedbackActivity(this);
                break;
            case 3:
                // Opens the share panel with fixed text for three platforms. All four listener
                // callbacks are empty, so the outcome of a share is never acted on.
                new ShareAction(this)
                        .withText("hello")
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns at once when the user is not logged in, so no request is made. Otherwise it fetches
     * the user, stores it with AppUtil.saveUserInfo, and then reads every field back from
     * AppInfoSPManager rather than from data. The screen therefore shows exactly what was saved,
     * including the sign-in button text.
     */
    private void getUserInfo() {
        Log.e("fjsdiof", AppInfoSPManager.getInstance().isLogined() + "asdfsda");
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        // The callbacks write directly to views, so this depends on RxUtil.netWorkSchedules
        // delivering results on the main thread.
        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {

                    @Override
                    protected void onSuccess(User data, String msg) {
                        // A null body leaves the cached values on screen and saves nothing.
                        if (data != null) {
                            AppUtil.saveUserInfo(data);
                            if (!TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())) {
                            }
                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                            tvCoinCount.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));
                            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                ivMineVip.setVisibility(View.VISIBLE);
                            } else {
                                ivMineVip.setVisibility(View.GONE);
                            }
                            // The sign-in flag comes from the stored user, so the button text
                            // follows the server after each refresh.
                            if (AppInfoSPManager.getInstance().getisSignIn()) {
                                btnSign.setText("已签到");
                            } else {
                                btnSign.setText("签到");//未签到
                            }
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        // The session is cleared only when the error is this HttpException type
                        // and its message equals this exact string. Any other error, including
                        // other HTTP codes, keeps the user logged in.
                        if (throwable instanceof HttpException && TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                            AppUtil.logoutClear();
                        }
                    }
                });
    }


    /**
     * One handler serves every view listed in the annotation and dispatches on the view id. A
     * listed id with no matching R.id case below is silently ignored.
     */
    @OnClick({2131231037, 2131231045, 2131231067, 2131231004, 2131231686, 2131231727, 2131231115, 2131231110,
            2131231186, 2131231288, 2131231287, 2131231697, 2131231117, 2131231118, 2131231104, 2131231119, 2131231040,
            2131231063, R.id.layout_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_back:
                finish();
                break;
            case R.id.tv_more_record://跳转浏览记录界面
                IntentManager.start2ViewHistoryListActivity(this);
                break;
            case R.id.tv_register://跳转注册界面
                IntentManager.start2RegisterActivity(this);
                break;
            case R.id.tv_login://跳转登陆界面
                IntentManager.start2LoginActivity(this);
                break;
            case R.id.layout_info://账号安全 (the panel shows only when logged in)
                IntentManager.start2AccountSecurityActivity(this);
                break;
            case R.id.ll_sign_in://签到
                // Signing in needs an account, so logged-out users are sent to the login screen
                // instead of the dialog.
                if (!AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2LoginActivity(this);
                } else {
                    sign();
                }
                break;
            case R.id.iv_setting://跳转设置
                IntentManager.start2SettingActivity(this);
                break;
            case R.id.iv_mine_vip:
                // Shows the stored VIP start and end values exactly as saved, with no formatting.
                ToastManager.showToast("会员时间" + AppInfoSPManager.getInstance().getUserVipStart() + "至" + AppInfoSPManager.getInstance().getUserVipEnd());
                break;
            case R.id.iv_scan:
                // 扫码登录电视端，非会员需先看完激励视频
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (AppInfoSPManager.getInstance().isLogined()) {
                                    // VIP users open the scanner directly. Everyone else must
                                    // first watch a reward video through App.showTTadJiLi.
                                    if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                        Intent captureIntent = new Intent(MineActivity.this, CaptureActivity.class);
                                        startActivityForResult(captureIntent, REQUEST_CODE_SCAN);
                                    } else {
                                        App.getInstance().showTTadJiLi(MineActivity.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                                            @Override
                                            public void onAdShow() {

                                            }

                                            @Override
                                            public void onAdVideoBarClick() {

                                            }

                                            @Override
                                            public void onAdClose() {
                                                // The scanner opens when the ad closes.
                                                // onRewardVerify and onSkippedVideo are empty, so
                                                // closing a skipped or unfinished ad still opens it.
                                                Intent captureIntent = new Intent(MineActivity.this, CaptureActivity.class);
                                                startActivityForResult(captureIntent, REQUEST_CODE_SCAN);
                                            }

                                            @Override
                                            public void onVideoComplete() {

                                            }

                                            @Override
                                            public void onVideoError() {

                                            }

                                            @Override
                                            public void onRewardVerify(boolean b, int i, String s) {

                                            }

                                            @Override
                                            public void onSkippedVideo() {

                                            }
                                        });
                                    }
                                } else {
                                    // Reached only when the permission was granted but no one is
                                    // logged in.
                                    ToastManager.showToast("请登陆再扫码");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.layout_download_apk:
                /*用浏览器打开下载网站*/
                Intent outSideIntent = new Intent();
                outSideIntent.setAction(Intent.ACTION_VIEW);
                outSideIntent.setData(Uri.parse("https://download.example/"));
                startActivity(outSideIntent);
                break;
            // This case and the four below share one pattern. A logged-in user opens the named
            // screen, and anyone else gets the standard login screen.
            case R.id.rl_mine_exchange:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2ExchangeCenterActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.rl_mine_task:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MissionCenterActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_mydownload:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MyDownloadActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_my_like:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2FavorListActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_my_invite:
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2InviteActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.layout_service://消息（系统消息、客服消息）
                if (AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2MyMessageListActivity(this);
                } else {
                    IntentManager.start2LoginActivity(this);
                }
                break;
            case R.id.iv_notice:
                //跳转客服页面
                if (!AppInfoSPManager.getInstance().isLogined()) {
                    IntentManager.start2LoginNewActivity(this);
                } else {
                    IntentManager.start2FeedbackActivity(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (content.length() == 36) {
                    loginTv(content);
                } else {
                    Toast.makeText(MineActivity.this, "未识别二维码", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows a new sign-in bottom sheet on each call, tagged "signIn" in the support fragment
     * manager.
     */
    private void sign() {
        signInBottomDialogFragment = SignInBottomDialogFragment.newInstance();
        signInBottomDialogFragment.show(getSupportFragmentManager(), "signIn");
    }


    /**
     * getUserInfo is asynchronous, so the lines after it show the cached values right away and the
     * server reply overwrites them later. Unlike initUI, this handler makes the record section and
     * strip visible unconditionally. It also sets no click listeners on the name or avatar;
     * onResume adds those.
     */
    public void onEventMainThread(LoginSuccessEvent event) {

        //登陆成功后需要初始化这个
        getUserInfo();
        layoutRecord.setVisibility(View.VISIBLE);
        viewPlayList.setVisibility(View.VISIBLE);
        layoutLogin.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.VISIBLE);

        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        MyLog.d("TEST----coin:" + AppInfoSPManager.getInstance().getCoin());
        tvCoinCount.setText(String.valueOf(AppInfoSPManager.getInstance().getCoin()));
        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
            ivMineVip.setVisibility(View.VISIBLE);
        } else {
            ivMineVip.setVisibility(View.GONE);
        }
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        // With no history, the strip stays visible with whatever adapter it had before, because
        // this branch has no else.
        if (movies.size() > 0) {
            adapter = new ViewHistoryMovieAdapter(this, movies);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);

            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        }
    }

    /**
     * Shows the login prompts and resets the avatar to the default drawable through Glide. Going
     * through Glide means any earlier Glide load into that view cannot overwrite it afterwards.
     * The coin text and history strip are left as they were.
     */
    public void onEventMainThread(LogoutEvent event) {
        //退出登陆后需要初始化这个
        layoutLogin.setVisibility(View.VISIBLE);
        layoutInfo.setVisibility(View.GONE);
        Glide.with(this).load(Integer.valueOf(R.drawable.icon_default_header_bg)).into(ivAvator);
        ivAvator.setVisibility(View.VISIBLE);
    }

    //更新签到状态
    public void onEventMainThread(UpDataSignInEvent upDataSignInEvent) {
        btnSign.setText("已签到");
        Log.e("fkjsdiof", "fjsdioafsad");
        HttpApiServiceProvider.getInstance().provideApiService().getCoinDetail()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinDetailBean>() {

                    @Override
                    protected void onSuccess(CoinDetailBean data, String msg) {
                        if (data != null) {

                            AppInfoSPManager.getInstance().setCoin(data.getCoin());
                            tvCoinCount.setText(AppInfoSPManager.getInstance().getCoin() + "");

                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        if (throwable instanceof HttpException && TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                            AppUtil.logoutClear();
                        }
                    }
                });
    }

    /**
     * Refreshes the coin balance the same way, then posts UpDataCoinUiEvent so other subscribers
     * can redraw from the updated AppInfoSPManager value. The follow-up event is posted even when
     * the body is null. It is never posted on failure or exception.
     */
    public void onEventMainThread(UpDataCoinEvent upDataSignInEvent) {
        Log.e("fkjsdiof", "fjsdioafsad");
        HttpApiServiceProvider.getInstance().provideApiService().getCoinDetail()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CoinDetailBean>() {

                    @Override
                    protected void onSuccess(CoinDetailBean data, String msg) {
                        if (data != null) {
                            AppInfoSPManager.getInstance().setCoin(data.getCoin());
                            tvCoinCount.setText(AppInfoSPManager.getInstance().getCoin() + "");

                        }
                        EventBus.getDefault().post(new UpDataCoinUiEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");
                        if (throwable instanceof HttpException && TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                            AppUtil.logoutClear();
                        }
                    }
                });


    }

    /**
     * Does nothing when no one is logged in.
     */
    private void loginTv(String key) {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        // Unix time in whole seconds; integer division drops the remainder, so 5,999 ms becomes 5.
        long timestamp = System.currentTimeMillis() / 1000;

        // The user id and the scanned key are joined as text (user 42 with key K gives "42K") and
        // signed together with the timestamp through EncryptionUtil, which reports back through a
        // Flutter MethodChannel.Result. The same timestamp is sent in the request, so the
        // signature and the request use identical values.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + key, timestamp, MineActivity.this, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The signing result's text form is sent as the last argument, next to the key and
                // the timestamp as a string.
                HttpApiServiceProvider.getInstance().provideApiService().loginTv(key, timestamp + "", result.toString())
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<String>() {

                            @Override
                            protected void onSuccess(String data, String msg) {
                                // Success, server failures, exceptions and signing errors each
                                // show a toast.
                                ToastManager.showToast("登陆成功");
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                ToastManager.showToast("登陆失败");
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                ToastManager.showToast("登陆失败");
                            }
                        });
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                ToastManager.showToast("登陆失败");
            }

            @Override
            public void notImplemented() {

            }
        });
    }

}
