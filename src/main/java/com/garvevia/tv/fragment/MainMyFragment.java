/*
 * Drives the personal-center tab, switching between a logged-out layout and a logged-in layout
 * that shows the avatar, name, coin balance, VIP period and the play-history results, all read
 * from the AppInfoSPManager singleton. The same refresh is repeated in initUI when the view is
 * created, in onResume, and in the LoginSuccessEvent handler. getUserInfo fetches the user from
 * the server, stores it through AppUtil and repaints the header from the stored values. EventBus
 * registration lasts from onCreate to onDestroy, so login and logout events update the screen on
 * the main thread. Many click handlers check the login flag first and send logged-out users to the
 * login screen instead of their target.
 */
package com.garvevia.tv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MyMenuAdapter;
import com.garvevia.tv.adapter.ViewHistoryMovieAdapter;
import com.garvevia.tv.bean.MyMenu;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.ViewHistoryMovieBean;
import com.garvevia.tv.event.LoginSuccessEvent;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.google.gson.JsonElement;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的
 */
public class MainMyFragment extends BaseFragment implements MyMenuAdapter.OnItemClickListener {
    /**
     * Horizontal list of recent play history, filled on each refresh and hidden when the user is
     * logged out or the history query returns nothing.
     */
    @BindView(R.id.view_play_list)
    RecyclerView viewRecordList;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_center_coin)
    TextView tvCoin;
    @BindView(R.id.tv_center_mission)
    TextView tvMission;
    @BindView(R.id.tv_center_invite)
    TextView tvInvite;
    @BindView(R.id.tv_center_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.layout_service_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_service_download)
    LinearLayout layoutDownload;
    @BindView(R.id.layout_service_screen)
    LinearLayout layoutScreen;
    @BindView(R.id.layout_service_qq)
    LinearLayout layoutQQ;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    /**
     * Replaced with a new instance on every refresh rather than updated in place, so each refresh
     * rebinds the list from scratch.
     */
    private ViewHistoryMovieAdapter adapter;
    private static List<ViewHistoryMovieBean> movieBeans;
    /**
     * Result of the latest history query made with a limit of 6, overwritten by initUI, onResume
     * and the login handler; size() is called on it directly, so the query must not return null.
     */
    private List<HistoryMovie> movies;

    /**
     * An empty Bundle is attached so getArguments() returns a non-null value even though no
     * arguments are stored.
     */
    public static MainMyFragment newInstance() {
        MainMyFragment fragment = new MainMyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so this pair must stay balanced.
        // EventBus finds the onEventMainThread methods below by their name and delivers
        // LoginSuccessEvent and LogoutEvent to them on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind the views before initUI runs, because initUI reads every bound
        // field. getUserInfo runs afterward, so fresher server data overwrites the cached values
        // that initUI has just shown.
        View view = inflater.inflate(R.layout.fragment_main_my, container, false);
        ButterKnife.bind(this, view);
        initUI();
        getUserInfo();
        return view;
    }

    /**
     * Paints the screen from locally stored login state only, with no network call. The logged-in
     * branch shows the profile header and history list, and the logged-out branch hides them and
     * shows the login prompt.
     */
    private void initUI() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutRecord.setVisibility(View.VISIBLE);
            viewRecordList.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            // Loads the stored avatar URL into the header as a circle-cropped image.
            Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            MyLog.d("TEST----coin:" + AppInfoSPManager.getInstance().getCoin());
            tvCoinCount.setText("曲奇币：" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            // A stored VIP value of exactly 1 shows the start–end validity range; any other value
            // hides the VIP line.
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("VIP有效期：" + AppInfoSPManager.getInstance().getUserVipStart() + "—" + AppInfoSPManager.getInstance().getUserVipEnd());
            } else {
                tvVip.setVisibility(View.GONE);
            }
            // Name and avatar taps open the user-info screen only while logged in; the logged-out
            // branches set these listeners to null again.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            movies = MovieService.getInstance().getAllMoviesLimit(6);
            if (movies.size() > 0) {
                viewRecordList.setVisibility(View.VISIBLE);
                adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                viewRecordList.setLayoutManager(layoutManager);
                // RecyclerView keeps item decorations across setAdapter and setLayoutManager
                // calls. Without this count check each refresh would stack another 5dp right
                // spacing, for example 15dp between items after three refreshes.
                if (viewRecordList.getItemDecorationCount() == 0) {
                    viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
                }
                viewRecordList.setItemAnimator(new DefaultItemAnimator());
                viewRecordList.setAdapter(adapter);
                tvNoRecord.setVisibility(View.GONE);
            } else {
                viewRecordList.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out state shows the login hint in place of the history list.
            viewRecordList.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("登录后查看");
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
        }
    }

    /**
     * Repeats the initUI refresh every time the fragment resumes, so returning from the login,
     * settings or history screens shows current data. Unlike initUI, it sets the empty-history
     * text and resets the avatar image when the user is logged out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppInfoSPManager.getInstance().isLogined()) {
            movies = MovieService.getInstance().getAllMoviesLimit(6);
            if (movies.size() > 0) {
                viewRecordList.setVisibility(View.VISIBLE);
                adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                viewRecordList.setLayoutManager(layoutManager);
                if (viewRecordList.getItemDecorationCount() == 0) {
                    viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
                }
                viewRecordList.setItemAnimator(new DefaultItemAnimator());
                viewRecordList.setAdapter(adapter);
                tvNoRecord.setVisibility(View.GONE);
            } else {
                viewRecordList.setVisibility(View.GONE);
                tvNoRecord.setVisibility(View.VISIBLE);
                // The empty-history text is set here because the logged-out branch reuses the same
                // TextView for the login hint.
                tvNoRecord.setText("暂时没有播放记录～");
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            ivAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2UserInfoActivity(getActivity());
                }
            });
            Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
            tvCoinCount.setText("曲奇币：" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("VIP有效期：" + AppInfoSPManager.getInstance().getUserVipStart() + "—" + AppInfoSPManager.getInstance().getUserVipEnd());
            } else {
                tvVip.setVisibility(View.GONE);
            }
        } else {
            viewRecordList.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("登录后查看");
            layoutLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            tvName.setOnClickListener(null);
            ivAvator.setOnClickListener(null);
            // Without this line the last Glide-loaded avatar would stay visible after logout,
            // since the logged-out layout does not clear ivAvator otherwise.
            ivAvator.setImageResource(R.drawable.icon_default_header_bg);
        }
    }

    /**
     * Menu positions 1, 2 and 3 map to history, feedback and share. Any other position does
     * nothing beyond the toast.
     */
    @Override
    public void onItemClick(MyMenu menu, int position) {
        // The toast appears before the login check, so logged-out users see the menu name and are
        // then sent to login.
        showToast(menu.getName());
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        switch (position) {
            case 1:
                // 播放记录
                IntentManager.start2ViewHistoryListActivity(getActivity());
                break;
            case 2:
                // 反馈
                IntentManager.start2FeedbackActivity(getActivity());
                break;
            case 3:
                // Opens the Umeng share panel with three platforms and fixed text. All four
                // callbacks are empty, so the share result is ignored.
                new ShareAction(getActivity()).withText("hello")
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the system message list, or the login screen when the user is not logged in.
     */
    @OnClick(R.id.iv_notice)
    public void onClickNotice() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        IntentManager.start2SystmeMessageListActivity(getActivity());
    }

    /**
     * Opens settings, or the login screen when the user is not logged in.
     */
    @OnClick(R.id.iv_setting)
    public void onClickSetting() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(getActivity());
            return;
        }
        IntentManager.start2SettingActivity(getActivity());
    }

    /**
     * Login and registration entries have no login check, because they are the logged-out user's
     * way in.
     */
    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        IntentManager.start2LoginActivity(getActivity());
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        IntentManager.start2RegisterActivity(getActivity());
    }

    /**
     * Bound to two views through raw integer resource IDs, and opens the history list without a
     * login check.
     */
    @OnClick({2131231127, 2131231128})
    public void onClickRecord() {
        IntentManager.start2ViewHistoryListActivity(getActivity());
    }

    /**
     * Sends the sign-in request only for logged-in users; otherwise it routes to login.
     */
    @OnClick(R.id.btn_sign)
    public void onClickSign() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            sign();
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * 曲奇币
     */
    @OnClick(R.id.tv_center_coin)
    public void onClickCoin() {
        // Same login gate as the other center entries: logged-in users reach the coin page,
        // everyone else is sent to login.
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2WolongCoinActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * 任务中心
     */
    @OnClick(R.id.tv_center_mission)
    public void onClickMission() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2MissionCenterActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * 兑换中心
     */
    @OnClick(R.id.tv_center_exchange)
    public void onClickExchange() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2ExchangeCenterActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.tv_center_invite)
    public void onClickIvite() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2InviteActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * 收藏
     */
    @OnClick(R.id.layout_item_favor)
    public void onClickFavor() {
        // Favorites require login, like the other personal entries.
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2FavorListActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * QQ
     */
    @OnClick(R.id.layout_service_qq)
    public void onClickQQ() {
        // Builds an implicit intent carrying only a data URI. If no installed app handles that URI
        // scheme, startActivity throws ActivityNotFoundException, which the catch turns into a
        // toast instead of a crash.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast("未安装手Q或安装的版本不支持");
        }
    }

    /**
     * 投屏
     */
    @OnClick(R.id.layout_service_screen)
    public void onClickScreen() {
        // Screen-casting, feedback and download entries open without any login check.
        IntentManager.start2ThrowScreenActivity(getActivity());
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.layout_service_feedback)
    public void onClickFeedback() {
        IntentManager.start2FeedbackActivity(getActivity());
    }

    /**
     * 客户端下载
     */
    @OnClick(R.id.layout_service_download)
    public void onClickDownload() {
        // Opens the in-app web view on the site's home page, with a fixed page title.
        IntentManager.start2WebviewActivity(getActivity(), "官网", "https://www.videosite.example/");
    }

    /**
     * Returns without a request when logged out, so logged-out users never trigger a profile call.
     * The request goes through the shared RxUtil scheduler transformer, and ApiResultCallBack
     * routes the outcome to exactly one of the three callbacks below.
     */
    private void getUserInfo() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        // api成功,更新user信息
                        MyLog.d("TEST----api success:" + msg);
                        // A null payload is ignored, leaving the cached profile on screen.
                        if (data != null) {
                            // The server user is saved first, and the UI is then painted from
                            // AppInfoSPManager rather than from data, so the header always shows
                            // what was stored.
                            AppUtil.saveUserInfo(data);
                            // The response can arrive after the fragment has detached, when
                            // getActivity() is null and Glide.with would fail. An empty avatar URL
                            // skips the load so the current image stays.
                            if (getActivity() != null && !TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())) {
                                Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
                            }
                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                            tvCoinCount.setText("曲奇币:" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
                            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                tvVip.setVisibility(View.VISIBLE);
                                tvVip.setText("VIP有效期:" + AppInfoSPManager.getInstance().getUserVipStart() + "—" + AppInfoSPManager.getInstance().getUserVipEnd());
                            } else {
                                tvVip.setVisibility(View.GONE);
                            }
                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // api失败,不更新user信息
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // 网络异常
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Only reached from onClickSign after the login check. A success toast is shown, the server
     * message is displayed on failure, and exceptions are only printed.
     */
    private void sign() {
        HttpApiServiceProvider.getInstance().provideApiService().sign()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        ToastManager.showToast("签到成功");
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // 网络异常
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Starts the server fetch first, then immediately paints the header and history from the
     * values stored at login; the fetched values overwrite them when the response arrives. Unlike
     * onResume, the empty-history branch here does not hide the list view.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        getUserInfo();
        layoutRecord.setVisibility(View.VISIBLE);
        viewRecordList.setVisibility(View.VISIBLE);
        layoutLogin.setVisibility(View.GONE);
        layoutInfo.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        MyLog.d("TEST----coin:" + AppInfoSPManager.getInstance().getCoin());
        tvCoinCount.setText("曲奇币：" + String.valueOf(AppInfoSPManager.getInstance().getCoin()));
        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("VIP有效期：" + AppInfoSPManager.getInstance().getUserVipStart() + "—" + AppInfoSPManager.getInstance().getUserVipEnd());
        } else {
            tvVip.setVisibility(View.GONE);
        }
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            // Rebuilds the history list the same way onResume does, including the decoration
            // guard.
            adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewRecordList.setLayoutManager(layoutManager);
            if (viewRecordList.getItemDecorationCount() == 0) {
                viewRecordList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
            }
            viewRecordList.setItemAnimator(new DefaultItemAnimator());
            viewRecordList.setAdapter(adapter);
            tvNoRecord.setVisibility(View.GONE);
        } else {
            tvNoRecord.setVisibility(View.VISIBLE);
            tvNoRecord.setText("暂时没有播放记录～");
        }
    }

    /**
     * Only swaps the layouts and shows the login hint. The name, avatar image and their tap
     * listeners stay as they were until the next onResume runs its logged-out branch.
     */
    public void onEventMainThread(LogoutEvent event) {
        viewRecordList.setVisibility(View.GONE);
        tvNoRecord.setVisibility(View.VISIBLE);
        tvNoRecord.setText("登录后查看～");
        layoutLogin.setVisibility(View.VISIBLE);
        layoutInfo.setVisibility(View.GONE);
    }

}
