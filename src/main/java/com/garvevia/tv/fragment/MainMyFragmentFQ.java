/*
 * Builds the personal tab of the main screen: a header with the user's avatar and name, a
 * horizontal strip of up to six recently watched movies, and a set of rows that each open another
 * screen or the browser. The local login state in AppInfoSPManager decides what the header shows
 * and where the avatar and favorites taps lead. App.theme selects one of two color schemes, which
 * changeTheme applies. The fragment stays registered with EventBus for its whole lifetime, so
 * login, logout and theme-change events can refresh the header, the history strip and the colors.
 * onResume rebuilds the header and history each time the tab returns, and getUserInfo refreshes
 * the cached profile from the server and repaints the header when it answers.
 */
package com.garvevia.tv.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ViewHistoryMovieAdapter;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.ViewHistoryMovieBean;
import com.garvevia.tv.event.ChangeThemeEvent;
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
import com.garvevia.tv.widget.SpacesItemRightDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainMyFragmentFQ extends BaseFragment {


    /**
     * Views injected by ButterKnife.bind in onCreateView; they stay null until then, so code that
     * touches them must run after the view exists.
     */
    @BindView(R.id.ll_main_my_fq_top)
    LinearLayout llMainMyFqTop;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.userInfo_layout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_main_my_fq_version)
    TextView tvMainMyFqVersion;
    @BindView(R.id.iv_version_logo)
    ImageView ivVersionLogo;
    @BindView(R.id.layout_download)
    LinearLayout layoutDownload;
    @BindView(R.id.layout_favor)
    LinearLayout layoutFavor;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.layout_record_content)
    FrameLayout layoutRecordContent;
    @BindView(R.id.view_play_list)
    RecyclerView viewPlayList;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.tv_favor_title)
    TextView tvFavorTitle;
    @BindView(R.id.tv_download_title)
    TextView tvDownloadTitle;
    @BindView(R.id.tv_shared_title)
    TextView tvSharedTitle;
    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.tv_setting_title)
    TextView tvSettingTitle;
    @BindView(R.id.rl_main_my_fq)
    RelativeLayout rlMainMyFq;


    /**
     * Adapter for the history strip, replaced by a new instance on every reload that finds
     * history; it stays null until at least one reload returns a non-empty list.
     */
    private ViewHistoryMovieAdapter adapter;
    /**
     * Latest result of getAllMoviesLimit(6), read again from MovieService in initUI, onResume and
     * after login, so it never holds more than six entries.
     */
    private List<HistoryMovie> movies;
    private static List<ViewHistoryMovieBean> movieBeans;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null even though nothing in this
     * class reads from it.
     */
    public static MainMyFragmentFQ newInstance() {
        MainMyFragmentFQ fragment = new MainMyFragmentFQ();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the three onEventMainThread handlers receive
        // events for the whole fragment lifetime and not just while the tab is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding the destroyed fragment and calling its
        // handlers later.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my_fq, container, false);
        // Binding must come before initUI, which reads the bound views straight away.
        ButterKnife.bind(this, view);
        initUI();
        // Returns at once when logged out; otherwise the server answer arrives later and repaints
        // the header asynchronously.
        getUserInfo();
        return view;
    }

    /**
     * Fills the header from the cached profile when logged in, sets the version label, loads at
     * most six history entries and shows the strip only if there is at least one, then applies the
     * theme. changeTheme runs last so that its logged-out overrides (placeholder avatar, login
     * prompt, hidden strip) win over the earlier steps.
     */
    private void initUI() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).apply(
                    RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
        }
        tvMainMyFqVersion.setText("V1.0.2");
        layoutRecord.setVisibility(View.VISIBLE);
        // Example: with three entries in history, movies.size() is 3, so the frame is shown with
        // three cards; with none, the frame is hidden and no adapter is created.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        viewPlayList.setVisibility(View.VISIBLE);
        if (movies.size() > 0) {
            layoutRecordContent.setVisibility(View.VISIBLE);
            adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
            // A fresh horizontal LinearLayoutManager is built each time, so the list scrolls
            // sideways rather than down.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);
            // RecyclerView keeps its decorations across adapter changes, so adding one on every
            // reload would stack the spacing; the count check adds the 5 dp right gap only once.
            // dip2px converts those 5 dp to pixels for the device density.
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            layoutRecordContent.setVisibility(View.GONE);
        }
        changeTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppInfoSPManager.getInstance().isLogined()) {
            Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).apply(
                    RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
            tvName.setText(AppInfoSPManager.getInstance().getUsername());
        } else {
            layoutRecordContent.setVisibility(View.GONE);
            if(App.theme == 0) {
                ivAvator.setImageResource(R.drawable.icon_new_login);
            }else if(App.theme == 1){
                ivAvator.setImageResource(R.drawable.icon_white_theme_unlogin);
            }
            tvName.setText(R.string.str_click_login1);
        }
        // Because the history reload runs after the login branch, a non-empty history decides the
        // final visibility of the frame, even when the logged-out branch has just hidden it.
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            layoutRecordContent.setVisibility(View.VISIBLE);
            adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            layoutRecordContent.setVisibility(View.GONE);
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

    @OnClick(R.id.layout_setting)
    public void onClickSetting() {
        IntentManager.start2SettingActivity(getActivity());
    }

    /**
     * The avatar and the whole user area share one handler: when logged in it opens the profile
     * screen, otherwise the login screen.
     */
    @OnClick({R.id.iv_avator, R.id.userInfo_layout})
    public void onClickLogin() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2UserInfoActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    /**
     * Both the section header and the strip itself open the full history list.
     */
    @OnClick({R.id.layout_record, R.id.layout_record_content})
    public void onClickRecord() {
        IntentManager.start2ViewHistoryListActivity(getActivity());
    }

    @OnClick(R.id.layout_info)
    public void onClickInfo() {
        // An implicit ACTION_VIEW intent with a fixed web address lets the system choose a
        // browser, started from the host activity.
        Intent outSideIntent = new Intent();
        outSideIntent.setAction(Intent.ACTION_VIEW);
        outSideIntent.setData(Uri.parse("https://www.site.example/"));
        getActivity().startActivity(outSideIntent);
    }

    @OnClick(R.id.layout_favor)
    public void onClickFavor() {
        //如果没登陆会提示登陆---进入收藏界面
        if (AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2FavorListActivity(getActivity());
        } else {
            IntentManager.start2LoginActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_feedback)
    public void onClickFeedback() {
        IntentManager.start2FeedbackActivity(getActivity());
    }

    @OnClick(R.id.layout_share)
    public void onClickShare() {
        IntentManager.start2InviteActivity(getActivity());
    }


    /**
     * Requests the current profile from the server only when a login is recorded locally. The call
     * is composed with RxUtil.netWorkSchedules before subscribing, and ApiResultCallBack splits
     * the outcome into onSuccess, onFail and onException.
     */
    private void getUserInfo() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        MyLog.d("TEST----api success:" + msg);
                        if (data != null) {
                            // Saving first means the header reads the freshly stored avatar and
                            // name back from AppInfoSPManager instead of reading the response
                            // object directly.
                            AppUtil.saveUserInfo(data);
                            // The avatar load is skipped when the fragment has no activity,
                            // because Glide.with needs a non-null one, and also when no avatar
                            // address is stored.
                            if (getActivity() != null && !TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator())) {
                                Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).apply(
                                        RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
                            }
                            tvName.setText(AppInfoSPManager.getInstance().getUsername());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // The failure and exception paths only dismiss the loading dialog and log,
                        // so the header keeps the values already loaded from local storage.
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                    }

                });
    }


    /**
     * Called on the main thread when a LoginSuccessEvent is posted. It starts a server refresh,
     * makes the info row visible, paints the header from the cached profile and reloads the
     * history strip. The header therefore shows the stored values until getUserInfo's answer
     * repaints it.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        getUserInfo();
        layoutInfo.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(AppInfoSPManager.getInstance().getUserAvator()).apply(
                RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        tvName.setText(AppInfoSPManager.getInstance().getUsername());
        movies = MovieService.getInstance().getAllMoviesLimit(6);
        if (movies.size() > 0) {
            layoutRecordContent.setVisibility(View.VISIBLE);
            adapter = new ViewHistoryMovieAdapter(getActivity(), movies);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            viewPlayList.setLayoutManager(layoutManager);
            if (viewPlayList.getItemDecorationCount() == 0) {
                viewPlayList.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 5)));
            }
            viewPlayList.setItemAnimator(new DefaultItemAnimator());
            viewPlayList.setAdapter(adapter);
        } else {
            layoutRecordContent.setVisibility(View.GONE);
        }
    }

    /**
     * 退出成功EventBus
     *
     * @param event
     */
    public void onEventMainThread(LogoutEvent event) {
        // Only hides the history frame and resets the name to the login prompt. The avatar image
        // stays as it is until onResume or changeTheme replaces it.
        layoutRecordContent.setVisibility(View.GONE);
        tvName.setText(R.string.str_click_login1);
    }

    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        // Reapplies the colors and, when a history adapter exists, rebinds its rows after the
        // color change; adapter is null if no history was ever shown.
        changeTheme();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Theme 0 uses the black background and white text, and theme 1 uses a white background and
     * black text; any other value changes nothing. Each branch sets every themed view, alphas
     * included, so switching back and forth leaves no value from the other theme. In theme 0 the
     * divider views and version text are fully opaque, and in theme 1 they drop to 20% opacity.
     */
    private void changeTheme() {
        if (App.theme == 0) {
            rlMainMyFq.setBackgroundColor(getResources().getColor(R.color.color_main_black));
            llMainMyFqTop.setBackgroundColor(getResources().getColor(R.color.color_main_black));
            tvDownloadTitle.setTextColor(getResources().getColor(R.color.white));
            tvFavorTitle.setTextColor(getResources().getColor(R.color.white));
            tvFeedbackTitle.setTextColor(getResources().getColor(R.color.white));
            tvHistoryTitle.setTextColor(getResources().getColor(R.color.white));
            tvInfoTitle.setTextColor(getResources().getColor(R.color.white));
            tvSettingTitle.setTextColor(getResources().getColor(R.color.white));
            tvSharedTitle.setTextColor(getResources().getColor(R.color.white));
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_new_login));
            viewLeft.setBackgroundColor(Color.parseColor("#2e3043"));
            viewRight.setBackgroundColor(Color.parseColor("#2e3043"));
            tvName.setTextColor(getResources().getColor(R.color.white));
            tvMainMyFqVersion.setTextColor(Color.parseColor("#2E3043"));
            ivVersionLogo.setImageResource(R.drawable.icon_version_logo);
            // setImageAlpha takes 0 to 255, so 100 is about 40% opacity. The light branch resets
            // it to full opacity.
            ivVersionLogo.setImageAlpha(100);
            viewLeft.setAlpha(1);
            viewRight.setAlpha(1);
            tvMainMyFqVersion.setAlpha(1);

            // When logged out, each branch puts in its own placeholder avatar and the login prompt
            // and hides the history frame, which is why initUI calls this method last.
            if (!AppInfoSPManager.getInstance().isLogined()) {
                layoutRecordContent.setVisibility(View.GONE);
                ivAvator.setImageResource(R.drawable.icon_new_login);
                tvName.setText(R.string.str_click_login1);
            }
        } else if (App.theme == 1) {
            rlMainMyFq.setBackgroundColor(getResources().getColor(R.color.white));
            llMainMyFqTop.setBackgroundColor(getResources().getColor(R.color.white));
            tvDownloadTitle.setTextColor(getResources().getColor(R.color.black));
            tvFavorTitle.setTextColor(getResources().getColor(R.color.black));
            tvFeedbackTitle.setTextColor(getResources().getColor(R.color.black));
            tvHistoryTitle.setTextColor(getResources().getColor(R.color.black));
            tvInfoTitle.setTextColor(getResources().getColor(R.color.black));
            tvSettingTitle.setTextColor(getResources().getColor(R.color.black));
            tvSharedTitle.setTextColor(getResources().getColor(R.color.black));
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_white_theme_login));
            viewLeft.setBackgroundColor(Color.parseColor("#E74347"));
            viewRight.setBackgroundColor(Color.parseColor("#E74347"));
            tvName.setTextColor(getResources().getColor(R.color.black));
            tvMainMyFqVersion.setTextColor(Color.parseColor("#E74247"));
            ivVersionLogo.setImageResource(R.drawable.icon_white_theme_version_logo);
            ivVersionLogo.setImageAlpha(255);
            viewLeft.setAlpha((float) 0.2);
            viewRight.setAlpha((float) 0.2);
            tvMainMyFqVersion.setAlpha((float) 0.2);

            if (!AppInfoSPManager.getInstance().isLogined()) {
                layoutRecordContent.setVisibility(View.GONE);
                ivAvator.setImageResource(R.drawable.icon_white_theme_unlogin);
                tvName.setText(R.string.str_click_login1);
            }
        }
    }

    /**
     * The download row opens the downloads screen without any login check, unlike favorites.
     */
    @OnClick(R.id.layout_download)
    public void onViewClicked() {
        IntentManager.start2MyDownloadActivity(getActivity());
    }
}
