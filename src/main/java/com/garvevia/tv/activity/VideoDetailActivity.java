/*
 * Runs the detail page for one video. A videoId intent extra drives loading the details, the
 * recommendations, the favourite state, a banner ad and the per-source play lists, after which one
 * play item starts in the CookieVideoPlayer. The play list from cloud/video/allplays, and every
 * resolved media url for sources numbered 100 or more, pass through Flutter method-channel calls
 * named "plays", "sign" and "url" before Gson parses them, so playback is always set up inside
 * nested main-thread callbacks. The fields selectPos, selectSourcePos, selectSource, selectPlayUrl
 * and source together describe the current choice; every click handler, EventBus event and history
 * restore rewrites them. Progress is saved to MovieService on a background thread from onStop,
 * onNewIntent and finish, and setVideoPlayers reads that record back to resume.
 */
package com.garvevia.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.FragmentPagerAdapterCompat;
import com.garvevia.tv.adapter.SelectSpeedAdapter;
import com.garvevia.tv.adapter.SelectVideoItemAdapterFullScreen;
import com.garvevia.tv.adapter.SelectVideoItemAdapterPortrait;
import com.garvevia.tv.adapter.VideoDetailCommentAdapter;
import com.garvevia.tv.adapter.VideoDetailRecommendListAdapter;
import com.garvevia.tv.adapter.VideoDetailRecommendMovieAdapter;
import com.garvevia.tv.adapter.VideoPlayAdapter1;
import com.garvevia.tv.adapter.VideoPlayCrossFunctionAdapter;
import com.garvevia.tv.adapter.VideoSleepFunctionAdapter;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.Speed;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.bean.VideoDeitailSuggestResult;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailComment;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.bean.VideoDetailPlayResult;
import com.garvevia.tv.dialogfragment.SelectVideoItemDownloadFullScreenDialogFragment;
import com.garvevia.tv.dialogfragment.VideoSelectDialogFragment;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshHistoryEvent;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.event.VideoPlayEvent1;
import com.garvevia.tv.fragment.BaseFragment;
import com.garvevia.tv.fragment.SelectVideoItemDownloadFragment;
import com.garvevia.tv.fragment.SelectVideoItemFragment;
import com.garvevia.tv.fragment.VideoDetailCommentMoreFragment;
import com.garvevia.tv.fragment.VideoDetailJiFragment;
import com.garvevia.tv.fragment.VideoDetailRecomendMoreFragment;
import com.garvevia.tv.fragment.ViewVideoDetailFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.httprequest.HttpAPI;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.httprequest.HttpRequestCallBack;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.permission.PermissionGuardDialogUtil;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.player.SwitchVideoModel;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.SharedPreferencesUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.AbstractPopupWindow;
import com.garvevia.tv.widget.MyPopupWindow;
import com.garvevia.tv.widget.NewFlowLayoutManger;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.garvevia.tv.widget.SlidingTabLayout;
import com.garvevia.tv.widget.SpacesItemRightBottomDecoration;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements VideoPlayAdapter1.OnButtonClickListener,
        VideoDetailCommentAdapter.OnContentClickListener, CookieVideoPlayer.OnShareClickListener, View.OnClickListener,
       SelectVideoItemAdapterPortrait.OnButtonClickListener, SelectVideoItemAdapterFullScreen.OnButtonClickListener
, SelectSpeedAdapter.OnSpeedClickListener, VideoSelectDialogFragment.OnVideoFunctionSelectListener {

    /**
     * Pager holding one VideoDetailJiFragment per entry of the play sources. setVideoPlayers
     * attaches its adapter, and other methods reach each page's adapter through
     * fragmentPagerAdapterCompat.getFragment with a tab index.
     */
    @BindView(R.id.vp_video_detail_ji)
    ViewPager vpVideoDetailJi;
    /**
     * Most playback calls go through getCurrentPlayer() rather than this view directly. The view
     * itself is asked about full screen (isIfCurrentIsFullscreen), current speed and ratio
     * indexes, and the GSYVideoManager used for position and duration.
     */
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoPlayer;
    /**
     * setData first writes title + "/1集" here. setVideoPlayers replaces it with the real size of
     * the chosen source's list once that list arrives.
     */
    @BindView(R.id.tv_playcount)
    TextView tvPlayCount;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.recycleView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.recycleView_ji)
    RecyclerView recyclerViewJi;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    /**
     * Tab strip bound to vpVideoDetailJi. Its current tab is compared with selectSourcePos to tell
     * whether the visible list is the one that is playing, and several handlers make the visible
     * tab the playing source.
     */
    @BindView(R.id.stl_video_detail_yuan)
    SlidingTabLayout stlVideoDetailYuan;
    /**
     * Visible only when the shown list has more than six items, with the total in its text.
     * Tapping it opens SelectVideoItemFragment through onClickItemMore.
     */
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    /**
     * Banner slot. getAdVideo shows it when an ad arrives, then hides it again if the app config's
     * getPlayAdBar() is 0, or if no ad came back.
     */
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.view_recommend)
    View viewRecommend;

    /**
     * Favourite icon. handleIntent, initThemeUi, initFavorState, favor and cancelFavor all set it,
     * and the last setter to run wins.
     */
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;

    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private Timer timer = new Timer(true);

    private long enterTime = 0;

    /**
     * Read from the "videoId" extra. It is sent as a string parameter to the detail, recommend and
     * allplays requests, and parsed with Long.parseLong for the favourite and click calls, so a
     * non-numeric id throws NumberFormatException at those calls.
     */
    private String videoId;
    private String currentMovieTitle;
    /**
     * The url last handed to the player through setCurrentMovieInfo. For sources below 100 this is
     * the raw play url; otherwise it is the media url resolved in getRealPlayUrl. showInit
     * forwards it to the search-TV screen.
     */
    private String currentMovieUrl;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * The comment dialogs cast this list to ArrayList, so whatever fills it has to be an
     * ArrayList, as the one built in getCommentData is.
     */
    private List<VideoDetailComment> comments;
    /**
     * Scratch copy of the playing source's list, reloaded at the start of every onNextMovie call.
     */
    List<VideoDetailPlay> plays;
    /**
     * Resume position in milliseconds taken from a history record. startPlay applies it once
     * through setSeekOnStart and then sets it to -1, so later starts do not seek.
     */
    private long lastViewTime;

    /**
     * Static, so every instance of the activity shares the most recent value computed by initPath.
     */
    private static String rootPath;

    /**
     * Local copy of the server's favourite flag. Only the success paths of initFavorState, favor
     * and cancelFavor change it. Every like handler reads it to choose between favor and
     * cancelFavor, and onMoreClick passes it into the portrait dialog.
     */
    private boolean isFavor;
    private float money;
    /**
     * Like icon inside the landscape function popup. It stays null until showFunctionWindow first
     * builds the popup, which is why favor and cancelFavor check it before updating.
     */
    ImageView ivWindowLike;


    private VideoDetailRecommendListAdapter recommendListAdapter;
    private VideoDetailCommentAdapter commentAdapter;
    private Ad playAd;
    /**
     * First ad returned for the "play" banner position. onClickAd reads its url, id and type.
     */
    private Ad bannerAd;
    private static final long TIMERDELAY = 1000 * 60 * 5;
    private static final long TIMERINTTERVAL = 1000 * 60 * 5;
    private static final long REDPACKETTTIME = 1000 * 60 * 60;

    /**
     * Created in onCreate on the binary messenger of the app-wide Flutter engine. getVideoPlays
     * and getRealPlayUrl invoke it, so it has to exist before getMovie's success path reaches
     * them.
     */
    MethodChannelPlugin methodChannelPlugin;

    /**
     * Labels of the sleep row. showFunctionWindow replaces this list with four entries, and
     * onSleep, the countdown ticks and the cancel path all write to indexes 2 and 3 of that
     * four-entry list.
     */
    ArrayList<String> sleep = new ArrayList<>();
    /**
     * Raw play url of the chosen item, never the resolved one. A non-empty value is what lets
     * saveHistoryMovie run and what makes finish wait for the save. feedBack reports it.
     */
    private String selectPlayUrl;
    /**
     * Zero-based index of the chosen item within the list of the source at selectSourcePos. Titles
     * show it one-based, so index 2 appears as "第3集". History stores it as the last viewed index.
     */
    private int selectPos;
    /**
     * Source number of the chosen item. It is sent as "sid" in the signed request body, stored in
     * history, and compared on tab switches to decide whether the visible page should show a
     * highlight.
     */
    private int selectSource;
    /**
     * Landscape settings popup. The first call to showFunctionWindow builds it, and later calls
     * only show it again with showRight.
     */
    MyPopupWindow functionWindow;
    /**
     * Adapters for the rows of the landscape popup. Their selected index is taken from the
     * player's current speed index, current ratio index and core class when the popup is first
     * built.
     */
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSizeAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSpeedAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionCoreAdapter;
    VideoSleepFunctionAdapter videoPlayCrossFunctionSleepAdapter;

    /**
     * Item picker dialog. onClickItemMore adds a new one only when none exists or its dialog is
     * already gone, so repeated taps do not stack dialogs.
     */
    SelectVideoItemFragment selectVideoFragment;

    private static final int MSG_MESSAGE = 1000;
    private boolean isNeedRecheckPermission = false;
    private boolean isPlayAd = false;
    /**
     * Ratio popup adapter, created in onRatioClick. Any exception that onSizeSelect hits while
     * using it, for example a null adapter before the popup exists, is swallowed by that method's
     * catch.
     */
    SelectSpeedAdapter ratioAdapter;

    /**
     * Download pickers. getUserInfo creates the portrait one for types 1, 2 and 3 and the
     * full-screen one for type 3, and each is reused while its dialog is still showing.
     */
    SelectVideoItemDownloadFragment downloadFragment;
    SelectVideoItemDownloadFullScreenDialogFragment downloadFullScreenDialogFragment;
    VideoSelectDialogFragment videoSelectDialogFragment;
    /**
     * onScreenChangge appends each screen value followed by "-", so 0 then 1 gives "0-1-". Each
     * new item or movie starts it again from empty.
     */
    StringBuffer stringBuffer = new StringBuffer("");

    /**
     * Index into the response's source list of the source that is playing. setVideoPlayers
     * restores it from history, and it is used with getFragment to find the playing list, which
     * may differ from the tab currently shown.
     */
    private int selectSourcePos = 0;

    /**
     * Source number of the latest play setup. setVideoPlayers rewrites it several times, the item
     * handlers set it to the clicked item's source, and showInit passes it on as a string.
     */
    private int source;

    /**
     * Detail response kept by setData. setVideoPlayers, setItem, saveHistoryMovie, onClickDesc and
     * the download pickers all read it, so they depend on getMovie having succeeded first.
     */
    private VideoDetail videoDetailData;


    /**
     * Title and image used by both share paths. onClickShare refuses with a toast while the title
     * is still empty, that is, before setData has run.
     */
    private String videoName;
    private String videoImg;
    private boolean isFirstWatch = true;

    /**
     * Adapter of the speed popup. onSpeedClick(Speed) and onSpeedSelect move its highlighted
     * position after changing the speed.
     */
    SelectSpeedAdapter selectSpeedAdapter;
    /**
     * Speed popup. The first onSpeedClick(int) builds it, and later calls re-show it with
     * showRight.
     */
    MyPopupWindow speedWindow = null;

    private MyPopupWindow popupWindow;

    /**
     * Created in setVideoPlayers. Many handlers call getFragment on it without a null check, so
     * they assume the play list has already loaded.
     */
    FragmentPagerAdapterCompat fragmentPagerAdapterCompat;

    /**
     * Movie title from setData, used to build player titles such as title + " 第3集". Inside
     * setVideoPlayers a local list also named title hides this field while the tab names are being
     * built.
     */
    private String title;

    private int lastAbcSize = 0;

    /**
     * Description dialog. onClickDesc recreates it only when it is absent or its dialog has been
     * dismissed.
     */
    ViewVideoDetailFragment fragment;
    Bitmap shareImg = null;

    /**
     * Each kept transaction is used once: it is begun, given a single add and committed with
     * commitAllowingStateLoss, so commits made after state saving do not throw.
     */
    FragmentTransaction descTransaction;
    FragmentTransaction selectVideotransaction;
    FragmentTransaction downloadTransaction;
    FragmentTransaction downloadFullCreenTransaction;

    /**
     * Hooks called on the main thread when saveHistoryMovie finishes. Every caller treats all
     * three the same and simply continues, so a failed save never blocks leaving or switching
     * movies. The emitter only calls onNext, so on success onNext is the hook that fires, and
     * onCompleted is not reached.
     */
    private interface SaveMovieCallback {
        void onNext(HistoryMovie movie);

        void onCompleted();

        void onError();
    }

    /**
     * Order matters here. ButterKnife.bind must come before handleIntent and initUI, which touch
     * bound views, and the channel must be registered before getMovie, whose play-list path
     * invokes it. getMovie, getAdVideo and initFavorState then run side by side, and each updates
     * only its own views when it answers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // Needed so onEventMainThread(VideoPlayEvent1) receives item choices. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Sets the core globally to Exo2PlayerManager. onSourceError, the core row of the
        // landscape popup and onCoreSelect swap it later.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        methodChannelPlugin = MethodChannelPlugin.registerWith(this,
                App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        GSYVideoType.setShowType(0);


        handleIntent();
        initPath();
        initUI();
        initLeboTV();
        initFavorState();
        getMovie();
        getAdVideo();
        onWindowFocusChanged(true);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(selectPlayUrl)) {
            startNewMovie(intent);
            return;
        }
        saveHistoryMovie(new SaveMovieCallback() {
            @Override
            public void onNext(HistoryMovie movie) {
                startNewMovie(intent);
            }

            @Override
            public void onCompleted() {
                startNewMovie(intent);

            }

            @Override
            public void onError() {
                startNewMovie(intent);

            }
        });
    }

    private void startNewMovie(Intent intent) {
        setIntent(intent);
        stringBuffer = new StringBuffer();
        handleIntent();
        initUI();
        initFavorState();
        getMovie();
    }

    @Override
    protected void onResume() {
        super.onResume();

        GSYVideoManager.onResume();

    }

    /**
     * Takes videoId from the extras. Without extras videoId keeps its previous value (null on
     * first launch), and initUI then shows the same error toast and stops. The icon comes from
     * isFavor, which still holds the previous movie's state until initFavorState answers.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("videoId");
        } else {
            showToast("数据错误");
        }
        if (isFavor) {
            ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));
        } else {
            ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
        }
    }

    /**
     * Picks the external Cookie/Picture directory when external storage is mounted, otherwise the
     * same path under getFilesDir(), and creates it if missing. The result of mkdirs is not
     * checked and any exception is only logged, so rootPath can name a directory that does not
     * exist.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment
                        .getExternalStorageDirectory () + File.separator + "Cookie" + File.separator + "Picture" + File.separator;
            } else {
                rootPath = getFilesDir() + File.separator + "Cookie" + File.separator + "Picture" + File.separator;
            }
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLeboTV() {
    }

    /**
     * Stops before any player setup when videoId is empty. Otherwise it configures the player:
     * landscape-only rotation, locked landscape in full screen, no full-screen animation. The
     * full-screen and back buttons are wired to this activity, and the theme colours are applied
     * last.
     */
    private void initUI() {
        if (TextUtils.isEmpty(videoId)) {
            showToast("数据错误");
            return;
        }
        enterTime = System.currentTimeMillis();

        ivDownload.setVisibility(View.VISIBLE);


        videoPlayer.setShareClickListener(this);

        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        // When the stored getInternetPlay preference is true, the network warning that the player
        // would show before starting is turned off.
        if (sharedPreferencesUtil.getInternetPlay()) {
            videoPlayer.setNeedShowWifiTip(false);
        }
        videoPlayer.setOnlyRotateLand(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoDetailActivity.this, false, true);
            }
        });
        // The back button goes through onBackPressed so that, while full screen is showing, the
        // first press only leaves full screen.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initThemeUi();
    }

    /**
     * Requests banners for the "play" position and uses only the first one. The image load starts
     * before the getPlayAdBar() check, so when that config is 0 the image is still fetched but the
     * view ends up hidden. Failures and exceptions leave ivAd as it was.
     */
    private void getAdVideo() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .adBanner("play", "android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String msg) {
                        if (data != null && data.size() > 0 && data.get(0) != null) {
                            ivAd.setVisibility(View.VISIBLE);
                            bannerAd = data.get(0);
                            MyLog.d("TEST----bannerAd imageurl:" + bannerAd.getAdImgUrl());
                            Glide.with(VideoDetailActivity.this)
                                    .load(bannerAd.getAdImgUrl())
                                    .listener(new RequestListener() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            // A loop count of 99999 keeps GIF banners animating.
                                            // Returning false from both listener methods lets
                                            // Glide go on and put the result into ivAd as usual.
                                            if (resource instanceof GifDrawable) {
                                                ((GifDrawable) resource).setLoopCount(99999);
                                            }
                                            return false;
                                        }
                                    })
                                    .into(ivAd);
                            if (App.getInstance().getAppConfig().getPlayAdBar() == 0) {
                                ivAd.setVisibility(View.GONE);
                            }

                        } else {
                            ivAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Opens the banner target in the external webview and reports the click. It does nothing until
     * an ad with a non-empty url has loaded.
     */
    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        if (bannerAd != null && !TextUtils.isEmpty(bannerAd.getAdUrl())) {

            IntentManager.start2OuterWebviewActivity(bannerAd.getAdUrl());
            adClick(bannerAd.getId(), bannerAd.getAdType());
        }

    }

    /**
     * Reports an ad click. Every result is ignored, so a failed report has no visible effect.
     */
    private void adClick(long adId, int adType) {
        HttpApiServiceProvider.getInstance().provideApiService()
                .adClick(adId, adType, "android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * The same open-and-report flow as onClickAd, applied to playAd. The null and empty-url guard
     * makes it do nothing while no such ad is held.
     */
    @OnClick(2131231047)
    public void onClickPlayAd() {
        if (playAd != null && !TextUtils.isEmpty(playAd.getAdUrl())) {
            IntentManager.start2OuterWebviewActivity(playAd.getAdUrl());
            adClick(playAd.getId(), playAd.getAdType());


        }

    }

    /**
     * Start of the load chain: on success, setData fills the header, then getVideoSuggest and
     * getVideoPlays run side by side. Every branch moves to the UI thread with runOnUiThread
     * before touching views or the loading dialog, and every branch dismisses that dialog.
     */
    private void getMovie() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.0.2");
        params.put("platform", "android");
        HttpAPI.getInstance().get("cloud/video/detail", params, VideoDetail.class, new HttpRequestCallBack<VideoDetail>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(VideoDetail data, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A null body only dismisses the dialog, so neither follow-up request
                        // starts and the page shows no play list.
                        if (data != null) {
                            setData(data);
                            getVideoSuggest();
                            getVideoPlays();
                        }
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Stores the fields that later code depends on (title, videoName, videoImg, source,
     * videoDetailData) before filling the header texts. tvState receives a text and background but
     * is then hidden. The count text is provisional until setVideoPlayers knows the real list
     * size.
     */
    private void setData(VideoDetail data) {
        if (data == null) {
            return;
        }
        videoName = data.getTitle();
        videoImg = data.getImgUrl();
        source = data.getSource();
        videoDetailData = data;

        tvState.setText("热播");
        tvState.setBackground(getResources().getDrawable(R.drawable.bg_flag_rebo));
        tvState.setVisibility(View.GONE);

        title = data.getTitle();
        MyLog.d("TEST----title:" + title);

        tvPlayCount.setText(data.getTitle() + "/1集");
        tvName.setText(data.getTitle());
        tvSource.setText(data.getYear() + "/" + (data.getArea() == null ? "" : data.getArea()) + "/" + data.getCategory());
        tvDesc.setText("简介：" + data.getIntroduction());
    }

    /**
     * Skipped when logged out and when the network is unavailable, so the icon then keeps whatever
     * initThemeUi set. A "favorite" field equal to 1 marks the video as a favourite, and any other
     * value clears the flag.
     */
    private void initFavorState() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService()
                .favorState(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        if (data != null) {
                            if (data.getAsJsonObject().get("favorite").getAsInt() == 1) {
                                isFavor = true;
                                ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));
                            } else {
                                isFavor = false;
                                ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
                            }

                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();

                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        // Only an HttpException whose message is exactly "HTTP 401 Unauthorized"
                        // clears the local login. Other exceptions are only logged.
                        if ((e instanceof HttpException) && (TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized"))) {
                            AppUtil.logoutClear();
                        }
                    }
                });
    }

    /**
     * Only a non-empty items list reaches setVideoSuggest. An empty or missing list leaves the
     * recommendation section at its layout default.
     */
    private void getVideoSuggest() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.0.2");
        params.put("platform", "android");

        HttpAPI.getInstance().get("cloud/video/recommend", params, VideoDeitailSuggestResult.class, new HttpRequestCallBack<VideoDeitailSuggestResult>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onSuccess(VideoDeitailSuggestResult data, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            setVideoSuggest(data.getItems());
                        }
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Shows every returned movie in a three-column grid. The "more" link and a click listener on
     * the whole section appear only above six items: 7 items show the link, 6 do not. Tapping any
     * grid item just closes this page through finish(), which saves history first.
     */
    private void setVideoSuggest(final List<HomeMovie> movies) {
        if (movies != null && movies.size() > 0) {
            layoutRecommend.setVisibility(View.VISIBLE);
            recyclerViewRecommend.setVisibility(View.VISIBLE);
            if (movies.size() > 6) {
                tvMoreRecommend.setVisibility(View.VISIBLE);
                layoutRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast to ArrayList relies on the list coming from Gson parsing, which
                        // builds List fields as ArrayList.
                        VideoDetailRecomendMoreFragment fragment = VideoDetailRecomendMoreFragment.newInstance((ArrayList<HomeMovie>) movies);
                        FragmentTransaction transaction =
                                getSupportFragmentManager().beginTransaction();
                        transaction.add(fragment, "VideoDetailRecomendMoreFragment");
                        transaction.commitAllowingStateLoss();

                    }
                });

            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            if (recyclerViewRecommend.getItemDecorationCount() == 0) {
                recyclerViewRecommend.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
            }
            recyclerViewRecommend.setLayoutManager(gridLayoutManager);
            VideoDetailRecommendMovieAdapter videoDetailRecommendMovieAdapter = new VideoDetailRecommendMovieAdapter(this, movies);
            videoDetailRecommendMovieAdapter.setItemClickListener(new VideoDetailRecommendMovieAdapter.OnContentClickListener() {
                @Override
                public void onContentClick(HomeMovie item) {
                    finish();
                }
            });
            recyclerViewRecommend.setAdapter(videoDetailRecommendMovieAdapter);
            recyclerViewRecommend.setFocusable(true);
            recyclerViewRecommend.setSelected(true);
        } else {
            layoutRecommend.setVisibility(View.GONE);
            recyclerViewRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Asks cloud/video/allplays for the sources but takes the body as a raw String (the callback
     * is HttpRequestCallBack<String>), because the structured result only exists after the Flutter
     * "plays" call. If that call fails or is not implemented, the list area stays untouched.
     */
    private void getVideoPlays() {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("ver", "1.0.2");
        params.put("platform", "android");

        HttpAPI.getInstance().get("cloud/video/allplays", params, VideoDetailPlayResult.class, new HttpRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });

            }

            @Override
            public void onSuccess(final String stData, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The raw response is decoded on the Flutter side and handed back as JSON.
                        MethodChannel.Result playResult = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object result) {
                                Gson gson = new Gson();
                                Log.e("fgjsioad", "fsikoda" + result.toString());
                                VideoDetailPlayResult data = gson.fromJson(result.toString(), VideoDetailPlayResult.class);
                                // Only the first source's list is checked for items. Other sources
                                // reach setVideoPlayers whatever they contain.
                                if (data != null && data.getSources().get(0).getPlays() != null && data.getSources().get(0).getPlays().size() > 0) {

                                    setVideoPlayers(data);
                                }


                            }

                            @Override
                            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };


                        // This code already runs on the UI thread, so runOnUiThread executes it at
                        // once. Flutter method channels must be invoked from the platform main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The channel argument is the id and the raw body joined by "|",
                                // for example "123|" followed by the body.
                                String urlString = videoId + "|" + stData;
                                methodChannelPlugin.invokeMethod("plays", urlString, playResult);
                            }
                        });
                    }
                });
            }

            @Override
            public void onException(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Chooses the source and item, starts playback and builds one page per source. With a history
     * record for this video it restores the saved index, source and resume time; otherwise it
     * starts index 0 of source index 0. Sources below 100 are set up directly with startAd(1,
     * this), and the others go through getRealPlayUrl. Both paths report the chosen index with
     * videoClick.
     */
    private void setVideoPlayers(final VideoDetailPlayResult data) {

        // History is keyed by the numeric video id from the detail response, turned into a string.
        HistoryMovie historyMovie = MovieService.getInstance().getMovie(String.valueOf(videoDetailData.getVideoId()));
        if (historyMovie != null) {
            selectPos = historyMovie.getLastViewJi();
            if (historyMovie.getSource() != 0) {

                // Looks for the first source whose first item has the saved source number. If none
                // matches, selectSourcePos keeps the value it already had, which is 0 unless
                // something set it earlier.
                for (int i = 0; i < data.getSources().size(); i++) {
                    if (data.getSources().get(i).getPlays().get(0).getSource() == (historyMovie.getSource())) {
                        source = data.getSources().get(i).getPlays().get(0).getSource();
                        selectSourcePos = i;
                        break;
                    }
                    source = data.getSources().get(0).getPlays().get(0).getSource();
                }


            } else {
                source = data.getSources().get(0).getPlays().get(0).getSource();
            }

        } else {
            selectSourcePos = 0;
        }
        // The chosen source's list drives everything below. Whichever item is picked, its own
        // source number is what ends up in selectSource.
        final List<VideoDetailPlay> movies = data.getSources().get(selectSourcePos).getPlays();
        if (movies != null && movies.size() >= 1) {
            tvPlayCount.setText(title + "/" + movies.size() + "集");
            layoutJi.setVisibility(View.VISIBLE);
            // More than six items shows the count link: 24 items give "共24集", while 6 or fewer
            // hide it.
            if (movies.size() > 6) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("共" + movies.size() + "集");
            } else {
                tvMore.setVisibility(View.GONE);
            }
            MyLog.d("TEST----source:" + source);
            source = movies.get(0).getSource();
            if (historyMovie != null) {
                selectPos = historyMovie.getLastViewJi();
            }
            // The saved index is used only while it lies inside the list. A saved index 5 with
            // only 3 items falls to the else branch, which starts index 0 and leaves lastViewTime
            // unchanged.
            if (historyMovie != null && movies.size() > selectPos) {
                selectPlayUrl = movies.get(selectPos).getPlayUrl();
                if (historyMovie.getSource()==0){
                    source=movies.get(selectPos).getSource();
                }else {
                    source=movies.get(selectPos).getSource();
                }
                selectSource = source;
                MyLog.d("TEST----history getLastViewTime():" + historyMovie.getLastViewTime());
                lastViewTime = historyMovie.getLastViewTime();
                // Direct play. The title uses the saved index plus one, so saved index 2 gives
                // "第3集". The resume time set just above is applied later by startPlay.
                if (selectSource < 100) {
                    videoPlayer.getCurrentPlayer().setUp(movies.get(selectPos).getPlayUrl()
                            , title + " " + "第" + (historyMovie.getLastViewJi() + 1) + "集");
                    videoPlayer.getCurrentPlayer().startAd(1, this);
                    setCurrentMovieInfo(movies.get(selectPos).getPlayUrl()
                            , title + " " + "第" + (historyMovie.getLastViewJi() + 1) + "集");

                } else {
                    MyLog.d("TEST----history getPlayUrl():" + historyMovie.getLastPlayUrl());
                    // The resolved path gets the saved time as seekTime, but resuming still works
                    // through lastViewTime, which startPlay applies when playback begins.
                    getRealPlayUrl(movies.get(selectPos).getPlayUrl()
                            , title + " " + "第" + (historyMovie.getLastViewJi() + 1) + "集", historyMovie.getLastViewTime());
                }

                videoClick(videoId, historyMovie.getLastViewJi());
            } else {

                // No usable history, so index 0 of the chosen source is played and its url and
                // source become the selection.
                selectPos = 0;
                source = movies.get(selectPos).getSource();
                selectPlayUrl = movies.get(0).getPlayUrl();
                selectSource = source;

                if (source < 100) {
                    videoPlayer.getCurrentPlayer().setUp(movies.get(0).getPlayUrl(), title + " " + "第1集");
                    videoPlayer.getCurrentPlayer().startAd(1, this);
                    setCurrentMovieInfo(movies.get(0).getPlayUrl(), title + " " + "第1集");


                } else {
                    MyLog.d("TEST----movies.get(0).getPlayUrl():" + movies.get(0).getPlayUrl());
                    getRealPlayUrl(movies.get(0).getPlayUrl(), title + " " + "第1集");
                }
                videoClick(videoId, 0);
            }
            videoPlayer.setThumbImage(videoDetailData.getImgUrl());
        } else {
            layoutJi.setVisibility(View.GONE);
        }

        // Builds one page per source. Only the page of selectSourcePos receives selectPos as its
        // highlighted index; every other page receives -1. The tab names come from getSourceName
        // in the same order.
        List<BaseFragment> baseFragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (int i = 0; i < data.getSources().size(); i++) {
            if (i == selectSourcePos) {

                VideoDetailJiFragment videoDetailJiFragment0 = VideoDetailJiFragment.newInstance(data.getSources().get(i).getPlays(), selectPos);
                videoDetailJiFragment0.setItemClick(this);
                baseFragments.add(videoDetailJiFragment0);
            } else {
                VideoDetailJiFragment videoDetailJiFragment0 = VideoDetailJiFragment.newInstance(data.getSources().get(i).getPlays(), -1);
                videoDetailJiFragment0.setItemClick(this);
                baseFragments.add(videoDetailJiFragment0);
            }

            title.add(data.getSources().get(i).getSourceName());
        }

        // getItem hands back the prebuilt fragments, so each page keeps the listener set above.
        // The offscreen limit set further down keeps every page alive, which lets getFragment
        // reach any source.
        fragmentPagerAdapterCompat = new FragmentPagerAdapterCompat(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }
        };
        vpVideoDetailJi.setAdapter(fragmentPagerAdapterCompat);
        stlVideoDetailYuan.setViewPager(vpVideoDetailJi, title.toArray(new String[title.size()]));
        // On a tab switch the count link follows the visible list. The highlight is cleared with
        // refreshPlay() when that list belongs to a source other than selectSource, and set to
        // selectPos when it is the playing source. Nothing happens while the page's adapter does
        // not exist yet.
        stlVideoDetailYuan.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (fragmentPagerAdapterCompat.getFragment(position).getAdapter() != null) {
                    if (fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().size() > 6) {
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("共" + fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().size() + "集");
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }

                    if (fragmentPagerAdapterCompat.getFragment(position).getAdapter().getPlays().get(0).getSource() != selectSource) {
                        fragmentPagerAdapterCompat.getFragment(position).getAdapter().refreshPlay();
                    } else {
                        fragmentPagerAdapterCompat.getFragment(position).getAdapter().refreshPlay(selectPos);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The default selection comes first, then setCurrentTab opens the strip on the playing
        // source, for example the second tab when history restored selectSourcePos 1.
        stlVideoDetailYuan.defaultTabSelection();
        vpVideoDetailJi.setOffscreenPageLimit(baseFragments.size());
        stlVideoDetailYuan.setCurrentTab(selectSourcePos);

    }


    /**
     * Reports which index of the video was chosen. Long.parseLong runs before any request, so a
     * non-numeric id throws right here, and the results of the request are ignored.
     */
    private void videoClick(String videoId, int jishu) {
        HttpApiServiceProvider.getInstance().provideApiService()
                .videoClick(Long.parseLong(videoId), jishu, "android", "1.0.2")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Overload used when there is no resume time to pass; it forwards a seekTime of 0.
     */
    private void getRealPlayUrl(String url, String title) {
        getRealPlayUrl(url, title, 0);
    }

    private void native2Dart() {


    }

    // Resolves the real media url: the request is signed via Flutter, posted, and the reply decoded via Flutter again.
    private void getRealPlayUrl(final String url, final String title, final long seekTime) {


        // Seconds since the epoch. The same value goes into both Flutter inputs and into
        // playVideoPost as the timestamp argument, so all three must come from this single read.
        final long timestamp = System.currentTimeMillis() / 1000;





        // The body reads selectPos and selectSource when this method runs, so every caller sets
        // both before calling, as setVideoPlayers, setItem and the click handlers do.
        SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
        sendToFlutterBodyBean.setIndex(selectPos + "");
        sendToFlutterBodyBean.setUrl(url);
        sendToFlutterBodyBean.setSid(selectSource + "");
        sendToFlutterBodyBean.setVideoId(videoId);

        Gson gson = new Gson();
        final String postbody = gson.toJson(sendToFlutterBodyBean);

        // Joins the url, timestamp, version, the installed APK path from
        // ApplicationInfo.sourceDir, two fixed strings, the JSON body and Config.getHttpPlay()
        // with "|". If the package lookup fails, the input stays null and is still sent to
        // Flutter.
        String signInput = null;
        try {

            signInput = url + "|" + timestamp + "|"
                    + "1.0.2" + "|" +
                    getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir +
                    "|" + "bvdf" + "|" + "ewrwer" + "|" + postbody + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // Reply format: "<body>|<sign>"
                String[] parts = String.valueOf(result).split("\\|");
                final String sign = parts[1];
                String postbody = parts[0];

                // The body handed back by Flutter is posted as the "body" form field, while the
                // sign and the timestamp go to playVideoPost as separate arguments.
                Map<String, String> map = new HashMap<>();
                map.put("body", postbody);
                String path = "?ver=1.0.2&platform=android&appkey=YOUR_APP_KEY";
                // The response is kept as a raw String for the second Flutter pass. A failure here
                // only dismisses the loading dialog, with no toast and no feedBack.
                HttpAPI.getInstance().playVideoPost(path, map, ParsedVideoUrlList.class, "" + sign, "" + timestamp, new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String stData, String msg) {
                        Log.e("fsdaf", "" + stData);
                        MethodChannel.Result urlResult = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object result) {
                                // Gson parses on whatever thread delivered the reply, and
                                // everything that touches views is moved onto the UI thread right
                                // after.
                                ParsedVideoUrlList data = gson.fromJson(result.toString(), ParsedVideoUrlList.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        try {
                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> playItems = data.getItems();
                                                // Every label SD, HD, SHD and FHD is stored under
                                                // the key "FHD", so the map holds at most one entry
                                                // and realPlayUrl ends up as the url of the last
                                                // matching item. For example, items [SD a, HD b]
                                                // leave {FHD=b} and realPlayUrl b. A label can match
                                                // through getMediaResolution, getResolution or
                                                // getMediaName, and items matching none of the four
                                                // are skipped.
                                                LinkedHashMap<String, String> qualityPlayMap = new LinkedHashMap<>();
                                                for (ParsedVideoUrlList.VideoPlayItem item : playItems) {
                                                    if (!TextUtils.isEmpty(item.getMediaUrl())) {


                                                        if (TextUtils.equals("SD", item.getMediaResolution()) ||
                                                                TextUtils.equals("SD", item.getResolution()) ||
                                                                TextUtils.equals("SD", item.getMediaName())) {
                                                            qualityPlayMap.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("HD", item.getMediaResolution()) ||
                                                                TextUtils.equals("HD", item.getResolution()) ||
                                                                TextUtils.equals("HD", item.getMediaName())) {
                                                            qualityPlayMap.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("SHD", item.getMediaResolution()) ||
                                                                TextUtils.equals("SHD", item.getResolution()) ||
                                                                TextUtils.equals("SHD", item.getMediaName())) {
                                                            qualityPlayMap.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        } else if (TextUtils.equals("FHD", item.getMediaResolution()) ||
                                                                TextUtils.equals("FHD", item.getResolution()) ||
                                                                TextUtils.equals("FHD", item.getMediaName())) {
                                                            qualityPlayMap.put("FHD", item.getMediaUrl());
                                                            realPlayUrl = item.getMediaUrl();
                                                        }


                                                    }

                                                }
                                                MyLog.d("TEST----hahahahh" + qualityPlayMap.size());

                                                MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);


                                                // Headers are read only from the first item, even
                                                // when realPlayUrl came from a later one. With
                                                // headers, the player receives a one-entry
                                                // SwitchVideoModel list plus the header map; without
                                                // them, the bare url. If no item matched,
                                                // realPlayUrl is still "" at this point and is
                                                // passed to setUp as it is.
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                    Gson gson = new Gson();
                                                    Map<String, String> headers = gson.fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    MyLog.d("TEST----headers 0:" + headers);
                                                    if (headers != null) {
                                                        App.getProxy(VideoDetailActivity.this).getProxyUrl(realPlayUrl);

                                                        JZDataSource jzDataSource = new JZDataSource(qualityPlayMap, title);
                                                        jzDataSource.looping = true;
                                                        jzDataSource.currentUrlIndex = 0;
                                                        jzDataSource.headerMap.putAll(headers);
                                                        MyLog.d("TEST----headers 1:" + headers);

                                                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", realPlayUrl);
                                                        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                                                        switchVideoModels.add(switchVideoModel);
                                                        videoPlayer.getCurrentPlayer().setUp(switchVideoModels, title, headers);
                                                    } else {
                                                        videoPlayer.getCurrentPlayer().setUp(realPlayUrl, title);

                                                    }
                                                } else {
                                                    videoPlayer.getCurrentPlayer().setUp(realPlayUrl, title);

                                                }
                                                // Records what is now loaded and starts it. Any
                                                // pending lastViewTime is applied by startPlay.
                                                setCurrentMovieInfo(realPlayUrl, title);
                                                videoPlayer.getCurrentPlayer().startAd(1, VideoDetailActivity.this);


                                            } else {
                                                // An empty item list shows a toast and reports the
                                                // raw play url through feedBack.
                                                showToast("获取视频失败");
                                                feedBack();
                                            }
                                        } catch (Exception e) {

                                            // Any exception while choosing or setting up the url
                                            // is only logged; the loading dialog has already been
                                            // dismissed above.
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                            @Override
                            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                dismissLoadingDialog();
                                showToast("获取视频失败");
                            }

                            @Override
                            public void notImplemented() {

                            }
                        };


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Built like the sign input, but with two other fixed strings, and
                                // the raw response takes the place of the body and config parts. A
                                // failed package lookup leaves it null.
                                String urlString = null;
                                try {
                                    urlString = url + "|" + timestamp + "|" +
                                            "1.0.2" + "|" +
                                            getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir +
                                            "|" + "asdf" + "|" + "bcxvb" + "|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", urlString, urlResult);
                            }
                        });
                    }

                    @Override
                    public void onException(Exception e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                dismissLoadingDialog();
                                Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                dismissLoadingDialog();
                showToast("获取视频失败");
            }

            @Override
            public void notImplemented() {

            }
        };


        // First step of the chain. It runs on the main thread because every caller is a click
        // handler, an EventBus main-thread handler or a channel reply.
        methodChannelPlugin.invokeMethod("sign", signInput, result);


    }

    /**
     * Fills comments with fixed local entries and binds them to a vertical list with 10dp spacing.
     * Because the list is never empty, the "no comment" text is always hidden here.
     */
    private void getCommentData() {
        comments = new ArrayList<>();
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=639903381,1259216788&fm=27&gp=0.jpg",
                "小姑娘", "1天前", "这个电影不粗错哦", 300));
        comments.add(new VideoDetailComment(2, "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=165778232,2692113632&fm=27&gp=0.jpg",
                "小姑娘", "2天前", "这哈哈哈哈哈", 300));
        comments.add(new VideoDetailComment(3, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=978994519,2726186863&fm=27&gp=0.jpg",
                "小姑娘", "3天前", "这个asd 发生地方", 400));
        comments.add(new VideoDetailComment(4, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "4天前", "这个时候森茅塞顿开福克斯的", 34440));
        comments.add(new VideoDetailComment(5, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "5天前", "这个电影不粗错哦", 304));
        comments.add(new VideoDetailComment(6, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "1天前", "这个电影不粗错哦", 500));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "1天前", "这是看着不数据哦", 300));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "1天前", "这个电影不粗错哦", 3340));
        comments.add(new VideoDetailComment(1, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3998401787,1600482612&fm=27&gp=0.jpg",
                "小姑娘", "1天前", "这个电影不粗错哦", 300));
        comments.add(new VideoDetailComment(1, "",
                "小姑娘", "1天前", "这个电影不粗错哦", 300));

        if (comments.size() > 0) {
            recyclerViewComment.setVisibility(View.VISIBLE);
            tvNoComment.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewComment.setLayoutManager(layoutManager);
            recyclerViewComment.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 10)));
            VideoDetailCommentAdapter commentAdapter = new VideoDetailCommentAdapter(this, comments);
            commentAdapter.setItemClickListener(this);
            recyclerViewComment.setAdapter(commentAdapter);
        } else {
            recyclerViewComment.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the video as a favourite on the server. isFavor and all three like icons (page,
     * portrait dialog, landscape popup) change only on success. An exception shows both its
     * message and the generic failure toast.
     */
    private void favor() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService()
                .favor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        isFavor = true;
                        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_click));

                        if (videoSelectDialogFragment != null) {
                            videoSelectDialogFragment.setLikeButton(R.drawable.playvertical_like_click);
                        }

                        if (ivWindowLike != null) {
                            try {
                                ivWindowLike.setImageResource(R.drawable.playcross_like_click);
                            } catch (Exception e) {

                            }

                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Mirror of favor(): it clears isFavor and switches the same three icons back to their plain
     * drawables, but only after the server accepts the change.
     */
    private void cancelFavor() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService()
                .cancelFavor(Long.parseLong(videoId))
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        isFavor = false;
                        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
                        if (videoSelectDialogFragment != null) {
                            videoSelectDialogFragment.setLikeButton(R.drawable.playvertical_like_btn);
                        }
                        if (ivWindowLike != null) {
                            try {
                                ivWindowLike.setImageResource(R.drawable.playcross_like_btn);
                            } catch (Exception e) {

                            }

                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                        Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * backFromWindowFull returns true when it has closed a full-screen player, so the first back
     * press only leaves full screen. Otherwise the normal back handling reaches this class's
     * finish(), which saves history before closing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();


    }

    /**
     * Saves progress every time the page leaves the foreground, with no callback.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        MyLog.d("TEST----11111133eee");

        saveHistoryMovie(null);

    }

    /**
     * Releases all player instances and cancels the timer. Exceptions are swallowed so that
     * destruction always completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            GSYVideoManager.releaseAllVideos();
            timer.cancel();

        } catch (Exception e) {

        }
    }

    /**
     * Portrait item adapter callback. It updates the selection and lets setItem play the item;
     * selectSourcePos is left unchanged.
     */
    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item) {
        MyLog.d("TEST-----selectPos-0:" + selectPos);
        this.selectPos = selectPos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();
        setItem(item);
    }

    /**
     * Full-screen list callback. It refreshes both the visible page and the playing page, moves
     * the playing page's highlight to selectPos, then plays through setItem and reports the index.
     */
    @Override
    public void onBtnClickFullScreen(VideoDetailPlay item, int selectPos) {
        MyLog.d("TEST-----selectPos-onBtnClickFullScreen:" + selectPos);
        this.selectPos = selectPos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();

        fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().refreshPlay(selectPos);
        setItem(item);
    }

    /**
     * Closes the page directly, without leaving full screen first, while still going through the
     * history-saving finish().
     */
    @Override
    @OnClick(R.id.layout_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Opens the description dialog for videoDetailData. A new dialog is added only when none
     * exists or the previous one has been dismissed.
     */
    @OnClick({2131231637, 2131231612})
    public void onClickDesc() {
        if (fragment == null || fragment.getDialog() == null) {
            fragment = ViewVideoDetailFragment.newInstance(videoDetailData);
            descTransaction = getSupportFragmentManager().beginTransaction();
            descTransaction.add(fragment, "ViewVideoDetailFragment");
            descTransaction.commitAllowingStateLoss();
        }

    }


    /**
     * Switches the favourite state according to isFavor. Logged-out users are sent to the login
     * screen instead.
     */
    @OnClick(R.id.iv_favor)
    public void onClickFavor() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {

            IntentManager.start2LoginActivity(this);
        }
    }

    /**
     * Checks the VIP flag stored on the device first. getUserInfo(1) then refreshes the profile
     * from the server and checks again before opening the download picker.
     */
    @OnClick(R.id.iv_download)
    public void onClickDownload() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {

                getUserInfo(1);
            } else {
                ToastManager.showToast("只有VIP会员才可以缓存哦～");
            }
        } else {
            IntentManager.start2LoginActivity(this);
        }

    }

    /**
     * Shares a web card with the video title, thumbnail and a fixed description through the share
     * board, limited to the WEIXIN and WEIXIN_CIRCLE targets. A successful share shows a toast,
     * calls ImageUtil.shareCallback(4) and reports task 7 through taskFinish.
     */
    @OnClick({R.id.iv_share, 2131231049})
    public void onClickShare() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (TextUtils.isEmpty(videoName)) {
            ToastManager.showToast("没有获取到视频信息");
            return;
        }
        final UMImage image = new UMImage(this, videoImg);

        UMWeb web = new UMWeb("https://video-app.example");
        web.setTitle(videoName);
        web.setThumb(image);
        web.setDescription("曲奇视频-高清影视大全");


        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
                        taskFinish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");

                    }
                })
                .open();
    }

    /**
     * Opens the full comment dialog with the current comments list.
     */
    @OnClick(R.id.layout_comment)
    public void onClickComment() {
        VideoDetailCommentMoreFragment fragment = VideoDetailCommentMoreFragment.newInstance((ArrayList<VideoDetailComment>) comments);
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "VideoDetailCommentMoreFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The highlight passed to the picker is selectPos only when the visible tab is the playing
     * source, otherwise -1. The title always shows the playing index plus one.
     */
    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
        if (selectVideoFragment == null || selectVideoFragment.getDialog() == null) {
            if (selectSourcePos == stlVideoDetailYuan.getCurrentTab()) {
                selectVideoFragment = SelectVideoItemFragment.newInstance(selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().getPlays(), title + " " + "第" + (selectPos + 1) + "集");
            } else {
                selectVideoFragment = SelectVideoItemFragment.newInstance(-1, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().getPlays(), title + " " + "第" + (selectPos + 1) + "集");
            }

            selectVideotransaction = getSupportFragmentManager().beginTransaction();
            selectVideotransaction.add(selectVideoFragment, "SelectVideoItemFragment");
            selectVideotransaction.commitAllowingStateLoss();
        }
    }

    /**
     * EventBus 2 handler: the onEventMainThread name makes it run on the main thread. The visible
     * tab becomes the playing source. Direct sources start by clicking the start button; other
     * sources go through getRealPlayUrl. Afterwards the playing page records selectPos as the last
     * played item, and both pages refresh.
     */
    public void onEventMainThread(VideoPlayEvent1 event) {

        MyLog.d("TEST-----selectPos-1:" + event.selectPos);
        if (event != null) {
            final VideoDetailPlay item = event.play;
            stringBuffer = new StringBuffer();
            selectPos = event.selectPos;
            selectSourcePos = stlVideoDetailYuan.getCurrentTab();
            selectPlayUrl = item.getPlayUrl();
            selectSource = item.getSource();

            // Unlike the other direct paths, playback starts here through performClick on the
            // start button instead of startAd.
            if (item.getSource() < 100) {
                videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl()
                        , title + " " + "第" + (selectPos + 1) + "集");

                setCurrentMovieInfo(item.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");


                videoPlayer.getCurrentPlayer().getStartButton().performClick();

            } else {

                getRealPlayUrl(item.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
            }
        }

        videoClick(videoId, selectPos);

        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().setLastVideoPlay(selectPos);
        fragmentPagerAdapterCompat.getFragment(stlVideoDetailYuan.getCurrentTab()).getAdapter().notifyDataSetChanged();
        fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().notifyDataSetChanged();
    }

    /**
     * Comment-row callback, opening the same full comment dialog as onClickComment.
     */
    @Override
    public void onContentClick(VideoDetailComment comment) {
        VideoDetailCommentMoreFragment fragment = VideoDetailCommentMoreFragment.newInstance((ArrayList<VideoDetailComment>) comments);
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "VideoDetailCommentMoreFragment");
        transaction.commitAllowingStateLoss();
    }


    /**
     * VIP users go through getUserInfo(0), which refreshes the profile and then runs the
     * permission check leading to showInit.
     */
    @OnClick(R.id.iv_right)
    public void onClickRight() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                getUserInfo(0);
            } else {
                ToastManager.showToast("只有VIP会员才可以投屏哦～");
            }
        } else {
            IntentManager.start2LoginActivity(this);
        }



    }

    /**
     * Forwards results to the generated dispatcher, which calls showInit, onInitDenied or
     * onInitNeverAskAgain depending on the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }


    /**
     * Runs only once location and audio permissions are held. It fills currentMovieTitle from the
     * details if it is still empty, then opens the search-TV screen with currentMovieUrl, title,
     * source, the playing list and selectPos. It shows a toast and returns while the playing page
     * has no adapter.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showInit() {
        if (TextUtils.isEmpty(currentMovieTitle) && videoDetailData != null) {
            currentMovieTitle = videoDetailData.getTitle();

        }

        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter() == null) {
            showToast("没有获取到播放信息");
            return;
        }

        IntentManager.start2SearchTVActivity(this, currentMovieUrl, title, String.valueOf(source),
                (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays(),
                selectPos);
    }

    /**
     * Lists only the groups still missing: the microphone entry when RECORD_AUDIO is not held, and
     * the location entry when either location permission is not held. The dialog receives the
     * request so it can proceed with it or cancel it.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showRationaleForInit(final PermissionRequest request) {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO))
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        PermissionGuardDialogUtil.showRationaleDialog(this, request, permissionGroups);

    }

    /**
     * A denial calls showInitWithPermissionCheck again, so the user is asked once more.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitDenied() {
        VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    /**
     * Uses the same missing-group rules as the rationale dialog, but shows the never-ask-again
     * dialog, which takes no request.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void onInitNeverAskAgain() {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO))
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        PermissionGuardDialogUtil.showNeverAskAgainDialog(this, permissionGroups);

    }


    /**
     * Keeps the title and url handed to the player so that showInit can forward them.
     */
    private void setCurrentMovieInfo(String url, String title) {
        this.currentMovieTitle = title;
        this.currentMovieUrl = url;
    }

    /**
     * Screen 0 uses the share board. Any other value opens a popup on the right, 150dp wide and
     * full screen height, whose two buttons route through onClick to startShare.
     */
    @Override
    public void onShareClick(int screen) {
        if (screen == 0) {
            onClickShare();

        } else {
            final MyPopupWindow mWindow = new MyPopupWindow(this);
            mWindow.inflaterLayoutRight(R.layout.window_play_share, R.id.layout_root
                    , DisplayUtil.dip2px(this, 150), DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            final TextView tvShareWx = (TextView) mWindow.view.findViewById(R.id.tv_share_wx);
            TextView tvShareWxc = (TextView) mWindow.view.findViewById(R.id.tv_share_wxc);
            tvShareWx.setOnClickListener(this);
            tvShareWxc.setOnClickListener(this);

        }

    }

    /**
     * Refreshes the profile from the server, then acts by type: 0 runs the permission check for
     * casting; 1 opens the download picker if none is showing; 2 opens it unconditionally; 3 opens
     * the full-screen dialog when full screen and the portrait picker otherwise. If the refreshed
     * profile is not VIP, the VIP toast shows whatever the type. It uses the
     * HttpApiServiceProvider from com.garvevia.tv.http, not the imported httprequest one.
     */
    private void getUserInfo(final int type) {
        Log.e("fjsdiof", AppInfoSPManager.getInstance().isLogined() + "asdfsda");

        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService()
                .getUserInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<User>() {
                    @Override
                    protected void onSuccess(User data, String msg) {
                        if (data != null) {
                            // Stores the fresh profile first, so the getUserVip() check below
                            // reads the server's value rather than the one the caller already
                            // checked.
                            AppUtil.saveUserInfo(data);
                            TextUtils.isEmpty(AppInfoSPManager.getInstance().getUserAvator());

                            MyLog.d("TEST----api getUserInfo:" + AppInfoSPManager.getInstance().getUserIntroduction());
                            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                                if (type == 0) {
                                    VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(VideoDetailActivity.this);
                                } else if (type == 1) {


                                    if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays()
                                            == null) {
                                        return;
                                    }

                                    if (downloadFragment == null || downloadFragment.getDialog() == null) {
                                        downloadFragment = SelectVideoItemDownloadFragment.newInstance(
                                                videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
                                        downloadTransaction = getSupportFragmentManager().beginTransaction();
                                        downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                        downloadTransaction.commitAllowingStateLoss();
                                    }
                                } else if (type == 2) {
                                    downloadFragment = SelectVideoItemDownloadFragment.newInstance(
                                            videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
                                    downloadTransaction = getSupportFragmentManager().beginTransaction();
                                    downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                    downloadTransaction.commitAllowingStateLoss();
                                } else if (type == 3) {
                                    if (videoPlayer.isIfCurrentIsFullscreen()) {
                                        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays()
                                                == null) {
                                            return;
                                        }

                                        if (downloadFullScreenDialogFragment == null || downloadFullScreenDialogFragment.getDialog() == null) {
                                            downloadFullScreenDialogFragment = SelectVideoItemDownloadFullScreenDialogFragment.newInstance(videoDetailData
                                                    , selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
                                            downloadFullCreenTransaction = getSupportFragmentManager().beginTransaction();
                                            downloadFullCreenTransaction.add(downloadFullScreenDialogFragment, "SelectVideoItemFullScreenDownloadFragment");
                                            downloadFullCreenTransaction.commitAllowingStateLoss();
                                        }
                                    } else {

                                        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays()
                                                == null) {
                                            return;
                                        }
                                        if (downloadFragment == null || downloadFragment.getDialog() == null) {
                                            downloadFragment = SelectVideoItemDownloadFragment.newInstance(videoDetailData
                                                    , selectPos, (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
                                            downloadTransaction = getSupportFragmentManager().beginTransaction();
                                            downloadTransaction.add(downloadFragment, "SelectVideoItemDownloadFragment");
                                            downloadTransaction.commitAllowingStateLoss();
                                        }


                                    }



                                }

                            } else {
                                ToastManager.showToast("只有VIP会员才可以投屏哦～");
                            }

                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api error:" + msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        MyLog.d("TEST----hahah erro");

                        if ((e instanceof HttpException) && (TextUtils.equals(e.getMessage(), "HTTP 401 Unauthorized"))) {
                            AppUtil.logoutClear();
                        }
                    }
                });
    }


    /**
     * Player callback for casting, gated like onClickRight: network, login, then the stored VIP
     * flag, after which the permission check runs directly without refreshing the profile.
     */
    @Override
    public void onScreenTv() {

        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                VideoDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
            } else {
                ToastManager.showToast("只有VIP会员才可以投屏哦～");
            }
        } else {

            IntentManager.start2LoginActivity(this);
        }

    }

    /**
     * Moves to the next item of the playing source when there is one. With 10 items and selectPos
     * 8 it plays index 9, and at index 9 it does nothing.
     */
    @Override
    public void onNextMovie() {
        plays = fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays();
        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter() != null) {
            if (selectPos < plays.size() - 1) {

                selectPos++;
                selectPlayUrl = plays.get(selectPos).getPlayUrl();
                selectSource = plays.get(selectPos).getSource();
                if (selectPos >= plays.size()) {
                    ToastManager.showToast("没有下一集了");
                    return;
                }

                onVideoClick(plays.get(selectPos), selectPos);
                fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().refreshPlay(selectPos);

            }

        }
    }


    @Override
    public void onBack(boolean b) {

    }

    /**
     * Opens a right-side picker half the screen wide. The loop takes the last item whose
     * getSelected() is 1 as the current one and copies its index, url and source into the
     * selection. The item at selectPos is then flagged and handed to the adapter as lastVideoPlay.
     */
    @Override
    public void onSelectPlayClick() {

        final MyPopupWindow mWindow = new MyPopupWindow(this);
        mWindow.inflaterLayoutRight(R.layout.window_play_select_video, R.id.layout_root
                , DisplayUtil.getScreenWidth(VideoDetailActivity.this) / 2,
                DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                new MyPopupWindow.CallbackListener() {
                    @Override
                    public void callback() {
                    }
                }, new AbstractPopupWindow.DismissCallbackListener() {
                    @Override
                    public void dismissCallback() {
                    }
                });
        LinearLayout linearLayout = (LinearLayout) mWindow.view.findViewById(R.id.layout_select);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) mWindow.view.findViewById(R.id.recycleView);
        NewFlowLayoutManger layoutManager = new NewFlowLayoutManger(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(VideoDetailActivity.this, 10)));

        ArrayList<VideoDetailPlay> plays = (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays();
        for (int i = 0; i < plays.size(); i++) {
            if (plays.get(i).getSelected() == 1) {
                selectPos = i;
                selectPlayUrl = plays.get(i).getPlayUrl();
                selectSource = plays.get(selectPos).getSource();
            }
        }
        plays.get(selectPos).setSelected(1);

        SelectVideoItemAdapterFullScreen adapter = new SelectVideoItemAdapterFullScreen(
                VideoDetailActivity.this,
                (ArrayList<VideoDetailPlay>) fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays());
        adapter.lastVideoPlay = plays.get(selectPos);
        adapter.setItemClickListener(this);

        recyclerView.setAdapter(adapter);

        // Scrolls the picker so the current item is in view.
        recyclerView.smoothScrollToPosition(selectPos);


    }

    /**
     * The first call builds the speed popup from the left, at full screen width, with the
     * adapter's position starting at currentIdx. Later calls only re-show it on the right at a
     * third of the width, so currentIdx is ignored from then on and the adapter keeps its own
     * position.
     */
    @Override
    public void onSpeedClick(final int currentIdx) {


        if (speedWindow == null){


            speedWindow = new MyPopupWindow(this);
            speedWindow.inflaterLayoutLeft(R.layout.window_play_select_speed, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this),
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {
                        }
                    });

            RecyclerView recyclerView = (RecyclerView) speedWindow.view.findViewById(R.id.recycleView);
            TextView tvName = (TextView) speedWindow.view.findViewById(R.id.tv_name);
            tvName.setText("倍速");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // The position of each entry is what setSpeed receives when it is tapped, so "1.5X"
            // sends 4 and "1.0X" sends 2.
            ArrayList<Speed> speeds = new ArrayList<>();
            speeds.add(new Speed(0, "0.5X"));
            speeds.add(new Speed(1, "0.75X"));
            speeds.add(new Speed(2, "1.0X"));
            speeds.add(new Speed(3, "1.25X"));
            speeds.add(new Speed(4, "1.5X"));
            speeds.add(new Speed(5, "1.75X"));
            speeds.add(new Speed(6, "2.0X"));

            selectSpeedAdapter = new SelectSpeedAdapter(VideoDetailActivity.this, speeds, currentIdx);
            selectSpeedAdapter.setItemClickListener(VideoDetailActivity.this);

            recyclerView.setAdapter(selectSpeedAdapter);

            RelativeLayout relativeLayout = (RelativeLayout) speedWindow.view.findViewById(R.id.layout_select);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speedWindow != null) {
                        speedWindow.dismiss();
                    }

                }
            });

        }else {
            speedWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this)/3,
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {
                        }
                    });

        }










    }


    /**
     * Plays the item at pos in the list it is given; onNextMovie uses it. Unlike onBtnClick(item,
     * pos), it leaves selectSourcePos alone, so the playing source does not change.
     */
    public void onVideoClick(VideoDetailPlay item, int pos) {

        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + item.getSource());
        stringBuffer = new StringBuffer();
        selectPos = pos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();
        source = item.getSource();

        if (source < 100) {
            videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl(),
                    title + " " + "第" + (pos + 1) + "集");
            setCurrentMovieInfo(item.getPlayUrl(), title + " " + "第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());
            getRealPlayUrl(item.getPlayUrl(), title + " " + "第" + (pos + 1) + "集");
        }
        videoClick(videoId, pos);
    }

    /**
     * Closes the popup first, then passes the position to setSpeed and moves the highlight.
     * Exceptions are only logged.
     */
    @Override
    public void onSpeedClick(Speed speed) {

        if (speedWindow != null) {
            speedWindow.dismiss();
        }

        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setSpeed(speed.getPosition());
                selectSpeedAdapter.setCurrendPos(speed.getPosition());
                selectSpeedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the two buttons of the share popup opened by onShareClick; any other view is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wx:
                startShare(0);

                break;

            case R.id.tv_share_wxc:
                startShare(1);

                break;
            default:
                break;
        }
    }

    /**
     * Platform 0 selects WEIXIN and any other value selects WEIXIN_CIRCLE. It shares straight to
     * that target with share() instead of opening the board, and success reports task 7 as
     * onClickShare does.
     */
    private void startShare(int platform) {
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        if (platform == 0) {
            media = SHARE_MEDIA.WEIXIN;
        } else {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        final UMImage image = new UMImage(this, videoImg);

        UMWeb web = new UMWeb("https://video-app.example");
        web.setTitle(videoName);
        web.setThumb(image);
        web.setDescription("曲奇视频-高清影视大全");

        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
                        taskFinish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");

                    }
                })
                .share();
    }



    /**
     * Gets a sign from EncryptionUtil over the user id followed by "7" and the current second,
     * then reports task 7 with the same timestamp; user 42, for example, signs "427". A Flutter
     * error or a missing method leaves the task unreported.
     */
    private void taskFinish() {
        final long timestamp = System.currentTimeMillis() / 1000;


        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "7",
                timestamp, this, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                        taskFinish(result.toString(), timestamp);
                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });


    }


    /**
     * Reports task 7. Success posts UpDataCoinEvent so other screens can refresh the coin count,
     * and failures are ignored.
     */
    private void taskFinish(String sign, long time) {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService()
                .taskFinish("7", sign, time)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Callback from the source pages. The visible tab becomes the playing source. Direct sources
     * are set up on both getCurrentPlayer() and the view itself, then started with startAd.
     */
    @Override
    public void onBtnClick(VideoDetailPlay item, int pos) {
        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + item.getSource());
        stringBuffer = new StringBuffer();
        selectPos = pos;
        selectPlayUrl = item.getPlayUrl();
        selectSourcePos = stlVideoDetailYuan.getCurrentTab();
        selectSource = item.getSource();
        source = item.getSource();
        if (source < 100) {
            videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl(),
                    title + " " + "第" + (pos + 1) + "集");
            videoPlayer.setUp(item.getPlayUrl(), title + " " + "第" + (pos + 1) + "集");
            setCurrentMovieInfo(item.getPlayUrl(), title + " " + "第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());
            getRealPlayUrl(item.getPlayUrl(), title + " " + "第" + (pos + 1) + "集");
        }
        videoClick(videoId, pos);
    }


    /**
     * The first failure while the Exo core is active switches the global core to Ijk and restarts
     * through the start button. Any failure while another core is active goes to feedBack. The
     * switch is never reverted here, so later items also use Ijk.
     */
    @Override
    public void onSourceError() {
        if (PlayerFactory.getPlayManager().getClass() == Exo2PlayerManager.class) {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            videoPlayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            feedBack();
        }

    }

    /**
     * Reports the video id, the raw play url and selectPos as a string. The toast appears only
     * when the server accepts the report.
     */
    private void feedBack() {

        HttpApiServiceProvider.getInstance().provideApiService()
                .errorFeedBack(videoId, selectPlayUrl, "android"
                        , "1.0.2", "" + selectPos, "")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        Toast.makeText(VideoDetailActivity.this, "播放视频失败，已反馈后台", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Direct items get the bare title here, without the "第N集" suffix, while resolved ones get it
     * with selectPos plus one. Both paths then report the index.
     */
    private void setItem(VideoDetailPlay item) {
        videoPlayer.setThumbImage(videoDetailData.getImgUrl());
        if (item.getSource() < 100) {
            videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl(), title);
            setCurrentMovieInfo(item.getPlayUrl(), title);
            videoPlayer.getCurrentPlayer().startAd(1, this);
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());
            getRealPlayUrl(item.getPlayUrl(), title + " " + "第" + (selectPos + 1) + "集");
        }
        videoClick(videoId, selectPos);
    }


    @Override
    public void onScreenChangge(int screen) {
        stringBuffer.append(screen + "-");
    }


    /**
     * With an item chosen, closing waits for the history save. On success, RefreshHistoryEvent
     * carries the saved record to other screens. Every path calls super.finish() directly so that
     * this override is not entered again.
     */
    @Override
    public void finish() {
        MyLog.d("TEST---this.selectPlayUrl:" + selectPlayUrl);
        if (!TextUtils.isEmpty(selectPlayUrl)) {

            saveHistoryMovie(new SaveMovieCallback() {
                @Override
                public void onNext(HistoryMovie movie) {
                    EventBus.getDefault().post(new RefreshHistoryEvent(movie));
                    VideoDetailActivity.super.finish();
                }

                @Override
                public void onCompleted() {
                    VideoDetailActivity.super.finish();
                }

                @Override
                public void onError() {
                    VideoDetailActivity.super.finish();
                }
            });
        } else {
            super.finish();
        }
    }

    /**
     * Player hook run as playback begins. A positive lastViewTime becomes the start seek once, and
     * -1 afterwards stops later starts from seeking; a history time of 120000 ms therefore resumes
     * at 2:00 only the first time.
     */
    @Override
    public void startPlay() {


        MyLog.d("TEST-----startPlay method lastViewTime:" + lastViewTime);
        if (videoPlayer != null && lastViewTime > 0) {
            try {
                MyLog.d("TEST-----seekToHistory:" + lastViewTime);
                videoPlayer.getCurrentPlayer().setSeekOnStart(lastViewTime);
                lastViewTime = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    MyPopupWindow ratioWindow;

    /**
     * Follows the same build-once, then showRight pattern as the speed popup. The positions 0 to 4
     * (原始, 拉伸, 填充, 16:9, 4:3) are what setRatio receives, and position is only used as the
     * starting highlight when the popup is built.
     */
    @Override
    public void onRatioClick(int position) {
        if (ratioWindow == null){
            ratioWindow = new MyPopupWindow(this);
            ratioWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this),
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {
                        }
                    });

            final RelativeLayout relativeLayout = (RelativeLayout) ratioWindow.view.findViewById(R.id.layout_select);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratioWindow.dismiss();
                }
            });

            RecyclerView recyclerView = (RecyclerView) ratioWindow.view.findViewById(R.id.recycleView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            ArrayList<Speed> speeds = new ArrayList<>();
            speeds.add(new Speed(0, "原始"));

            speeds.add(new Speed(1, "拉伸"));

            speeds.add(new Speed(2, "填充"));

            speeds.add(new Speed(3, "16:9"));

            speeds.add(new Speed(4, "4:3"));
            ratioAdapter = new SelectSpeedAdapter(this, speeds, position);
            ratioAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed speed) {
                    videoPlayer.getCurrentPlayer().setRatio(speed.getPosition());
                    ratioAdapter.setCurrendPos(speed.getPosition());
                    ratioAdapter.notifyDataSetChanged();
                    if (ratioWindow != null) {
                        ratioWindow.dismiss();
                    }
                }
            });

            recyclerView.setAdapter(ratioAdapter);
        }else {
            ratioWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this)/3,
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {
                        }
                    });

        }


    }

    /**
     * In full screen it opens the landscape popup. Otherwise it shows the portrait dialog, created
     * once and then refreshed through setMyData with the current speed index, ratio index and
     * isFavor before every show.
     */
    @Override
    public void onMoreClick() {

        if (videoPlayer.isIfCurrentIsFullscreen()) {
            showFunctionWindow();
        } else {
            if (videoSelectDialogFragment == null) {
                videoSelectDialogFragment = VideoSelectDialogFragment.newInstance(videoPlayer.getCurrentSpeedIndex(),
                        videoPlayer.getCurrentRatioIndex(), isFavor);
                videoSelectDialogFragment.setOnVideoFunctionSelectListener(this);
                videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");
            } else {

                videoSelectDialogFragment.setMyData(videoPlayer.getCurrentSpeedIndex(),
                        videoPlayer.getCurrentRatioIndex(), isFavor);
                videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");
            }
        }

    }

    /**
     * Player callback that reports task 4 through watchTaskFinish.
     */
    @Override
    public void onAdStart() {
        watchTaskFinish();
    }

    /**
     * Same signing flow as taskFinish, but over the user id followed by "4", so user 42 signs
     * "424". Flutter errors leave the task unreported.
     */
    private void watchTaskFinish() {
        final long timestamp = System.currentTimeMillis() / 1000;


        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "4",
                timestamp, this, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {

                        watchTaskFinish(result.toString(), timestamp);
                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });
    }


    /**
     * Reports task 4 and, on success, posts UpDataCoinEvent; failures are ignored.
     */
    private void watchTaskFinish(String sign, long time) {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService()
                .taskFinish("4", sign, time)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /**
     * Restores the labels of entries 2 and 3 and selects index 0 ("不开启"). It relies on the
     * four-entry list built by showFunctionWindow.
     */
    @Override
    public void onSleep() {
        sleep.set(2, "30分钟");
        sleep.set(3, "60分钟");
        if (videoPlayCrossFunctionSleepAdapter != null) {
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The first call builds the landscape popup: a speed row (positions 0 to 6), a ratio row (0 to
     * 4), a core row, a sleep row, and like and download actions. Each row applies its choice,
     * moves its highlight and closes the popup. Later calls only show it again with showRight.
     */
    private void showFunctionWindow() {
        if (functionWindow == null) {
            functionWindow = new MyPopupWindow(this);
            functionWindow.inflaterLayoutRight(R.layout.window_playcross_function, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this) / 3,
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            LinearLayout llWindow = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_playcross_function);
            llWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    functionWindow.dismiss();
                }
            });

            ivWindowLike = (ImageView) functionWindow.view.findViewById(R.id.iv_window_video_select_like);
            RecyclerView recyclerView = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_speed);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            ArrayList<String> speeds = new ArrayList<>();
            speeds.add("0.5");
            speeds.add("0.75");
            speeds.add("1.0");
            speeds.add("1.25");
            speeds.add("1.5");
            speeds.add("1.75");
            speeds.add("2.0");

            videoPlayCrossFunctionSpeedAdapter = new VideoPlayCrossFunctionAdapter(speeds);
            videoPlayCrossFunctionSpeedAdapter.setSelectPos(videoPlayer.getCurrentSpeedIndex());
            videoPlayCrossFunctionSpeedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    videoPlayer.getCurrentPlayer().setSpeed(position);
                    videoPlayCrossFunctionSpeedAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSpeedAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recyclerView.setAdapter(videoPlayCrossFunctionSpeedAdapter);

            RecyclerView recyclerViewSize = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_size);
            LinearLayoutManager layoutManagerSize = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewSize.setLayoutManager(layoutManagerSize);

            ArrayList<String> size = new ArrayList<>();
            size.add("原始");
            size.add("拉伸");
            size.add("填充");
            size.add("16:9");
            size.add("4:3");

            videoPlayCrossFunctionSizeAdapter = new VideoPlayCrossFunctionAdapter(size);
            videoPlayCrossFunctionSizeAdapter.setSelectPos(videoPlayer.getCurrentRatioIndex());
            videoPlayCrossFunctionSizeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    videoPlayer.getCurrentPlayer().setRatio(position);
                    videoPlayCrossFunctionSizeAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSizeAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recyclerViewSize.setAdapter(videoPlayCrossFunctionSizeAdapter);


            LinearLayout llDownload = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_video_select_download);
            LinearLayout llLike = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_video_select_like);
            llDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtil.isNetworkAvailable(VideoDetailActivity.this)) {
                        ToastManager.showToast("当前无网络");
                        return;
                    }
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                            // Uses type 3 so that getUserInfo picks the full-screen download
                            // dialog while full screen is showing.
                            getUserInfo(3);
                        } else {
                            ToastManager.showToast("只有VIP会员才可以下载哦～");
                        }
                    } else {
                        IntentManager.start2LoginActivity(VideoDetailActivity.this);
                    }

                }
            });

            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        if (isFavor) {
                            cancelFavor();
                        } else {
                            favor();
                        }
                    } else {

                        IntentManager.start2LoginActivity(VideoDetailActivity.this);
                    }
                }
            });


            RecyclerView recyclerViewCore = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_core);
            LinearLayoutManager layoutManagerCore = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewCore.setLayoutManager(layoutManagerCore);

            ArrayList<String> core = new ArrayList<>();
            core.add("内核1");
            core.add("内核2");
            videoPlayCrossFunctionCoreAdapter = new VideoPlayCrossFunctionAdapter(core);
            // The core row starts on 0 when the active manager class is Exo2PlayerManager and on 1
            // for anything else.
            if (PlayerFactory.getPlayManager().getClass().toString().equals(Exo2PlayerManager.class.toString())) {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(0);
            } else {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(1);
            }
            videoPlayCrossFunctionCoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        if (videoPlayer != null) {
                            switch (position) {
                                case 0:
                                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                                    break;
                                case 1:
                                    PlayerFactory.setPlayManager(IjkPlayerManager.class);
                                    break;
                                default:
                                    break;

                            }
                            // Keeps the position across a core switch: it reads the current
                            // position, resumes, sets it as the start seek and restarts, so
                            // switching at 95000 ms restarts at 1:35.
                            long videoSeekTime = videoPlayer.getGSYVideoManager().getCurrentPosition();
                            videoPlayer.getCurrentPlayer().onVideoResume();
                            videoPlayer.getCurrentPlayer().setSeekOnStart(videoSeekTime);
                            videoPlayer.getCurrentPlayer().startPlayLogic();
                        }
                    } catch (Exception e) {

                    }

                    videoPlayCrossFunctionCoreAdapter.setSelectPos(position);
                    videoPlayCrossFunctionCoreAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recyclerViewCore.setAdapter(videoPlayCrossFunctionCoreAdapter);

            RecyclerView recyclerViewSleep = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_sleep);
            LinearLayoutManager layoutManagerSleep = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewSleep.setLayoutManager(layoutManagerSleep);

            sleep = new ArrayList<>();
            sleep.add("不开启");
            sleep.add("播完本集");
            sleep.add("30分钟");
            sleep.add("60分钟");

            videoPlayCrossFunctionSleepAdapter = new VideoSleepFunctionAdapter(sleep);
            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
            videoPlayCrossFunctionSleepAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        if (videoPlayer != null) {
                            // Any running countdown is cancelled and its labels restored before
                            // the new choice is applied, so only one timer ever runs.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                sleep.set(2, "30分钟");
                                sleep.set(3, "60分钟");
                                videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();

                            }
                            switch (position) {
                                case 0:
                                    videoPlayer.getCurrentPlayer().setMySleep(false);
                                    break;
                                case 1:
                                    videoPlayer.getCurrentPlayer().setMySleep(true);
                                    break;
                                case 2:
                                    // Thirty-minute countdown that ticks every second. Each tick
                                    // writes the remaining time into label 2 through changeTime,
                                    // so 1799000 ms left shows "0:29:59".
                                    countDownTimer = new CountDownTimer(1800000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            sleep.set(2, changeTime((int) millisUntilFinished / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(2);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            }
                                            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
                                            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                    break;
                                case 3:
                                    // Sixty-minute variant that writes into label 3. The first
                                    // tick of about 3599 seconds shows "0:59:59"; exactly 3600
                                    // shows "1:0:0".
                                    countDownTimer = new CountDownTimer(3600000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            sleep.set(3, changeTime((int) millisUntilFinished / 1000));
                                            videoPlayCrossFunctionSleepAdapter.notifyItemChanged(3);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, "30分钟");
                                            sleep.set(3, "60分钟");
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            }
                                            videoPlayCrossFunctionSleepAdapter.setSelectPos(0);
                                            videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                    break;
                                default:
                                    break;

                            }
                        }
                    } catch (Exception e) {

                    }

                    videoPlayCrossFunctionSleepAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSleepAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recyclerViewSleep.setAdapter(videoPlayCrossFunctionSleepAdapter);
        } else {
            functionWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root
                    , DisplayUtil.getScreenWidth(VideoDetailActivity.this)/3,
                    DisplayUtil.getScreenHeight(VideoDetailActivity.this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {
                        }
                    });
        }

    }

    /**
     * The single active sleep countdown. Each timed choice replaces it after the previous one has
     * been cancelled.
     */
    private CountDownTimer countDownTimer;

    // Formats a number of seconds as "h:m:s".
    public String changeTime(int time) {
        int second = 0;
        int minute = 0;
        int hour = 0;
        // The parts are not zero-padded. For 3661, temp is 61, giving minute 1 and second 1, so
        // the result is "1:1:1"; 125 gives "0:2:5".
        int temp = time % (60 * 60);
        if (time >= (60 * 60)) {
            hour = time / (60 * 60);
            if (temp != 0) {
                if (temp > 60) {
                    minute = temp / 60;
                    if (temp % 60 != 0) {
                        second = temp % 60;
                    }
                } else {
                    second = temp;
                }
            }
        } else {
            minute = time / 60;
            if (time % 60 != 0) {
                second = time % 60;
            }
        }
        return hour + ":" + minute + ":" + second;
    }


    /**
     * Builds a HistoryMovie from the selection fields and saves it through MovieService. When
     * selectPlayUrl is empty, nothing runs and no callback is invoked. The fields are read on the
     * background thread when the work runs, not at call time.
     */
    private void saveHistoryMovie(final SaveMovieCallback callback) {
        if (!TextUtils.isEmpty(selectPlayUrl)) {

            // The save runs on an I/O thread, and the result is delivered on the main thread.
            Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
                @Override
                public void call(Subscriber<? super HistoryMovie> subscriber) {
                    HistoryMovie dbmovie = new HistoryMovie();
                    dbmovie.setVideoId(videoId);
                    dbmovie.setTitle(videoDetailData.getTitle());
                    dbmovie.setImgUrl(videoDetailData.getImgUrl());
                    dbmovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    dbmovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    dbmovie.setLastViewJi(selectPos);
                    MyLog.d("TEST---ji:" + selectPos);
                    dbmovie.setLastPlayUrl(selectPlayUrl);
                    dbmovie.setSource(selectSource);
                    if (videoPlayer!=null&&videoPlayer.getGSYVideoManager()!=null){
                        // A duration of 0 means nothing is loaded, so position and total are left
                        // unset rather than saved as 0.
                        if (videoPlayer.getGSYVideoManager().getDuration()==0){

                        }else {
                            if (videoPlayer!=null&&videoPlayer.getGSYVideoManager()!=null){
                                MyLog.d("TEST--currentposion:"+videoPlayer.getGSYVideoManager().getCurrentPosition());
                                MyLog.d("TEST--currentposion:"+ JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));

                                dbmovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                                dbmovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());

                                MyLog.d("TEST---dbmovie.setLastViewTime:"+dbmovie.getLastViewTime());

                            }
                        }
                    }

                    MovieService.getInstance().saveMovie(dbmovie);
                    subscriber.onNext(dbmovie);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HistoryMovie>() {
                                   @Override
                                   public void onCompleted() {
                                       if (callback != null) {
                                           callback.onCompleted();
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       if (callback != null) {
                                           callback.onError();
                                       }
                                   }

                                   @Override
                                   public void onNext(HistoryMovie movie) {
                                       if (callback != null) {
                                           callback.onNext(movie);
                                       }
                                   }
                               }


                    );
        }
    }


    /**
     * Callback from the portrait dialog. The catch also covers selectSpeedAdapter being null
     * before the speed popup has been built.
     */
    @Override
    public void onSpeedSelect(int s) {
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setSpeed(s);
                selectSpeedAdapter.setCurrendPos(s);
                selectSpeedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Portrait-dialog version of the core row. It keeps the position the same way, but calls
     * onVideoResume and startPlayLogic on the view rather than on getCurrentPlayer().
     */
    @Override
    public void onCoreSelect(int s) {
        try {
            if (videoPlayer != null) {
                switch (s) {
                    case 0:
                        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                        break;
                    case 1:
                        PlayerFactory.setPlayManager(IjkPlayerManager.class);
                        break;
                    default:
                        break;

                }
                long videoSeekTime = videoPlayer.getGSYVideoManager().getCurrentPosition();
                videoPlayer.onVideoResume();
                videoPlayer.getCurrentPlayer().setSeekOnStart(videoSeekTime);
                videoPlayer.startPlayLogic();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Applies a ratio from the portrait dialog. Any exception, including one from ratioAdapter
     * before onRatioClick has built it, is swallowed.
     */
    @Override
    public void onSizeSelect(int s) {
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setRatio(s);
                ratioAdapter.setCurrendPos(s);
                ratioAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Download from the portrait dialog. It returns quietly when the playing page has no list and
     * does nothing while a download picker is showing; VIP users go through getUserInfo(2).
     */
    @Override
    public void onDownloadClick() {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        if (fragmentPagerAdapterCompat.getFragment(selectSourcePos).getAdapter().getPlays()
                == null) {
            return;
        }

        if (downloadFragment == null || downloadFragment.getDialog() == null) {
            if (AppInfoSPManager.getInstance().isLogined()) {
                if (AppInfoSPManager.getInstance().getUserVip() == 1) {
                    getUserInfo(2);
                } else {
                    ToastManager.showToast("只有VIP会员才可以下载哦～");
                }
            } else {

                IntentManager.start2LoginActivity(this);
            }
        }
    }

    /**
     * Same favourite switch as onClickFavor, for the portrait dialog.
     */
    @Override
    public void onLikeClick() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {

            IntentManager.start2LoginActivity(this);
        }


    }

    /**
     * Opens the recommendation screen for this video with the fixed heading "猜你喜欢".
     */
    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
        IntentManager.start2RecommendDetailActivity(this, "猜你喜欢", videoId);
    }

    /**
     * Sets the light colours and default icons. It also resets ivFavor to the plain icon,
     * overriding handleIntent's choice until initFavorState answers.
     */
    public void initThemeUi() {
        layoutRoot.setBackgroundColor(getResources().getColor(R.color.white));
        tvName.setTextColor(getResources().getColor(R.color.black));
        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));
        ivDownload.setImageDrawable(getResources().getDrawable(R.drawable.icon_download));
        ivShare.setImageDrawable(getResources().getDrawable(R.drawable.icon_share));
        tvBrief.setTextColor(Color.parseColor("#888796"));

        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvRecommend.setTextColor(Color.parseColor("#000000"));
    }
}
