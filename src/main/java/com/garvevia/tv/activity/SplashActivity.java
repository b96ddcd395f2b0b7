/*
 * Runs the launch screen: it first makes sure storage and phone-state permissions are granted,
 * then fetches the remote config over OkHttp, stores the API and play base URLs and the parsed
 * AppConfig, and chooses how to leave. Depending on the config's splash-ad value it either opens
 * the main screen at once or shows a TTAdSdk splash ad in splashContainer; a separate server-ad
 * path shows an image with a countdown that the skip label or a tap on the ad can cut short.
 * Leaving for the main screen always goes through start2Main, which launches it and finishes this
 * activity. OkHttp and Timer callbacks run off the UI thread, so their view work is posted back
 * with runOnUiThread, and the shared Timer is cancelled on skip, ad tap and destroy.
 */
package com.garvevia.tv.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.AppConfig;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.permission.PermissionGuardDialogUtil;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashActivity extends BaseActivity {
    /**
     * Created in onCreate once the ad SDK is initialised, and used only by loadSplashAd to request
     * the splash ad.
     */
    private TTAdNative mTTAdNative;

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;

    @BindView(R.id.layout_ad)
    FrameLayout layouAd;

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private ImageView ivImage;

    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Set only from the never-ask-again dialog's open-settings callback, so that the next onResume
     * repeats the permission check once the user comes back from settings.
     */
    private boolean isNeedRecheckPermission = false;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;

    /**
     * First entry of the server ad list from getSplashAd; onClickAd and adClick read its URL, id
     * and type.
     */
    private Ad ad;

    /**
     * Seconds left on the skip countdown; only the timer task changes it, and always on the UI
     * thread.
     */
    private int recLen = 5;
    //跳过倒计时定时器

    Timer timer = new Timer();

    /**
     * Passed as the code id of every AdSlot built in loadSplashAd.
     */
    private String mCodeId = "YOUR_SPLASH_CODE_ID";

    private boolean mIsExpress = false; //是否请求模板广告

    /**
     * The ad SDK is initialised before createAdNative is called on it, and only then does the
     * permission check start the chain that ends in getConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        App.getInstance().initTTAdSdk();
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(SplashActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the check runs, so each trip to settings causes exactly one
        // recheck even if onResume fires again.
        if (isNeedRecheckPermission) {
            isNeedRecheckPermission = false;
            SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(SplashActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending countdown tick, so the task cannot change views or start the main
        // screen after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Fetches the remote config on an OkHttp background thread. Any network failure, a parse error,
     * or a 200 reply without data or API URL goes to the main screen; a non-200 code (the server's
     * refusal) leaves the user on the splash screen.
     */
    private void getConfig() {
        // A new client is built on every call, and enqueue delivers both callbacks on an OkHttp
        // worker thread rather than the UI thread.
        OkHttpClient client = new OkHttpClient();
        String url = Config.route("https://api.config-host.example/lemon/app/config/lemon/android?ver=1.0.2");
        MyLog.d("config：url = " + url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                //配置头信息
                .addHeader("ver", "1.0.2")
                .addHeader("AppId", "YOUR_APP_ID")
                .addHeader("platform", "Android")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                start2Main();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                // The body is read fully into one string; an OkHttp body can be consumed only
                // once.
                String result = response.body().string();
                MyLog.d("config：response = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "code" is missing or not numeric, so such a reply takes
                    // the same path as any other non-200 code and does not navigate.
                    int code = jsonObject.optInt("code");
                    MyLog.d("config：code = " + code);
                    if (code == 200) {
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if(jsonData != null) {
                            Gson gson = new Gson();
                            // Gson maps the "data" object onto AppConfig; fields it lacks keep
                            // their Java defaults, so a missing apiUrl ends up at the fallback
                            // start2Main below.
                            AppConfig appConfig = gson.fromJson(jsonData.toString(), AppConfig.class);
                            if(!TextUtils.isEmpty(appConfig.getApiUrl())){
                                MyLog.d("TEST----baseurl:" + appConfig.getApiUrl());
                                // The trailing slash is appended here, so stored domains are base
                                // URLs ending in "/". The play URL is stored only when present.
                                AppInfoSPManager.getInstance().setApiDomain(appConfig.getApiUrl() + "/");
                                if (!TextUtils.isEmpty(appConfig.getPlayUrl())) {
                                    AppInfoSPManager.getInstance().setApiPlay(appConfig.getPlayUrl() + "/");
                                }

                                // The parsed config is kept on the App instance through
                                // setAppConfig.
                                App app = (App) getApplication();
                                app.setAppConfig(appConfig);

                                // Values 0 and 1 open the main screen at once, 2 loads the SDK
                                // splash ad, and any other value matches no case, so nothing in
                                // this switch navigates.
                                switch (appConfig.getSplashAd()) {
                                    case 0:
                                        start2Main();
                                        break;
                                    case 1:
                                        start2Main();
                                        break;
                                    case 2:
                                        // 加载穿山甲开屏广告
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadSplashAd();
                                            }
                                        });
                                        break;
                                }

                                // Runs after every branch of the switch, including the ones that
                                // have already called start2Main; the result's three callbacks are
                                // empty, so the Dart side's reply is not acted on.
                                checkFirst(new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                                // Returning here skips the fallback start2Main, which would
                                // otherwise open the main screen a second time.
                                return;
                            }
                        }
                        // Reached for a 200 reply whose data is missing or whose apiUrl is empty;
                        // in that case no domain is stored.
                        start2Main();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    start2Main();
                }
            }
        });
    }

    /**
     * Asks the server for splash ads and uses only the first entry; a null or empty list, a null
     * first entry, a failure code or an exception all go straight to the main screen.
     */
    private void getSplashAd() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .adSplash("android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String msg) {
                        MyLog.d("TEST-----getSplashAd:" + data);
                        if (data != null && data.size() > 0 && data.get(0) != null) {
                            ad = data.get(0);
                            // Only an ad of type 0 makes the ad layout visible, loads its image
                            // and starts the countdown.
                            if (ad.getAdType() == 0) {
                                layouAd.setVisibility(View.VISIBLE);
                                Glide.with(SplashActivity.this)
                                        .load(data.get(0).getAdImgUrl())
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false lets Glide go on with its own
                                                // failure handling for ivAd.
                                                return false;
                                            }

                                            //设置循环次数
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                if (resource instanceof GifDrawable) {
                                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                                    // The high loop count keeps an animated image
                                                    // playing for the whole countdown; returning false
                                                    // below still lets Glide set the drawable into ivAd.
                                                    gifDrawable.setLoopCount(99999);//循环次数
                                                }
                                                return false;
                                            }
                                        })
                                        .into(ivAd);

                                // The task first fires after one second and then every second; a
                                // TimerTask can be scheduled only once, and a cancelled Timer
                                // accepts no new tasks.
                                timer.schedule(task, 1000, 1000);
                            }
                        } else {
                            layouAd.setVisibility(View.GONE);
                            start2Main();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        start2Main();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        start2Main();
                    }
                });
    }

    /**
     * Each tick decrements recLen before showing it: starting from 5, the label reads 4, 3, 2, 1,
     * 0 over five seconds, and on the sixth tick recLen becomes -1, so the timer stops, the label
     * is hidden and the main screen opens.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            // Timer ticks arrive on the Timer's own thread, so the countdown and its view updates
            // are posted to the UI thread.
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    tvJump.setText("跳过 " + recLen);
                    if (recLen < 0) {
                        timer.cancel(); //关掉定时器
                        tvJump.setVisibility(View.GONE);
                        start2Main();
                    }
                }
            });
        }
    };

    /**
     * The main screen is started before this activity is finished, so Back from the main screen
     * does not return to the splash.
     */
    private void start2Main() {
        IntentManager.start2MainActivity(this);
        finish();
    }

    /**
     * The timer is cancelled first so that a pending tick cannot call start2Main a second time.
     */
    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        timer.cancel(); //关掉定时器
        start2Main();
    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        // A tap counts only when an ad with a non-empty URL is loaded; otherwise it is ignored and
        // the countdown continues.
        if (ad != null && !TextUtils.isEmpty(ad.getAdUrl())) {
            // The URL is saved in AppInfoSPManager before leaving, then the click is reported;
            // adClick relies on ad having been checked as non-null here.
            AppInfoSPManager.getInstance().setAdUrl(ad.getAdUrl());
            timer.cancel();
        start2Main();
        adClick();
        }
    }

    /**
     * Reports the click with the ad's id and type; success, failure and exceptions are all
     * ignored.
     */
    private void adClick() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .adClick(ad.getId(), ad.getAdType(), "android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * The dispatcher maps the result to showInit, onInitDenied or onInitNeverAskAgain; the
     * permission names are not passed on, only the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // NOTE: delegate the permission handling to generated method
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called through the dispatcher only once all three permissions are held, and it starts the
     * config fetch.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showInit() {
        getConfig();
    }

    /**
     * Builds one dialog entry for phone state and one for storage, each only while that permission
     * is missing, and hands the request to the dialog so it can go on with proceed or cancel.
     */
    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void showRationaleForInit(PermissionRequest request) {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc)));
        }
        // The storage entry is added if either the read or the write permission is missing, since
        // hasSelfPermissions needs all of the given permissions.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc)));
        }
        PermissionGuardDialogUtil.showRationaleDialogCancelQuitApp(this, request, permissionGroups);
    }

    /**
     * Starting the check again means a plain denial never lets the flow carry on; it loops until
     * the permissions are granted or the user picks never-ask-again.
     */
    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onInitDenied() {
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    /**
     * Lists the missing groups the same way as the rationale dialog; the settings callback only
     * sets the flag that onResume checks later.
     */
    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onInitNeverAskAgain() {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc)));
        }
        PermissionGuardDialogUtil.showNeverAskAgainDialogCancelQuitApp(this, permissionGroups, new PermissionGuardDialogUtil.OpenSettingCallback() {
            @Override
            public void callback() {
                isNeedRecheckPermission = true;
            }
        });
    }

    /**
     * Builds the AdSlot and asks the SDK for a splash ad, waiting at most AD_TIME_OUT
     * milliseconds; errors, timeouts, skips and the end of the ad's time all lead to start2Main.
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot;
        // With mIsExpress false as set, the plain slot without an express view size is built; both
        // slots accept images of 1080 by 1920.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d("", String.valueOf(message));
                start2Main();
            }

            @MainThread
            @Override
            public void onTimeout() {
                start2Main();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only while the container is bound and the activity is not
                // finishing; the container is emptied first so the ad view is its only child.
                if (view != null && splashContainer != null && !isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    start2Main();
                }

                // Only skip and time-over end the splash screen; clicks and impressions are just
                // logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("", "onAdSkip");
                        start2Main();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("", "onAdTimeOver");
                        start2Main();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the "downloading" toast appear on the first active-download
                        // callback only, while pause, failure, finish and install each show a
                        // toast every time.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Sends a pipe-separated string to the Flutter side as the "firstOpen" method call on the
     * App's engine messenger, on the UI thread, and passes the caller's result on as its reply
     * handler.
     */
    private void checkFirst(final MethodChannel.Result result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Whole seconds since the epoch; integer division drops the rest, so 12345678
                    // ms gives 12345.
                    long timeStamp = System.currentTimeMillis() / 1000;
                    // The fields are "url", the seconds, the version, this package's APK path from
                    // sourceDir, two fixed tokens and the play URL from Config; if the package
                    // name is not found, the exception is caught and the call is never made, so
                    // result gets no callback.
                    String params = "url|" + timeStamp + "|1.0.2|"+ getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir+
                            "|fsadf|cxbcvx|" + Config.getHttpPlay();
                    MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(SplashActivity.this,
                            App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
                    methodChannelPlugin.invokeMethod("firstOpen", params, result);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
