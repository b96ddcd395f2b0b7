/*
 * Finds nearby screen-casting receivers through the Lelink service manager held by App and lists
 * them so the user can pick one. onCreate reads the video details from the intent, themes the
 * header, then starts a browse together with a timeout timer. Browse results replace the volatile
 * device list and are rendered as clickable rows on the UI thread; tapping an online row stores it
 * in App and adds a ScreenTVFragment carrying the video details. When the timer ends with the list
 * still empty the error layout is shown, and onDestroy detaches the listener and cancels the
 * timer.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.LeboLinkDevice;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.fragment.ScreenTVFragment;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.ToastManager;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SearchTVActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_tv_background)
    LinearLayout llSearchTvBackground;

    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;


    /**
     * True from the start of a browse until the first browse callback, or until a timeout with no
     * devices; while true the refresh button only shows a toast.
     */
    private boolean isSearch = true;
    /**
     * Replaced wholesale by each browse callback and read on the UI thread, so volatile makes the
     * newest list visible there; it starts as an empty list, so size checks made before any
     * callback see zero.
     */
    private volatile List<LelinkServiceInfo> devices;
    private ILelinkServiceManager mLelinkServiceManager;
    private String url;
    private String title;
    private String source;
    private ArrayList<VideoDetailPlay> plays;
    private int selectPos;
    /**
     * Subscription of the running timeout timer, kept so that a new search or onDestroy can cancel
     * it.
     */
    private Subscription countDown;

    public void setDevices(List<LelinkServiceInfo> devices) {
        this.devices = devices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tv);
        ButterKnife.bind(this);

        // Initialised before startBrowse so the timer and the callbacks never see a null list.
        devices = new CopyOnWriteArrayList<>();
        hanldeIntent();
        initUI();
        startBrowse();
    }

    /**
     * Copies the video details that are later handed unchanged to ScreenTVFragment; with no extras
     * they all stay null and selectPos stays 0.
     */
    private void hanldeIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            source = bundle.getString("source");
            selectPos = bundle.getInt("selectPos");
            plays = (ArrayList<VideoDetailPlay>) bundle.getSerializable("plays");
        }
    }

    private void initUI() {
        tvWifi.setText("当前Wi-Fi:" + AppUtil.getSSID());
        // If this is null no browse runs, but startBrowse still starts the timer, so the error
        // layout appears when it completes.
        mLelinkServiceManager = App.getInstance().getLelinkServiceManager();
        initThemeUi();
    }

    /**
     * Shows the searching text and registers the listener before calling browse so no result is
     * missed, then restarts the timeout.
     */
    private void startBrowse() {
        isSearch = true;
        tvSearch.setText("正在搜寻可投屏设备");

        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.setOnBrowseListener(browserListener);
            mLelinkServiceManager.browse(0);
        }
        startOverTime();
    }

    /**
     * Rebuilds the result list from the current devices: the layout is cleared first so repeated
     * callbacks don't stack duplicate rows, and each device gets one inflated row showing its
     * name.
     */
    private void setSuccess() {
        MyLog.d("TEST----devices size:" + devices.size());
        ILelinkServiceManager mLelinkServiceManager = this.mLelinkServiceManager;

        layoutError.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);

        layoutResult.removeAllViews();

        ArrayList<LeboLinkDevice> myDevices = new ArrayList<>();

        MyLog.d("TEST----devices size:" + devices.size());
        for (final LelinkServiceInfo device : devices) {
            LeboLinkDevice wodevice = new LeboLinkDevice(device.getName(), device.getChannel(), device.getIp(), device.getPinCode(), device.getPort());
            myDevices.add(wodevice);
            View view = View.inflate(this, R.layout.item_tv_device, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            tv.setText(device.getName());

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.d("TEST---isOnline:" + device.isOnLine());
                    // An offline device only produces a toast; an online one becomes the App-wide
                    // current receiver before the fragment is added.
                    if (device.isOnLine()) {
                        App.getInstance().setCurrentServiceInfo(device);
                        ScreenTVFragment fragment = ScreenTVFragment.newInstance(device.getName(), url, title, source, plays, selectPos);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(fragment, "ScreenTVFragment");
                        // Commits even if the activity state was already saved, which avoids an
                        // exception at the cost of the transaction possibly not surviving a state
                        // restore.
                        transaction.commitAllowingStateLoss();
                    } else {
                        ToastManager.showToast("当前设备不在线");
                    }
                }
            });
            layoutResult.addView(view);

        }
    }

    /**
     * Ends the search and switches to the error layout with the no-devices message; the listener
     * is removed first so no late result redraws the rows over that view.
     */
    private void stopBrowse() {
        MyLog.d("TEST----stopBrowse");
        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.setOnBrowseListener(null);
            mLelinkServiceManager.stopBrowse();
        }
        layoutError.setVisibility(View.VISIBLE);
        layoutResult.setVisibility(View.GONE);
        tvSearch.setText("未搜索到投屏设备");

    }

    private void setError() {
        layoutError.setVisibility(View.VISIBLE);
        layoutResult.setVisibility(View.GONE);
    }

    /**
     * Called with a result code and the current device list; only result 1 with a non-empty list
     * redraws the rows.
     */
    private IBrowseListener browserListener = new IBrowseListener() {
        @Override
        public void onBrowse(int result, List<LelinkServiceInfo> list) {
            MyLog.d("TEST--browse result resultCode:" + result);
            isSearch = false;
            // Copies the received entries into a list owned by this activity, so setSuccess
            // iterates its own copy; a null list yields an empty one.
            List<LelinkServiceInfo> found = new CopyOnWriteArrayList<>();
            MyLog.d("TEST--list.size:" + list);
            MyLog.d("TEST--devices.size:" + String.valueOf(devices));
            if (list != null) {
                for (LelinkServiceInfo info : list) {
                    MyLog.d("TEST--info:" + info.getName());
                    found.add(info);
                }

            }
            devices = found;
            if (result == 1 && list != null && list.size() > 0) {
                // Views may only be touched on the main thread, so the redraw is posted there
                // instead of running on the callback's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSuccess();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    };

    /**
     * Restarts a search only once the previous one has returned results or timed out; otherwise it
     * just reports that a search is running.
     */
    @OnClick(R.id.iv_left)
    public void onClickRefresh() {
        if (isSearch) {
            showToast("正在搜索投屏设备");
            return;
        }

        isSearch = false;
        // The old listener is removed and browsing stopped before startBrowse registers again, so
        // the previous search cannot deliver into the cleared layout.
        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.setOnBrowseListener(null);
            mLelinkServiceManager.stopBrowse();
        }
        layoutError.setVisibility(View.GONE);
        layoutResult.setVisibility(View.VISIBLE);
        layoutResult.removeAllViews();

        startBrowse();
    }

    @OnClick(R.id.iv_right)
    public void onClickFinish() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.setOnBrowseListener(null);
            mLelinkServiceManager.stopBrowse();
        }
        // Cancels the timer so overTimeCallBack cannot touch the views of a destroyed activity.
        stopOverTime();

    }

    /**
     * 开始计时操作
     */
    protected synchronized void startOverTime() {
        // Any previous timer is cancelled first, so only one countdown can reach overTimeCallBack.
        if (countDown != null) {
            countDown.unsubscribe();
            overTimeProtect();
        } else {
            overTimeProtect();
        }

    }

    /**
     * 停止计时操作
     */
    protected synchronized void stopOverTime() {
        if (countDown != null) {
            countDown.unsubscribe();
        }
    }

    private void overTimeProtect() {
        // Emits 0 through 9 once a second starting immediately and then completes, so onCompleted
        // fires about nine seconds after the start, delivered on the main thread.
        countDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .limit(10)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return aLong;
                    }
                })
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        overTimeCallBack();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        MyLog.d("TEST----aLong:" + devices.size());
                    }
                });
    }

    /**
     * 计时结束：仍未发现设备则显示错误界面，并停止搜索
     */
    protected void overTimeCallBack() {
        // An empty list means no callback delivered devices in time; if devices exist their rows
        // stay shown, but browsing is stopped either way.
        if (devices.size() == 0) {
            isSearch = false;
            setError();
        }
        if (mLelinkServiceManager != null) {
            mLelinkServiceManager.stopBrowse();
        }
    }

    private void initThemeUi() {
        int theme = App.theme;
        // Theme 1 switches the header to a white background, black text and the matching icons;
        // any other value keeps the layout's defaults.
        if (theme == 1) {
            llSearchTvBackground.setBackgroundColor(getResources().getColor(R.color.white));
            tvSearch.setTextColor(getResources().getColor(R.color.black));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_refresh));
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_close));
        }
    }
}
