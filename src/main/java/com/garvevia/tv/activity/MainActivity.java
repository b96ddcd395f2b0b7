/*
 * Hosts the app's main tabbed screen: a three-page view pager driven by a sliding tab bar, with
 * search and mine shortcuts in the header. onCreate binds views, registers for EventBus events and
 * local push broadcasts, and builds the pager and tabs. It then starts a local video server, an
 * upgrade check, a pending ad URL and a user-info refresh. The current tab index is shared state,
 * updated both by tab selection and by SelectIndexEvent. Registrations made in onCreate are
 * released in onDestroy.
 */
package com.garvevia.tv.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.HttpException;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainViewPagerAdapter;
import com.garvevia.tv.bean.UpgradeData;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.event.SelectIndexEvent;
import com.garvevia.tv.fragment.dialog.V2UpgradeDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.push.ExampleUtil;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.PackageUtils;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.CustomViewPager;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * Listens to both the pager and the tab bar; only tab selection is acted on, and the pager
 * callbacks are left empty.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    private static final int MSG_MESSAGE = 1001;
    private static final long TIMERINTTERVAL = 600000;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    /**
     * Starting page index. initUI moves the pager here without animation, so with the default of 1
     * the second of the three pages shows first.
     */
    private int mCurrentTabIndex = 1;
    MainViewPagerAdapter mAdapter;
    /**
     * Time of the last back press that only showed the exit toast; 0 means there has been none
     * yet.
     */
    private long mBackPressedTime = 0;
    /**
     * Created as a daemon timer (the true argument), so its thread does not keep the process
     * alive; onDestroy cancels it.
     */
    private Timer timer = new Timer(true);

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;



    /**
     * Static flag set true in onResume and false in onPause, so code without a reference to the
     * activity can check whether it is visible.
     */
    public static boolean isForeground = false;

    public static final String TAB_TAG_INDEX = "index";

    public static final String TAB_TAG_MY = "my";
    public static final String TAB_TAG_DISCOVER = "discover";
    public static final String TAB_TAG_SHARE = "share";
    @BindView(R.id.tab_main)
    SlidingTabLayout tabMain;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.iv_main_mine)
    ImageView ivMainMine;
    @BindView(R.id.iv_main_search)
    ImageView ivMainSearch;


    /**
     * Tags for views built by getTabItemView, read at the same index as mTabString and
     * mTabDrawables.
     */
    private String[] mTabTag = {TAB_TAG_INDEX, TAB_TAG_DISCOVER, TAB_TAG_SHARE, TAB_TAG_MY};
    /**
     * Tab titles; their count also sets the number of pager pages in setupViewPager.
     */
    private String[] mTabString = {"频道", "推荐", "发现"};
    @DrawableRes
    private int[] mTabDrawables = {
            R.drawable.main_tab_index,
            R.drawable.main_tab_discover,
            R.drawable.main_tab_my};

    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;

    /**
     * Both header icons share one handler, which dispatches on the view id to open the search or
     * mine screen.
     */
    @OnClick(value = {R.id.iv_main_search, R.id.iv_main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_search:
                IntentManager.start2SearchActivity(this);
                break;
            case R.id.iv_main_mine:
                IntentManager.start2MineActivity(this);
                break;
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initUI, which uses the injected pager and tab views.
        ButterKnife.bind(this);
        // Matched by unregister in onDestroy. The onEventMainThread methods below then receive
        // SelectIndexEvent and ChangeThemeEvent on the main thread.
        EventBus.getDefault().register(this);
        registerMessageReceiver();  // used for receive msg

        initUI();
        startServer();// 加载视频的服务
        updateApk();
        startAdPlay();
        getUserInfo();
    }

    /**
     * Opens a stored ad URL once. It launches whatever handles ACTION_VIEW for that URL in a new
     * task, then clears the stored value so a later launch does not reopen it. Nothing happens
     * when no URL is stored.
     */
    private void startAdPlay() {
        String adurl = AppInfoSPManager.getInstance().getAdUrl();
        if (!TextUtils.isEmpty(adurl)) {
            Intent outSideIntent = new Intent();
            outSideIntent.setAction("android.intent.action.VIEW");
            outSideIntent.setData(Uri.parse(adurl));
            outSideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(outSideIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            AppInfoSPManager.getInstance().clearAdUrl();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void initUI() {
        setupViewPager();
        setupTabHost();
        // The pager already shows index 0 right after setAdapter, so the jump is made only for
        // other indices.
        if (mCurrentTabIndex != 0) {
            mViewPager.setCurrentItem(mCurrentTabIndex, false);
        }
    }

    /**
     * Starts a new M3U8HttpServer through its execute method each time the activity is created.
     */
    private void startServer() {
        M3U8HttpServer m3U8HttpServer = new M3U8HttpServer();
        m3U8HttpServer.execute();
    }

    private void setupViewPager() {
        // The page count comes from the tab titles, so adding a title adds a page.
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mTabString.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page's fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setupTabHost() {
        // The tab bar reads the pager's adapter, so setupViewPager must run before this.
        tabMain.setViewPager(mViewPager, mTabString);
        tabMain.setOnTabSelectListener(this);
        tabMain.defaultTabSelection();
    }

    /**
     * Builds a tab view for index i from the tab layout, taking the tag, icon and title at the
     * same index. When App.theme is not 0, the tab container also gets a white background.
     */
    private View getTabItemView(int i) {
        if (App.theme == 0) {
            View tabView = View.inflate(this, R.layout.layout_tab_content, null);
            tabView.setTag(mTabTag[i]);
            ImageView imageView = (ImageView) tabView.findViewById(R.id.image);
            TextView textView = (TextView) tabView.findViewById(R.id.text_view);
            imageView.setImageDrawable(getResources().getDrawable(mTabDrawables[i]));
            textView.setText(mTabString[i]);
            return tabView;
        } else {
            View tabView = View.inflate(this, R.layout.layout_tab_content, null);
            tabView.setTag(mTabTag[i]);
            ImageView imageView = (ImageView) tabView.findViewById(R.id.image);
            RelativeLayout rl = (RelativeLayout) tabView.findViewById(R.id.rl_tab_content);
            TextView textView = (TextView) tabView.findViewById(R.id.text_view);
            rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            imageView.setImageDrawable(getResources().getDrawable(mTabDrawables[i]));
            textView.setText(mTabString[i]);
            return tabView;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Two presses within 3000 ms exit. A press at t=10000 shows the toast and records 10000; a
     * press at t=12500 gives a gap of 2500 < 3000 and finishes through super. If that second press
     * came at t=14000 instead, the gap of 4000 shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        if (current - mBackPressedTime < 3000) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
            mBackPressedTime = current;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Must match the register call in onCreate, or EventBus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * 分享结果接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so a share launched from this activity can report
        // its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //for receive custom push messages
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.garvevia.tv.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent within this app's process
     * with MESSAGE_RECEIVED_ACTION reach the receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Turns a push broadcast into a toast. The message line is always added; the extras line is
     * added only when ExampleUtil.isEmpty reports the extras as not empty. For example, message
     * "hi" with extras "{}" gives "message : hi\nextras : {}\n". Any exception is caught and
     * dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Keeps mCurrentTabIndex in step with the tab bar.
     */
    @Override
    public void onTabSelect(int i) {
        tabMain.setCurrentTab(i);
        mCurrentTabIndex = i;

    }

    @Override
    public void onTabReselect(int i) {

    }

    private void setCostomMsg(String msg) {
        showToast(msg);
    }

    /**
     * Asks the server whether an upgrade exists, sending this app's version name. The upgrade
     * dialog appears only when the response carries a non-null apk.
     */
    private void updateApk() {
        HttpApiServiceProvider.getInstance().provideApiService().appcheck("quqi", PackageUtils.getVersionName(this), "android").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<UpgradeData>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            protected void onSuccess(UpgradeData data, String msg) {
                MyLog.d("TEST----api success:" + msg + ";data:" + data);
                if (data.getApk() != null) {
                    V2UpgradeDialogFragment upgradeDialogFragment = V2UpgradeDialogFragment.newInstance(data);
                    FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                    mFragTransaction.add(upgradeDialogFragment, "V2UpgradeDialogFragment");
                    // commitAllowingStateLoss lets the dialog be added even if the response
                    // arrives after the activity saved its state, where commit would throw.
                    mFragTransaction.commitAllowingStateLoss();
                }
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Jumps to the first page, resetting the stored index, the tab bar and the pager together. The
     * null checks skip the jump when the event is null or the views are not bound.
     */
    public void onEventMainThread(SelectIndexEvent event) {
        if (event != null && tabMain != null && mViewPager != null) {
            mCurrentTabIndex = 0;
            tabMain.setCurrentTab(0);
            mViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Rebinds the tab bar to the pager and reapplies its default selection after a theme change.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        setupTabHost();
    }

    /**
     * Refreshes the stored user profile only for a logged-in user; on success,
     * AppUtil.saveUserInfo stores it.
     */
    private void getUserInfo() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo().compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<User>() {
            @Override
            protected void onSuccess(User data, String msg) {
                if (data != null) {
                    AppUtil.saveUserInfo(data);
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
                // AppUtil.logoutClear runs only when the failure is an HttpException whose message
                // is exactly "HTTP 401 Unauthorized"; other errors are only logged.
                if (throwable instanceof HttpException) {
                    if (TextUtils.equals(throwable.getMessage(), "HTTP 401 Unauthorized")) {
                        AppUtil.logoutClear();
                    }
                }

            }
        });
    }


}
