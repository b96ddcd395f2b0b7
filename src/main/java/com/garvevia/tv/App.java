/*
 * Application subclass that starts the app's process-wide services in onCreate and then serves as
 * a shared holder reached through getInstance and getContext. onCreate restores the saved theme,
 * sets up image placeholders, sharing, Lelink casting, analytics, downloaders, crash reporting and
 * video player options. Ads are wrapped here too: initTTAdSdk creates the TTAdNative that every ad
 * load uses, so it must run before loadTTad, showTTad or showTTadJiLi. Those methods either
 * preload ads or load and show them at once, writing to the shared ad fields. A verified reward
 * becomes a signed task-finish request, and its success posts coin and mission update events on
 * EventBus.
 */
package com.garvevia.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.arialyy.aria.core.Aria;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garvevia.tv.activity.BaseActivity;
import com.garvevia.tv.bean.AppConfig;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.UpdataMissionEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.player.CustomSourceTag;
import com.garvevia.tv.util.ActivityManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.SharedPreferencesUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.JsonElement;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import de.greenrobot.event.EventBus;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class App extends Application {
    /**
     * Current theme id, restored from the "cookie" preferences in onCreate (default 1); setMyTheme
     * updates it and also persists it.
     */
    public static int theme;
    public static List<String> titles = new ArrayList<>();
    /**
     * Shared placeholder drawables, set by initImageConfig during onCreate and null before that.
     */
    public static Drawable sImagePlaceholder;
    public static Drawable sAvatarPlaceholder;
    /**
     * Set first thing in onCreate so getInstance and getContext already return this instance
     * during the init calls that follow; null before onCreate runs.
     */
    private static App mContext;
    /**
     * Full-screen video slot; loadTTad builds it only while it is still null, whereas showTTad
     * rebuilds it on every call.
     */
    public AdSlot adSlot;
    /**
     * Reward video slot, rebuilt with the current user id by each showTTadJiLi overload, and by
     * loadTTad when a user id is stored.
     */
    public AdSlot adJiLiSlot;
    /**
     * Local caching proxy for video URLs, created lazily by getProxy rather than in onCreate.
     */
    private HttpProxyCacheServer proxy;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * The "cookie" preferences file, which holds the persisted theme.
     */
    private SharedPreferences s;
    /**
     * Starts as a default-constructed AppConfig from onCreate and is replaced wholesale by
     * setAppConfig.
     */
    public AppConfig appConfig;
    /**
     * Last loaded full-screen ad: loadTTad stores it without showing it, and showTTad stores it
     * and shows it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Last loaded reward ad, overwritten by every reward load, whether the ad is shown at once or
     * only preloaded by loadTTad.
     */
    public TTRewardVideoAd ttRewardVideoAd;
    /**
     * Created only by initTTAdSdk; every load and show method calls it, so initTTAdSdk has to run
     * first.
     */
    private TTAdNative mTTAdNative;
    public TTAdManager ttAdManager;
    /**
     * Selected casting device, kept here through the setter and getter; null until set.
     */
    private LelinkServiceInfo currentServiceInfo;
    private ILelinkServiceManager lelinkServiceManager;
    /**
     * Built lazily by getFlutterEngine and reused by later calls.
     */
    public FlutterEngine flutterEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Mode 0 is private mode; the stored theme falls back to 1 on first launch and is restored
        // before any init call runs.
        s = getSharedPreferences("cookie", 0);
        theme = s.getInt("theme", 1);
        appConfig = new AppConfig();
        // initTTAdSdk is not called here, so the ad methods depend on a separate later call to it.
        initApp();
        initImageConfig();
        initShare();
        initLebo();
        initTalkingData();
        initDownload();
        initBugly();
        // Selects the IJK-based player manager; the option models built below are handed to
        // GSYVideoManager for its players.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // option categories: 1 = format, 4 = player
        VideoOptionModel videoOptionModel05 = new VideoOptionModel(4, "reconnect", 5);
        // Forces RTSP over TCP instead of UDP.
        VideoOptionModel videoOptionModel01 = new VideoOptionModel(1, "rtsp_transport", "tcp");
        VideoOptionModel videoOptionMode02 = new VideoOptionModel(4, "framedrop", 5);
        VideoOptionModel videoOptionMode03 = new VideoOptionModel(4, "soundtouch", 1);
        // Lets the player open the listed protocols, for example crypto for encrypted HLS segments
        // fetched over http or https.
        VideoOptionModel videoOptionModel = new VideoOptionModel(1, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
        VideoOptionModel videoOptionModel06 = new VideoOptionModel(1, "dns_cache_clear", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel01);
        list.add(videoOptionMode02);
        list.add(videoOptionMode03);
        list.add(videoOptionModel05);
        list.add(videoOptionModel06);
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        // Intercepts source creation on the ExoPlayer path so that HLS streams use the data source
        // factory from CustomSourceTag, with preview passed through to it.
        ExoSourceManager.setExoMediaSourceInterceptListener(new ExoMediaSourceInterceptListener() {
            @Override
            public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir) {
                Uri contentUri = Uri.parse(dataSource);
                // inferContentType works from the URL, so a path ending in .m3u8, for example,
                // yields the HLS type.
                int contentType = Util.inferContentType(dataSource);
                switch (contentType) {
                    // HLS
                    case 2:
                        return new HlsMediaSource.Factory(CustomSourceTag.getDataSourceFactory(getApplicationContext(), preview)).createMediaSource(contentUri);
                    default:
                        // Every other type gets null, so this interceptor supplies no source and
                        // ExoSourceManager builds one itself.
                        return null;
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are installed before any library
        // initialised in onCreate is loaded.
        MultiDex.install(this);
    }

    /**
     * Updates the static theme, persists it asynchronously with apply, and then posts a
     * ChangeThemeEvent with the same id so EventBus subscribers can restyle. The id is stored as
     * given, with no range check.
     */
    public void setMyTheme(int i) {
        theme = i;
        SharedPreferences.Editor edit = s.edit();
        edit.putInt("theme", i);
        edit.apply();
        ChangeThemeEvent changeThemeEvent = new ChangeThemeEvent();
        changeThemeEvent.setTheme(i);
        EventBus.getDefault().post(changeThemeEvent);
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }


    /**
     * Loads a reward video and shows it in the given activity as soon as it loads; on a verified
     * reward, the bound listener completes task "6" with st. Load errors are ignored, so nothing
     * is shown and no reward is sent.
     */
    public void showTTadJiLi(long st, Activity activity) {
        adJiLiSlot = new AdSlot.Builder()
                .setCodeId("945347691")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(AppInfoSPManager.getInstance().getUserId())
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediaExtra("media_extra")
                .build();
        // Each call starts a new request, and the loaded ad replaces ttRewardVideoAd, including
        // one preloaded by loadTTad.
        mTTAdNative.loadRewardVideoAd(adJiLiSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ttRewardVideoAd = ad;
                // The listener is bound before the ad is shown, so it receives the callbacks from
                // the start.
                ttRewardVideoAd.setRewardAdInteractionListener(getRewardAdInteractionListener("6", st, activity));
                ttRewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Makes the same request as the other overload, but the caller's listener receives every
     * interaction, so any reward handling is left to the caller.
     */
    public void showTTadJiLi(Activity activity, TTRewardVideoAd.RewardAdInteractionListener fullScreenVideoAdListener) {
        adJiLiSlot = new AdSlot.Builder()
                .setCodeId("945347691")
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(AppInfoSPManager.getInstance().getUserId())
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adJiLiSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(fullScreenVideoAdListener);
                ttRewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Builds the listener used by the first showTTadJiLi overload; only onRewardVerify acts, and
     * only when the SDK reports the reward as verified.
     */
    private TTRewardVideoAd.RewardAdInteractionListener getRewardAdInteractionListener(String key, long st, Activity activity) {
        return new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                if (rewardVerify) {

                    // Signs the user id concatenated with key, together with st, through
                    // EncryptionUtil; user "42" with key "6" gives "426". The signature comes back
                    // through the MethodChannel.Result callback.
                    EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + key, st, activity, new MethodChannel.Result() {
                        @Override
                        public void success(@Nullable Object result) {
                            // Sends the signature and st to the server as task "6". The task id is
                            // the literal "6" no matter what key is, and the only shown caller
                            // also passes "6".
                            HttpApiServiceProvider.getInstance().provideApiService().taskFinish("6", result.toString(), st).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {
                                @Override
                                protected void onSuccess(JsonElement data, String msg) {
                                    // On success, subscribers to coin and mission state are
                                    // notified through EventBus; failures and exceptions are
                                    // dropped without notice.
                                    EventBus.getDefault().post(new UpDataCoinEvent());
                                    EventBus.getDefault().post(new UpdataMissionEvent());
                                }

                                @Override
                                protected void onFail(int code, String msg) {

                                }

                                @Override
                                protected void onException(Throwable e) {

                                }
                            });
                        }

                        @Override
                        public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                        }

                        @Override
                        public void notImplemented() {

                        }
                    });
                }
            }
        };
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static App getInstance() {
        // Returns null if called before onCreate.
        return mContext;
    }

    public static Context getContext() {
        return mContext;
    }

    public ILelinkServiceManager getLelinkServiceManager() {
        return lelinkServiceManager;
    }

    private void initApp() {
        ActivityManager.init(this);
    }

    private void initImageConfig() {
        sImagePlaceholder = getResources().getDrawable(R.drawable.image_not_exist);
        sAvatarPlaceholder = getResources().getDrawable(R.drawable.image_default_avator);
    }

    private void initShare() {
        // Registers the analytics and share SDK with the app key and the "android" channel, then
        // sets the Weixin platform credentials used for sharing.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "android", UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public void initLebo() {
        // Credentials come from MyConfig, and the singleton service manager is kept here for
        // getLelinkServiceManager.
        LelinkSetting lelinkSetting = new LelinkSetting.LelinkSettingBuilder(MyConfig.LELINK_APPID, MyConfig.LELINK_SECRET).build();
        lelinkServiceManager = LelinkServiceManager.getInstance(this);
        lelinkServiceManager.setLelinkSetting(lelinkSetting);
    }

    public void initTTAdSdk() {
        // Uses getContext, so it needs onCreate to have run, and it must run before any ad load or
        // show method.
        TTAdSdk.init(getContext(),
                new TTAdConfig.Builder()
                        .appId("YOUR_TT_AD_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("曲奇播放器")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_4G) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());

        ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(this);
        // This TTAdNative is the one that every ad load in this class uses.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

    }

    private void initTalkingData() {
        // SDK logging follows the debug build flag, and uncaught exceptions are reported as well.
        TCAgent.LOG_ON = BuildConfig.DEBUG;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public LelinkServiceInfo getCurrentServiceInfo() {
        return currentServiceInfo;
    }

    public void setCurrentServiceInfo(LelinkServiceInfo currentServiceInfo) {
        this.currentServiceInfo = currentServiceInfo;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Works from any Context of this app because it casts the application context to App; the
        // proxy is created on the first call and reused after that.
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    private void initDownload() {
        // Sets up two download libraries; FileDownloader logs only in debug builds and uses URL
        // connections with 15 second connect and read timeouts.
        Aria.init(this);
        FileDownloadLog.NEED_LOG = BuildConfig.DEBUG;

        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext());
    }

    /**
     * Preloads ads without showing them; builds the full-screen slot here if showTTad has not
     * built it yet.
     */
    public void loadTTad() {
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("945339567")
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        // The loaded ad is only stored in mttFullVideoAd, with no listener bound and nothing
        // shown.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
        // The reward slot is built with the user id, so reward preloading waits until a non-empty
        // user id is stored.
        if (!AppInfoSPManager.getInstance().getUserId().equals("")) {
            adJiLiSlot = new AdSlot.Builder()
                    .setCodeId("945347691")
                    .setSupportDeepLink(true)
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(AppInfoSPManager.getInstance().getUserId())
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediaExtra("media_extra")
                    .build();
            mTTAdNative.loadRewardVideoAd(adJiLiSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    ttRewardVideoAd = ad;
                }
            });
        }
    }

    /**
     * Always rebuilds adSlot, then loads a full-screen ad and shows it in baseActivity with the
     * caller's listener; a load error only logs its code.
     */
    public void showTTad(BaseActivity baseActivity, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdListener) {
        adSlot = new AdSlot.Builder()
                .setCodeId("945339567")
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("fjsidoafjas", code + "");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdListener);
                // Shown under the GAME_GIFT_BONUS scene, with no custom scene name.
                mttFullVideoAd.showFullScreenVideoAd(baseActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    public FlutterEngine getFlutterEngine() {
        // Created once; the initial route must be set before the Dart entrypoint runs, because
        // Flutter reads it when the app starts.
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            flutterEngine
                    .getNavigationChannel()
                    .setInitialRoute("route1");
            flutterEngine.getDartExecutor()
                    .executeDartEntrypoint(
                            DartExecutor.DartEntrypoint.createDefault()
                    );
        }
        return flutterEngine;
    }
}
