/*
 * Plays a downloaded episode of a video from local storage, and loads its details, favourite state
 * and recommendations from the server when the network is available. onCreate and onNewIntent both
 * run handleIntent, initUI, initFavorState and getMovie in that order; getMovie feeds setData,
 * which starts local playback through startPlayLocalMovie, and then fetches suggestions. The
 * fields selectPos, selectPlayUrl, selectSource and currentDownloadMoviePlay track the episode on
 * screen, and saveHistoryMovie writes them, with the player position, to the history and download
 * stores before a new intent is handled or the activity finishes. Episodes whose source is 100 or
 * more get their stream address from getRealPlayUrl, which goes through a Flutter method channel
 * and an HTTP post. Player callbacks handle the next local episode, speed, ratio, engine choice
 * and a one-time repair of a failing local playlist.
 */
package com.garvevia.tv.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SelectSpeedAdapter;
import com.garvevia.tv.adapter.SelectVideoItemAdapterFullScreen;
import com.garvevia.tv.adapter.SelectVideoItemAdapterPortrait;
import com.garvevia.tv.adapter.VideoDetailCommentAdapter;
import com.garvevia.tv.adapter.VideoDownloadDetailRecommendMovieAdapter;
import com.garvevia.tv.adapter.VideoPlayAdapter1;
import com.garvevia.tv.adapter.VideoPlayCrossFunctionAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.Speed;
import com.garvevia.tv.bean.VideoDeitailSuggestResult;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailComment;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.dialogfragment.VideoSelectDialogFragment;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshDownloadedEvent;
import com.garvevia.tv.event.RefreshHistoryEvent;
import com.garvevia.tv.event.VideoPlayEvent1;
import com.garvevia.tv.fragment.SelectVideoItemFragment;
import com.garvevia.tv.fragment.VideoDetailRecomendMoreFragment;
import com.garvevia.tv.fragment.ViewVideoDetailFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.httprequest.HttpAPI;
import com.garvevia.tv.httprequest.HttpRequestCallBack;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMovie;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.permission.PermissionGuardDialogUtil;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.player.SwitchVideoModel;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.AbstractPopupWindow;
import com.garvevia.tv.widget.MyPopupWindow;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * The annotation makes PermissionsDispatcher generate
 * VideoDownloadDetailActivityPermissionsDispatcher, which this class calls to guard showInit. The
 * listener interfaces let the episode adapters, the speed adapter, the player and the function
 * dialog fragment call back into this activity.
 */
@RuntimePermissions
public class VideoDownloadDetailActivity extends BaseActivity implements VideoPlayAdapter1.OnButtonClickListener
        , VideoDetailCommentAdapter.OnContentClickListener, CookieVideoPlayer.OnShareClickListener
        , View.OnClickListener, SelectVideoItemAdapterPortrait.OnButtonClickListener, SelectVideoItemAdapterFullScreen.OnButtonClickListener
        , SelectSpeedAdapter.OnSpeedClickListener, VideoSelectDialogFragment.OnVideoFunctionSelectListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.videoplayer)
    CookieVideoPlayer videoplayer;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.view_recommend)
    View viewRecommend;
    @BindView(R.id.tv_more_recommend)
    TextView tvMoreRecommend;
    @BindView(R.id.layout_recommend)
    RelativeLayout layoutRecommend;
    @BindView(R.id.recycleView_recommend)
    RecyclerView recycleViewRecommend;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.recycleView_comment)
    RecyclerView recycleViewComment;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.rl_video_player)
    RelativeLayout rlVideoPlayer;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;
    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.recycleView_ji)
    RecyclerView recycleViewJi;
    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;
    @BindView(R.id.iv_favor)
    ImageView ivFavor;
    @BindView(R.id.iv_download)
    ImageView ivDownload;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Downloaded episodes of this video, read from DownloadMovieService at the end of getMovie in
     * both the online and offline branches. onNextMovie walks this list in its stored order,
     * matching entries by their jishu.
     */
    private List<DownloadMoviePlay> downloadMoviePlays;


    @BindView(R.id.tv_favor)
    TextView tvFavor;

    @BindView(R.id.tv_download)
    TextView tvDownload;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_brief)
    TextView tvBrief;


    /**
     * Read from the intent extras. getMovie, initFavorState and favor pass it through
     * Long.parseLong, so it must hold a decimal number there, or a NumberFormatException is
     * thrown.
     */
    private String videoId;

    /**
     * 上个页面传来的集数
     */
    private int jishu;
    /**
     * 实际当前播放的位置(0 based)
     */
    private int selectPos;
    /**
     * Source code of the episode now playing; saved into the history record and sent to the
     * Flutter side in getRealPlayUrl.
     */
    private int selectSource;

    /**
     * Side popup of the fullscreen function panel, built on the first call to showFunctionWindow
     * and reused afterwards.
     */
    MyPopupWindow functionWindow;

    /**
     * Written only by setCurrentMovieInfo whenever a remote or direct episode is set up.
     */
    private String currentMovieTitle;
    private String currentMovieUrl;

    private String videoName;
    private String videoImg;
    /**
     * Source of the video, first from VideoDetail in setData; onBtnClick(VideoDetailPlay, int)
     * overwrites it with the clicked episode's source, and showInit passes it on as a string.
     */
    private int source;
    /**
     * Full display title. The intent extra is replaced by setData with the video title plus the
     * episode suffix, and onNextMovie rebuilds it for each new episode.
     */
    private String title;
    /**
     * Video title without any episode suffix, handed to the search activity by showInit.
     */
    private String noJiTitle;
    /**
     * Non-empty once an episode has been chosen; saveHistoryMovie and finish both skip saving
     * while it is empty.
     */
    private String selectPlayUrl;
    private VideoPlayAdapter1 playAdapter;
    private VideoDetail videoDetailData;

    VideoSelectDialogFragment videoSelectDialogFragment;

    /**
     * Favourite flag, set from the server by initFavorState and changed only when favor or
     * cancelFavor succeeds; onClickFavor uses it to decide which request to send.
     */
    private boolean isFavor;

    private float money;

    /**
     * Dismissed in onStop when it has been created.
     */
    private MyPopupWindow popupWindow;

    SelectSpeedAdapter selectSpeedAdapter;

    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSizeAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionCoreAdapter;
    VideoPlayCrossFunctionAdapter videoPlayCrossFunctionSpeedAdapter;


    ImageView ivWindowLike;

    private int lastAbcSize = 0;

    Bitmap shareImg = null;


    /**
     * 当前播放的影片看过多久
     */
    private long lastViewTime;

    /**
     * Order matters: views are bound first, EventBus registration enables onEventMainThread, and
     * the player manager is chosen before any player is set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The player factory setting is process-wide, so each new instance of this activity resets
        // the engine to Ijk, undoing any Exo choice made earlier through onCoreSelect.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);

        // The channel is registered on the application's shared Flutter engine messenger and kept
        // in methodChannelPlugin, which getRealPlayUrl uses for its "sign" and "url" calls.
        methodChannelPlugin = MethodChannelPlugin.registerWith(this, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());

        //设置是否弹窗提醒，只针对流量播放做了控制，弹窗请自定义
        videoplayer.setNeedShowWifiTip(false);

        // handleIntent must come before initUI and getMovie, because both read videoId; initPath
        // only fills the static picture folder and does not depend on the intent.
        handleIntent();
        initPath();
        initUI();
        initFavorState();
        getMovie();

    }

    /**
     * 保存当前播放内容
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (TextUtils.isEmpty(selectPlayUrl)) {
            startNewMovie(intent);
            return;
        }

        // Saves the progress of the episode being left before the new intent replaces the fields.
        // The save block emits onNext and never onCompleted, so startNewMovie normally runs from
        // onNext, or from onError when the block throws.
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

    /**
     * Same start-up chain as onCreate, minus binding, EventBus registration and initPath, which
     * only need to happen once per instance.
     */
    private void startNewMovie(Intent intent) {


        // setIntent must run first so that handleIntent reads the new extras instead of those of
        // the first launch.
        setIntent(intent);
        // Clears the screen-change log that onScreenChangge appends to, so onBack reports only the
        // new movie's changes.
        stringBuffer = new StringBuffer();
        handleIntent();
        initUI();
        initFavorState();
        getMovie();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the GSY player that was paused in onPause.
        GSYVideoManager.onResume();
    }

    /**
     * Playable address of the local episode. It starts as the intent's "downloadPath" extra;
     * onNextMovie replaces it with a loopback HTTP address, and onSourceError only repairs
     * addresses that contain 127.0.0.1.
     */
    private String downloadPath;


    private void handleIntent() {

        // A missing bundle leaves videoId and the other fields unchanged, and initUI then stops on
        // the empty videoId check with the same toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("videoId");

            downloadPath = bundle.getString("downloadPath");

            title = bundle.getString("title");

            // getInt returns 0 when "jishu" is absent, so the first episode is assumed; selectPos
            // starts from the same 0-based value.
            jishu = bundle.getInt("jishu");
            selectPos = jishu;

        } else {
            showToast("数据错误");
        }
        //设置收藏 icon
        if (isFavor) {
            // On a first create isFavor is still false; after onNewIntent it holds the previous
            // movie's state until initFavorState answers for the new videoId.
            Glide.with(this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
        }

        Log.e("asdd", "handleintent");

    }


    /**
     * 初始化创建图片文件夹
     */
    private void initPath() {
        // Uses the shared external storage when it is mounted, otherwise the app's private files
        // folder. rootPath is static, so every instance shares the last value computed. Any
        // exception is only printed.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory()
                        + File.separator + "cookie" + File.separator + "Picture"
                        + File.separator;
            } else {
                rootPath = getFilesDir()
                        + File.separator + "cookie" + File.separator + "Picture"
                        + File.separator;
            }

            File file = new File(rootPath);
            if (!file.exists()) {
                // The result of mkdirs is not checked; an existing folder is left as it is.
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method channel to the Flutter engine, created in onCreate; getRealPlayUrl depends on it
     * being set.
     */
    MethodChannelPlugin methodChannelPlugin;


    /**
     * Configures the player for landscape-only fullscreen with lock and no fullscreen animation.
     * When videoId is empty it returns before any listener is attached, so the fullscreen and back
     * buttons keep the player's default behaviour.
     */
    private void initUI() {

        Log.e("asdd", "initUI");

        if (TextUtils.isEmpty(videoId)) {
            showToast("数据错误");
            return;
        }

        tvDownload.setVisibility(View.GONE);

        //设置是否弹窗提醒，只针对流量播放做了控制，弹窗请自定义
        videoplayer.setNeedShowWifiTip(false);
        videoplayer.setShareClickListener(this);
        //设置了旋转角度，仅是全屏模式下是否支持切换至竖屏
        videoplayer.setOnlyRotateLand(true);
        videoplayer.setLockLand(true);
        videoplayer.setShowFullAnimation(false);
        videoplayer.setNeedLockFull(true);

        // Replaces the player's own fullscreen handling so that the window fullscreen is opened
        // with this activity as its context.
        videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoplayer.startWindowFullscreen(VideoDownloadDetailActivity.this, false, true);
            }
        });

        //在全屏播放模式下处理返回事件
        videoplayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initThemeUi();

    }

    /**
     * Online, the detail comes from the server and the loading dialog covers the request; offline,
     * a VideoDetail is rebuilt from the stored download record. Both paths end in setData, which
     * starts playback, and then getVideoSuggest. With no network and no download record nothing is
     * played and no message is shown.
     */
    private void getMovie() {
        Log.e("fksopdakf", "getmovie");

        if (AppUtil.isNetworkAvailable(this)) {
            showLoadingDialog();
            HttpApiServiceProvider.getInstance().provideApiService()
                    .getMovie(Long.parseLong(videoId))
                    .compose(RxUtil.<VideoDetail>netWorkSchedules())
                    .subscribe(new ApiResultCallBack<VideoDetail>() {

                        @Override
                        protected void onSuccess(VideoDetail data, String msg) {
                            dismissLoadingDialog();
                            Log.e("fksopdakf", "getmoviesuccess");
                            if (data != null) {
                                setData(data);

                                getVideoSuggest();
                            }
                        }

                        @Override
                        protected void onFail(int errcode, String errmsg) {
                            dismissLoadingDialog();
                            showToast(errmsg);
                        }

                        @Override
                        protected void onException(Throwable ex) {
                            ex.printStackTrace();
                            dismissLoadingDialog();
                        }
                    });

            //网络不可用时从下载缓存数据中获取数据

        } else {
            // Offline fallback copies only the fields kept in the download record, so the source
            // field is whatever a new VideoDetail holds by default.
            DownloadMovie movie = DownloadMovieService.getInstance().getDownloadMovieInfo(videoId);
            if (movie != null) {

                videoDetailData = new VideoDetail();
                videoDetailData.setVideoId(movie.getVideoId());
                videoDetailData.setImgUrl(movie.getImgUrl());
                videoDetailData.setActor(movie.getActor());
                videoDetailData.setArea(movie.getArea());
                videoDetailData.setYear(movie.getYear());
                videoDetailData.setDirector(movie.getDirector());
                videoDetailData.setTitle(movie.getTitle());
                videoDetailData.setType(movie.getType());
                videoDetailData.setIntroduction(movie.getIntroduction());
                videoDetailData.setCategory(movie.getCategory());
                videoDetailData.setUpdateText(movie.getUpdateText());
                videoDetailData.setPlayJson(movie.getPlayJson());

                if (videoDetailData !=null){
                    setData(videoDetailData);
                    getVideoSuggest();
                    Log.e("asdd", "getMovie");
                }

            }
        }


        // Runs right away in both branches, before any server answer arrives, so the downloaded
        // episode list is ready for onNextMovie and showInit however the detail was obtained.
        downloadMoviePlays = DownloadMovieService.getInstance().getDownloadMoviePlays(videoId);

    }

    /**
     * Copies the detail into the fields that sharing, history and the search activity read, fills
     * the header texts, then starts playback. title and source must be set before
     * startPlayLocalMovie, which uses both.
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

        // The state tag gets its text and background but is then hidden, so it never shows on this
        // screen.
        tvState.setVisibility(View.GONE);

        // Example: with selectPos 2 and a video titled "A" the title becomes "A 第3集", since
        // selectPos is 0-based.
        title = data.getTitle() + " 第" + (selectPos + 1) + "集";
        noJiTitle = data.getTitle();

        MyLog.d("TEST----title:" + title);

        tvPlaycount.setText(data.getTitle());
        tvName.setText(title);
        tvSource.setText("演员" + (data.getActor() == null ? "" : data.getActor()));
        tvDesc.setText("简介：" + data.getIntroduction());


        startPlayLocalMovie();

    }

    /**
     * Plays the downloaded file for episode jishu, read from the intent, not for selectPos. It
     * looks up the download record of that episode and the history record of the video; only when
     * the download record exists is downloadPath set up and started, otherwise the user gets a
     * retry or re-download toast.
     */
    private void startPlayLocalMovie() {

        HistoryMovie dbmoive = MovieService.getInstance().getMovie(String.valueOf(videoDetailData.getVideoId()));

        MyLog.d("TEST---videoId:"+videoDetailData.getVideoId()+";Jishu:"+jishu);

        currentDownloadMoviePlay = DownloadMovieService.getInstance().getDownloadMoviePlay(videoDetailData.getVideoId(),jishu);

        if (currentDownloadMoviePlay != null){

            selectPos = jishu;
            // A non-empty selectPlayUrl is what lets saveHistoryMovie and finish store progress
            // for this episode.
            selectPlayUrl = downloadPath;
            selectSource = source;

            if (dbmoive != null){
                // The saved position is reused only when history says the same episode was last
                // watched. Example: history holds episode 2 at 60000 ms and jishu is 2, so
                // lastViewTime becomes 60000; startPlay then hands it to setSeekOnStart and sets
                // it to -1 so later starts don't seek again.
                if (dbmoive.getLastViewJi() == jishu){
                    lastViewTime = dbmoive.getLastViewTime();
                }
            }

            MyLog.d("TEST-----real downloadPath;" + downloadPath);
            videoplayer.getCurrentPlayer().setUp(downloadPath, title);
            // Pressing the start button programmatically starts playback by the same path as a
            // user tap.
            videoplayer.getCurrentPlayer().getStartButton().performClick();

        }else {
            ToastManager.showToast("数据错误，请重试或者重新下载视频");
        }
    }

    /**
     * 初始化收藏状态
     */
    private void initFavorState() {
        // Silently does nothing for a signed-out user; without network it shows a toast and keeps
        // the current icon and flag.
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }

        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService()
                .favorState(Long.parseLong(videoId))
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        if (data != null) {
                            JsonObject object = data.getAsJsonObject();
                            // The response is read as an object whose "favorite" field is 1 for a
                            // favourite; any other number counts as not favourite.
                            if (object.get("favorite").getAsInt() == 1) {
                                isFavor = true;
                                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);
                            } else {
                                isFavor = false;
                                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
                            }
                        }

                    }

                    @Override
                    protected void onFail(int errcode, String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Asks the server for suggestions with a fixed version and platform string. Only a non-empty
     * list reaches setVideoSuggest; an empty or missing list leaves the recommend views as they
     * were.
     */
    private void getVideoSuggest() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .videoSuggest(videoId, "1.0.2", "android")
                .compose(RxUtil.<VideoDeitailSuggestResult>netWorkSchedules())
                .subscribe(new ApiResultCallBack<VideoDeitailSuggestResult>() {

                    @Override
                    protected void onSuccess(VideoDeitailSuggestResult data, String msg) {
                        dismissLoadingDialog();

                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {

                            setVideoSuggest(data.getItems());

                        }

                    }

                    @Override
                    protected void onFail(int errcode, String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 推荐视频
     *
     * @param items
     */
    private void setVideoSuggest(List<HomeMovie> items) {
        // Shows the recommendation grid with three columns. With more than six items the header
        // opens VideoDetailRecomendMoreFragment holding the whole list; with six or fewer its
        // click listener is removed. Example: seven items show the "more" label and enable the
        // header click.
        if (items == null || items.size() <= 0) {
            layoutRecommend.setVisibility(View.GONE);
            recycleViewRecommend.setVisibility(View.GONE);
        } else {

            layoutRecommend.setVisibility(View.VISIBLE);
            recycleViewRecommend.setVisibility(View.VISIBLE);

            if (items.size() > 6) {
                tvMoreRecommend.setVisibility(View.VISIBLE);
                layoutRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The cast assumes the list is an ArrayList, which holds for lists built
                        // by Gson; any other List type would throw ClassCastException here.
                        VideoDetailRecomendMoreFragment fragment = VideoDetailRecomendMoreFragment
                                .newInstance((ArrayList<HomeMovie>) items);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(fragment, "VideoDetailRecomendMoreFragment");
                        transaction.commitAllowingStateLoss();
                    }
                });
            } else {
                layoutRecommend.setOnClickListener(null);
            }

            GridLayoutManager manager = new GridLayoutManager(this, 3);

            // The decoration is added only once, spacing items by 2 dp and 1 dp across three
            // columns.
            if (recycleViewRecommend.getItemDecorationCount() == 0) {
                recycleViewRecommend.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
            }
            recycleViewRecommend.setLayoutManager(manager);
            VideoDownloadDetailRecommendMovieAdapter adapter = new VideoDownloadDetailRecommendMovieAdapter(this, items);
            recycleViewRecommend.setAdapter(adapter);
        }
    }


    /**
     * Resolves the stream without a start offset.
     */
    private void getRealPlayUrl(String playUrl, String title) {
        getRealPlayUrl(playUrl, title, 0);
    }

    /**
     * Resolves a playable address in two rounds. A pipe-joined string with the play URL, a seconds
     * timestamp, the version, an APK path and a JSON body goes to Flutter's "sign" method; its
     * "body|sign" reply is posted to the server, and the server's answer is sent to Flutter's
     * "url" method, whose JSON reply is parsed into ParsedVideoUrlList and played. Loading-dialog
     * dismissals along the way only matter if a caller showed it.
     */
    private void getRealPlayUrl(String playUrl, String title, long seekTime) {


        long time = System.currentTimeMillis();
        // Whole seconds, for example 12345678 ms becomes 12345 s. The same s goes into both signed
        // strings and into the post, so they must stay one value.
        long s = time / 1000;



        // JSON body handed to the signer: the 0-based episode index, the play URL, the source and
        // the video id, all as strings.
        SendToFlutterBean b2 = new SendToFlutterBean();
        b2.setIndex(selectPos + "");
        b2.setUrl(playUrl);
        b2.setSid(selectSource + "");
        b2.setVideoId(videoId);

        Gson gson = new Gson();
        String postbody = gson.toJson(b2);

        String c = null;
        try {
            c = playUrl + "|" + s + "|1.0.2|" + getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|bvdf|ewrwer|" + postbody + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {

                // split takes a regular expression, so the pipe is escaped. The reply must have at
                // least two parts: part 0 is the body to post, part 1 the signature; fewer parts
                // throw inside this callback.
                String[] asd = String.valueOf(result).split("\\|");
                Log.e("signasd", asd[1]);
                Log.e("postbody", asd[0]);
                String sign = asd[1];
                String postbody = asd[0];

                Map<String, String> map = new HashMap<>();
                map.put("body", postbody);
                // The callbacks of this request switch to the UI thread themselves before touching
                // dialogs or the player.
                HttpAPI.getInstance().playVideoPost("?ver=1.0.2&platform=android&appkey=YOUR_APP_KEY", map, ParsedVideoUrlList.class, sign + "", s + "", new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int errno, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String data, String message) {

                        Log.e("fsdaf", data + "");

                        // Second channel reply: the decoded stream list as JSON text, parsed with
                        // the Gson instance created above.
                        MethodChannel.Result result = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object result) {
                                final ParsedVideoUrlList data = gson.fromJson(result.toString(), ParsedVideoUrlList.class);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();

                                        try {

                                            // An empty or missing item list ends with a "failed to
                                            // get video" toast; any exception while setting up is
                                            // only printed.
                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {

                                                String url = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> list = data.getItems();

                                                MyLog.d("TEST----hahahahh");
                                                // The loop takes the first item with a non-empty
                                                // media URL whose resolution, media resolution or
                                                // name is any of FHD, SHD, HD or SD, in list order,
                                                // not the best one. Example: items [SD urlA, FHD
                                                // urlB] give urlA. If none match, url stays empty.
                                                for (ParsedVideoUrlList.VideoPlayItem item : list) {

                                                    if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                        continue;
                                                    }

                                                    if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                        url = item.getMediaUrl();
                                                        break;
                                                    } else if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                        url = item.getMediaUrl();
                                                        break;
                                                    } else if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                        url = item.getMediaUrl();
                                                        break;
                                                    } else if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                        url = item.getMediaUrl();
                                                        break;
                                                    }
                                                }

                                                MyLog.d("TEST----realPlayUrl:" + url + ";source:" + source);


                                                // Headers come from the first item of the list, even
                                                // when a later item supplied the URL.
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {

                                                    Map<String, String> headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(),
                                                            new TypeToken<Map<String, String>>() {
                                                            }.getType());

                                                    MyLog.d("TEST----headers 0:" + headers);

                                                    if (headers != null) {

                                                        LinkedHashMap<String, String> mapHeadData = new LinkedHashMap<>();
                                                        App.getProxy(VideoDownloadDetailActivity.this).getProxyUrl(url);
                                                        mapHeadData.put("高清", url);

                                                        JZDataSource jzDataSource = new JZDataSource(mapHeadData, title);
                                                        jzDataSource.looping = true;
                                                        jzDataSource.currentUrlIndex = 0;

                                                        jzDataSource.headerMap.putAll(headers);

                                                        MyLog.d("TEST----headers 1:" + headers);

                                                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清",url);
                                                        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                                                        switchVideoModels.add(switchVideoModel);

                                                        // With headers, the player is set up through a
                                                        // one-entry quality list so that the headers are
                                                        // sent with the stream request.
                                                        videoplayer.getCurrentPlayer().setUp(switchVideoModels, title,headers);


                                                    } else {

                                                        videoplayer.getCurrentPlayer().setUp(url, title);
                                                    }
                                                } else {

                                                    videoplayer.getCurrentPlayer().setUp(url, title);
                                                }

                                                // Recorded before starting so currentMovieTitle and
                                                // currentMovieUrl match what plays.
                                                setCurrentMovieInfo(url, title);

                                                videoplayer.getCurrentPlayer().getStartButton().performClick();


                                            } else {

                                                showToast("获取视频失败");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });


                            }

                            // Errors and missing implementations of the "url" method are ignored,
                            // so a failure there ends the flow without a message.
                            @Override
                            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };

                        // Flutter platform channels must be called from the main thread, and this
                        // HTTP callback may run elsewhere, so the call is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                String c = null;
                                try {
                                    // Same field layout as the first signed string, with different
                                    // fixed fields and the raw server response in the last
                                    // position.
                                    c = playUrl + "|" + s + "|1.0.2|" + getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|asdf|bcxvb|" + data;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }


                                methodChannelPlugin.invokeMethod("url", c, result);


                            }
                        });


                    }

                    @Override
                    public void onException(Exception ex) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ex.printStackTrace();
                                dismissLoadingDialog();
                            }
                        });
                    }
                });


            }


            // Errors of the "sign" method close the dialog and show a toast.
            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                dismissLoadingDialog();
                showToast("获取视频失败");
            }

            @Override
            public void notImplemented() {
            }
        };

        // Starts the chain; everything after this runs from the channel reply.
        methodChannelPlugin.invokeMethod("sign", c, result);

    }

    /**
     * Marks the video as favourite; the flag and icon change only on server success, and errors
     * are toasted or printed.
     */
    private void favor() {

        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService()
                .favor(Long.parseLong(videoId))
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();

                        isFavor = true;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.playvertical_like_click)).into(ivFavor);

                    }

                    @Override
                    protected void onFail(int errcode, String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Removes the favourite; unlike favor, the id is sent as the raw string. The flag and icon
     * change only on success.
     */
    private void cancelFavor() {

        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }

        HttpApiServiceProvider.getInstance().provideApiService()
                .cancelFavor(videoId)
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();

                        isFavor = false;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
                    }

                    @Override
                    protected void onFail(int errcode, String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        try {
            // Leaving window fullscreen takes priority over closing the activity; any exception
            // from either step is printed and swallowed.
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
        // onPause already runs on the main thread, so this posts the pause to run after onPause
        // returns rather than immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GSYVideoManager.onPause();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the share side panel if one was built, so it does not outlive the visible
        // screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Both steps are wrapped together; if unregistering throws, releaseAllVideos is
            // skipped and the exception is ignored. releaseAllVideos acts on GSY's shared manager,
            // not just this screen's player.
            EventBus.getDefault().unregister(this);
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {

        }

    }

    /**
     * Portrait 选集中的按钮点击回调
     *
     * @param selectPos
     * @param item
     */
    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item) {

        MyLog.d("TEST-----selectPos-0:" + selectPos);

        // The parameter shadows the field, hence this.selectPos. The selection fields are updated
        // before setItem so a later history save matches the new episode.
        this.selectPos = selectPos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();

        setItem(item);

    }

    /**
     * 全屏 选集中的按钮点击回调
     *
     * @param item
     * @param selectPos
     */
    @Override
    public void onBtnClickFullScreen(VideoDetailPlay item, int selectPos) {

        MyLog.d("TEST-----selectPos-onBtnClickFullScreen:" + selectPos);

        // Sources below 100 are played straight from their URL; others go through getRealPlayUrl.
        // The title suffix is 1-based, for example selectPos 4 adds " 第5集".
        this.selectPos = selectPos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();

        if (item.getSource() < 100) {
            videoplayer.getCurrentPlayer().setUp(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");

            setCurrentMovieInfo(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");
            videoplayer.getCurrentPlayer().getStartButton().performClick();

        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());

            getRealPlayUrl(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");

        }

    }

    @OnClick(R.id.layout_back)
    @Override
    public void onClickBack() {
        // finish is overridden below, so this saves history before the screen actually closes.
        finish();
    }

    @OnClick({R.id.tv_desc, R.id.tv_brief})
    public void onClickDesc() {

        // Opens the detail sheet with whatever videoDetailData holds at that moment.
        ViewVideoDetailFragment fragment = ViewVideoDetailFragment.newInstance(videoDetailData);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "ViewVideoDetailFragment");
        transaction.commitAllowingStateLoss();

    }

    @OnClick({R.id.iv_favor})
    public void onClickFavor() {
        // Signed-out users are sent to login instead of toggling; signed-in users toggle according
        // to isFavor.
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

    @OnClick({R.id.iv_download})
    public void onClickDownload() {

        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(this);
        }
    }

    @OnClick({R.id.tv_share, R.id.iv_share})
    public void onClickShare() {
        // videoName is filled only by setData, so sharing before the detail has loaded shows a
        // toast and stops.
        if (TextUtils.isEmpty(videoName)) {
            ToastManager.showToast("没有获取到视频信息");
            return;
        }

        final UMImage image = new UMImage(this, videoImg);

        UMWeb web = new UMWeb("https://share.example");
        web.setTitle(videoName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("示例视频-高清影视大全");//描述

        // Opens the share board limited to the WEIXIN and WEIXIN_CIRCLE targets; a result shows a
        // toast and calls ImageUtil.shareCallback(4), a cancel only shows a toast, and errors are
        // ignored.
        new ShareAction(VideoDownloadDetailActivity.this)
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

    @OnClick(R.id.tv_more)
    public void onClickItemMore() {
        SelectVideoItemFragment fragment = SelectVideoItemFragment
                .newInstance(selectPos, (ArrayList<VideoDetailPlay>) playAdapter.getPlays(), noJiTitle + " 第" + (selectPos + 1) + "集");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "SelectVideoItemFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Under the greenrobot EventBus naming rule, a method called onEventMainThread receives
     * VideoPlayEvent1 posts on the main thread while this activity is registered. It follows the
     * same direct-or-resolved split as the episode button handlers.
     */
    public void onEventMainThread(final VideoPlayEvent1 play) {

        MyLog.d("TEST-----selectPos-1:" + play.selectPos);
        if (play != null) {

            VideoDetailPlay item = play.play;
            selectPos = play.selectPos;
            selectPlayUrl = item.getPlayUrl();
            selectSource = item.getSource();

            if (item.getSource() < 100) {
                videoplayer.getCurrentPlayer().setUp(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");

                setCurrentMovieInfo(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");
                videoplayer.getCurrentPlayer().getStartButton().performClick();

            } else {
                getRealPlayUrl(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");
            }

        }
    }


    @Override
    public void onContentClick(VideoDetailComment comment) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the generated dispatcher, which calls showInit, the rationale or the
        // denied handlers as appropriate.
        VideoDownloadDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only once location and audio permissions are granted. It builds a one-entry episode
     * list with a fixed id and the video id of the first downloaded episode, so downloadMoviePlays
     * must hold at least one entry, then opens the search activity with the local path, bare
     * title, source and current index.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO})
    void showInit() {
        ArrayList<VideoDetailPlay>  videoDetailPlays = new ArrayList<>();
        VideoDetailPlay videoDetailPlay = new VideoDetailPlay();
        videoDetailPlay.setVideoId(downloadMoviePlays.get(0).getVideoId());
        videoDetailPlay.setId(-188L);
        videoDetailPlays.add(videoDetailPlay);

        IntentManager.start2SearchTVActivity(this, downloadPath, noJiTitle, String.valueOf(source),videoDetailPlays, selectPos);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO})
    void showRationaleForInit(final PermissionRequest request) {
        // Lists only the permission groups still missing, so the rationale dialog explains just
        // what the request will ask for; the dialog receives the request to proceed or cancel it.
        List<PermissionGroup> list = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            list.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp)
                    , getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            list.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc)
                    , getResources().getString(R.string.str_permission_loc_desc)));
        }
        PermissionGuardDialogUtil.showRationaleDialog(this, request, list);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO})
    void onInitDenied() {
        // Asks again right away, so a plain denial brings the request back until the user grants
        // it or chooses never to be asked again.
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO})
    void onInitNeverAskAgain() {

        // Same missing-group list as the rationale, shown in a dialog for permissions the system
        // will no longer prompt for.
        List<PermissionGroup> list = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            list.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp)
                    , getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            list.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc)
                    , getResources().getString(R.string.str_permission_loc_desc)));
        }
        PermissionGuardDialogUtil.showNeverAskAgainDialog(this, list);
    }

    private void setCurrentMovieInfo(String url, String title) {
        currentMovieTitle = title;
        currentMovieUrl = url;
    }

    @Override
    public void onShareClick(int type) {
        // Type 0 opens the share board; any other value opens a side panel 150 dp wide and full
        // screen high whose two buttons reach onClick(View) and then startShare.
        if (type == 0) {
            onClickShare();
        } else {
            final MyPopupWindow mWindow = new MyPopupWindow(this);
            int width = DisplayUtil.dip2px(this, 150);
            int height = DisplayUtil.getScreenHeight(this);
            mWindow.inflaterLayoutRight(R.layout.window_play_share, R.id.layout_root, width, height, 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });

            TextView tvShareWx = (TextView) mWindow.view.findViewById(R.id.tv_share_wx);
            TextView tvShareWxc = (TextView) mWindow.view.findViewById(R.id.tv_share_wxc);
            tvShareWx.setOnClickListener(this);
            tvShareWxc.setOnClickListener(this);
        }
    }

    @Override
    public void onScreenTv() {
        // Goes through the permission dispatcher, which calls showInit directly when the
        // permissions are already held.
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    /**
     * 本地播放下一集
     */
    @Override
    public void onNextMovie() {

        // Plays the downloaded episode that follows selectPos in downloadMoviePlays. If no entry
        // has jishu equal to selectPos, currentPosition stays 0 and the second stored entry plays.
        // Example: jishus [0, 1, 3] with selectPos 1 give index 1, so jishu 3 plays as "第4集".
        if (downloadMoviePlays == null || downloadMoviePlays.size() == 0){
            ToastManager.showToast("本地视频没有下一集了");
            return;
        }

        // A new episode starts a fresh screen-change log, as in startNewMovie.
        stringBuffer = new StringBuffer();

        MyLog.d("TEST---currentjishu:"+selectPos);

        int currentPosition = 0;

        for (int i = 0; i < downloadMoviePlays.size(); i++) {
            DownloadMoviePlay item = downloadMoviePlays.get(i);
            if (item.getJishu() == selectPos) {
                currentPosition = i;
                break;
            }
        }


        MyLog.d("TEST---currentPosition:"+currentPosition);

        // The last entry has no successor, so it ends with the same toast as an empty list.
        if (currentPosition < downloadMoviePlays.size()-1) {

            DownloadMoviePlay play = downloadMoviePlays.get(currentPosition+1);
            selectPos = play.getJishu();
            selectPlayUrl = play.getFilePath();
            selectSource = play.getSource();
            currentDownloadMoviePlay = play;
            title = videoDetailData.getTitle() + " 第" + (selectPos+1) + "集";
            ToastManager.showToast(title);

            // The local file is played through a loopback HTTP address, which also marks it for
            // the repair path in onSourceError.
            downloadPath = createLocalHttpUrl(play.getFilePath());
            selectPlayUrl = downloadPath;
            MyLog.d("TEST----33333:"+downloadPath);

            videoplayer.getCurrentPlayer().setUp(downloadPath, title);
            videoplayer.getCurrentPlayer().getStartButton().performClick();

        } else {

            ToastManager.showToast("本地视频没有下一集了");

        }
    }

    public String createLocalHttpUrl(String path) {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();

        String filePath;
        if (null != scheme) {
            filePath = uri.toString();
        } else {
            filePath = uri.getPath();
        }

        if (null != filePath) {
            // Keeps the folder including the trailing slash; a path without any slash gives an
            // empty string, since lastIndexOf returns -1.
            filesDir = filePath.substring(0, filePath.lastIndexOf("/") + 1);
            AppUtil.getLocalIpStr(this);
            return String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, filePath);

        }

        return null;
    }


    @Override
    public void onSelectPlayClick() {

        // Local playback offers no episode picker here; episodes change through onNextMovie
        // instead.
        ToastManager.showToast("本地缓存视频无法选集");

    }

    /**
     * Speed popup, built on first use and re-shown afterwards; selectSpeedAdapter exists only once
     * it has been built.
     */
    MyPopupWindow speedWindow=null;

    @Override
    public void onSpeedClick(int currentIdx) {
        // The first call builds the window with seven speeds at indices 0 to 6, from 0.5X to 2.0X,
        // marking currentIdx; later calls only re-show it from the right at a third of the screen
        // width, keeping the old highlight.
        if(speedWindow==null){
            speedWindow=new MyPopupWindow(this);
            speedWindow.inflaterLayoutLeft(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            RecyclerView recyclerView=speedWindow.view.findViewById(R.id.recycleView);
            TextView textView=speedWindow.view.findViewById(R.id.tv_name);
            textView.setText("画面");
            LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            recyclerView.setLayoutManager(manager);
            ArrayList<Speed> speeds = new ArrayList<>();
            speeds.add(new Speed(0,"0.5X"));
            speeds.add(new Speed(1,"0.75X"));
            speeds.add(new Speed(2,"1.0X"));
            speeds.add(new Speed(3,"1.25X"));
            speeds.add(new Speed(4,"1.5X"));
            speeds.add(new Speed(5,"1.75X"));
            // The index, not the factor, is what onSpeedClick(Speed) passes to setSpeed, so this
            // order must match the player's own speed table; index 2 is 1.0X.
            speeds.add(new Speed(6,"2.0X"));

            selectSpeedAdapter = new SelectSpeedAdapter(this, speeds, currentIdx);
            selectSpeedAdapter.setItemClickListener(this);
            recyclerView.setAdapter(selectSpeedAdapter);

            RelativeLayout relativeLayout=speedWindow.view.findViewById(R.id.layout_select);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(speedWindow!=null){
                        speedWindow.dismiss();
                    }
                }
            });

        }else {
            speedWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this)/3, DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {
                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }

    }

    @Override
    public void onSpeedClick(Speed speed) {
        // The window is closed first; the speed and the highlight update afterwards, and any
        // exception is printed.
        if (speedWindow != null) {
            speedWindow.dismiss();
        }
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setSpeed(speed.getPosition());
                selectSpeedAdapter.setCurrendPos(speed.getPosition());
                selectSpeedAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SelectSpeedAdapter ratioAdapter;
    MyPopupWindow ratioWindow;

    @Override
    public void onRatioClick(int position) {
        // Same lazy pattern as the speed window, with five display modes at indices 0 to 4 handled
        // by an inline listener rather than this activity.
        if(ratioWindow==null){
            ratioWindow=new MyPopupWindow(this);
            ratioWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            RecyclerView recyclerView=ratioWindow.view.findViewById(R.id.recycleView);
            RelativeLayout relativeLayout=ratioWindow.view.findViewById(R.id.layout_select);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratioWindow.dismiss();
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            recyclerView.setLayoutManager(manager);
            ArrayList<Speed> speeds = new ArrayList<>();
            speeds .add(new Speed(0,"自适应"));
            speeds.add(new Speed(1,"拉伸"));
            speeds.add(new Speed(2,"铺满"));
            speeds.add(new Speed(3,"16:9"));
            speeds.add(new Speed(4,"4:3"));

            ratioAdapter = new SelectSpeedAdapter(this, speeds, position);
            ratioAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed speed) {
                    videoplayer.getCurrentPlayer().setRatio(speed.getPosition());
                    ratioAdapter.setCurrendPos(speed.getPosition());
                    ratioAdapter.notifyDataSetChanged();
                    if(ratioWindow!=null){
                        ratioWindow.dismiss();
                    }
                }
            });
            recyclerView.setAdapter(ratioAdapter);
        }else {
            ratioWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this)/3, DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {
                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }
    }
    @Override
    public void onMoreClick() {

        // In fullscreen a side panel is used; otherwise the dialog fragment is created once and
        // then refreshed with the current speed, ratio and favourite state before each show.
        if(videoplayer.isIfCurrentIsFullscreen()){
            showFunctionWindow();
        }else {
            if (videoSelectDialogFragment == null) {
                videoSelectDialogFragment = VideoSelectDialogFragment.newInstance(videoplayer.getCurrentSpeedIndex(), videoplayer.getCurrentRatioIndex(),isFavor,true);
                videoSelectDialogFragment.setOnVideoFunctionSelectListener(this);
                videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");
            } else {
                videoSelectDialogFragment.setMyData(videoplayer.getCurrentSpeedIndex(), videoplayer.getCurrentRatioIndex(),isFavor);
                videoSelectDialogFragment.show(getSupportFragmentManager(), "videoFunction");
            }
        }
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onSleep() {

    }

    /**
     * The first call builds the panel with speed, size and engine rows, each preselected from the
     * player, and hides the engine, download and like rows. Later calls only show it again.
     */
    private void showFunctionWindow() {
        if (functionWindow == null) {
            functionWindow = new MyPopupWindow(this);
            functionWindow.inflaterLayoutRight(R.layout.window_playcross_function, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            LinearLayout linearLayout = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_playcross_function);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    functionWindow.dismiss();
                }
            });

            ivWindowLike = (ImageView) functionWindow.view.findViewById(R.id.iv_window_video_select_like);

            RecyclerView recycleViewSpeed = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_speed);
            LinearLayoutManager managerSpeed = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycleViewSpeed.setLayoutManager(managerSpeed);
            ArrayList<String> speed = new ArrayList<>();
            speed.add("0.5");
            speed.add("0.75");
            speed.add("1.0");
            speed.add("1.25");
            speed.add("1.5");
            speed.add("1.75");
            speed.add("2.0");
            // Seven speeds in the same order as the speed popup, so a row position is the player's
            // speed index.
            videoPlayCrossFunctionSpeedAdapter = new VideoPlayCrossFunctionAdapter(speed);
            //建议 speed 与 videoplay中保持一致，保证恢复默认值的时候的正确性
            videoPlayCrossFunctionSpeedAdapter.setSelectPos(videoplayer.getCurrentSpeedIndex());
            videoPlayCrossFunctionSpeedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    videoplayer.getCurrentPlayer().setSpeed(position);
                    videoPlayCrossFunctionSpeedAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSpeedAdapter.notifyDataSetChanged();
                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recycleViewSpeed.setAdapter(videoPlayCrossFunctionSpeedAdapter);

            //rv_dialogfragment_video_size
            RecyclerView recycleViewSize = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_size);
            LinearLayoutManager managerSize = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycleViewSize.setLayoutManager(managerSize);
            ArrayList<String> size = new ArrayList<>();
            size.add("原始");
            size.add("拉伸");
            size.add("填充");
            size.add("16:9");
            size.add("4:3");
            // Five size modes; a row position goes straight to setRatio, so this order must match
            // the player's ratio table.
            videoPlayCrossFunctionSizeAdapter = new VideoPlayCrossFunctionAdapter(size);
            //建议 size 与 videoplay中保持一致，保证恢复默认值的时候的正确性
            videoPlayCrossFunctionSizeAdapter.setSelectPos(videoplayer.getCurrentRatioIndex());
            videoPlayCrossFunctionSizeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    videoplayer.getCurrentPlayer().setRatio(position);
                    videoPlayCrossFunctionSizeAdapter.setSelectPos(position);
                    videoPlayCrossFunctionSizeAdapter.notifyDataSetChanged();

                    if (functionWindow != null) {
                        functionWindow.dismiss();
                    }
                }
            });
            recycleViewSize.setAdapter(videoPlayCrossFunctionSizeAdapter);

            //rv_dialogfragment_video_core
            RecyclerView recycleViewCore = (RecyclerView) functionWindow.view.findViewById(R.id.rv_dialogfragment_video_core);
            TextView tvCore = functionWindow.view.findViewById(R.id.tv_core);
            LinearLayoutManager managerCore = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            recycleViewCore.setLayoutManager(managerCore);
            ArrayList<String> core = new ArrayList<>();
            core.add("内核1");
            videoPlayCrossFunctionCoreAdapter = new VideoPlayCrossFunctionAdapter(core);

            // Compares the class names of the current manager and Exo's, marking row 0 for Exo and
            // 1 for anything else.
            if (PlayerFactory.getPlayManager().getClass().toString().equals(Exo2PlayerManager.class.toString())) {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(0);
            } else {
                videoPlayCrossFunctionCoreAdapter.setSelectPos(1);
            }

            videoPlayCrossFunctionCoreAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                }
            });
            recycleViewCore.setAdapter(videoPlayCrossFunctionCoreAdapter);

            recycleViewCore.setVisibility(View.GONE);
            tvCore.setVisibility(View.GONE);

            LinearLayout llDownload = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_video_select_download);
            LinearLayout llLike = (LinearLayout) functionWindow.view.findViewById(R.id.ll_window_video_select_like);
            llDownload.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);

        } else {
            functionWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3, DisplayUtil.getScreenHeight(this), 0,
                    new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {
                        }
                    },
                    new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }
    }

    @Override
    public void onBack(boolean isFullScreen) {
        MyLog.d("TEST1----onBack:" + stringBuffer.toString());
        String log = stringBuffer.toString();
        // Outside fullscreen the back action closes the activity, which saves history; in
        // fullscreen nothing happens here.
        if (!isFullScreen) {
            finish();
        }
    }

    /**
     * Mirrors the three Rx subscriber events so callers can continue after the history save on the
     * main thread.
     */
    private interface SaveMovieCallback {
        void onNext(HistoryMovie movie);

        void onCompleted();

        void onError();
    }

    /**
     * Builds a history record from the current fields on an I/O thread and saves
     * it, then reports on the main thread. With an empty selectPlayUrl nothing runs and no
     * callback fires, so callers that must continue check that field themselves, as finish does.
     */
    private void saveHistoryMovie(SaveMovieCallback callback) {

        if (!TextUtils.isEmpty(selectPlayUrl)) {

            Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
                @Override
                public void call(Subscriber<? super HistoryMovie> subscriber) {
                    HistoryMovie dbmovie = new HistoryMovie();

                    dbmovie.setVideoId(videoId);
                    dbmovie.setTitle(videoDetailData.getTitle());
                    dbmovie.setImgUrl(videoDetailData.getImgUrl());
                    dbmovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    dbmovie.setUserId(AppInfoSPManager.getInstance().getUserId());

                    // selectPos is 0-based, the same convention startPlayLocalMovie compares
                    // against getLastViewJi.
                    dbmovie.setLastViewJi(selectPos); // 实际第几集

                    MyLog.d("TEST---ji:" + selectPos);

                    dbmovie.setLastPlayUrl(selectPlayUrl);
                    dbmovie.setSource(selectSource);

                    // Position fields are filled only when the player reports a non-zero duration,
                    // so no progress is computed from an empty total.
                    if (videoplayer != null && videoplayer.getGSYVideoManager() != null && videoplayer.getGSYVideoManager().getDuration() != 0) {
                        if (videoplayer != null && videoplayer.getGSYVideoManager() != null) {
                            MyLog.d("TEST--currentposion:" + videoplayer.getGSYVideoManager().getCurrentPosition());
                            MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoplayer.getGSYVideoManager().getCurrentPosition()));
                            dbmovie.setLastViewTime(videoplayer.getGSYVideoManager().getCurrentPosition());
                            dbmovie.setTotalTime(videoplayer.getGSYVideoManager().getDuration());

                            MyLog.d("TEST---dbmovie.setLastViewTime:" + dbmovie.getLastViewTime());

                            // Also stores position, total and percentage on the download record;
                            // if currentDownloadMoviePlay is null the exception is printed and the
                            // history record is still saved.
                            try {
                                currentDownloadMoviePlay.setLastViewTime(videoplayer.getGSYVideoManager().getCurrentPosition());
                                currentDownloadMoviePlay.setVideoTotalTime(videoplayer.getGSYVideoManager().getDuration());


                                float viewProgressFloat  = ((float) videoplayer.getGSYVideoManager().getCurrentPosition()) / videoplayer.getGSYVideoManager().getDuration();


                                MyLog.d("TEST--viewProgressProgress:" + viewProgressFloat);


                                // Truncates to a whole percent. Example: 30000 of 120000 ms gives
                                // 0.25 and so 25; 0.999 gives 99.
                                int viewProgress = (int)(100 * viewProgressFloat);

                                MyLog.d("TEST--viewProgress:" + viewProgress);

                                currentDownloadMoviePlay.setLastViewProgress(viewProgress);

                                MyLog.d("TEST--currentDownloadMoviePlay getLastViewTime:" + currentDownloadMoviePlay.getLastViewTime());
                                MyLog.d("TEST--currentDownloadMoviePlay getVideoTotalTime:" + currentDownloadMoviePlay.getVideoTotalTime());
                                MyLog.d("TEST--currentDownloadMoviePlay getLastViewProgress:" + currentDownloadMoviePlay.getLastViewProgress());

                                DownloadMovieService.getInstance().updateDownloadMovieState(currentDownloadMoviePlay);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }

                    // Saved in every case, with or without the position fields.
                    MovieService.getInstance().saveMovie(dbmovie);

                    // Only onNext is emitted; onCompleted is never called by this block.
                    subscriber.onNext(dbmovie);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    });
        }
    }

    @Override
    public void onDownloadClick() {

    }

    @Override
    public void onLikeClick() {

    }

    @Override
    public void onSpeedSelect(int speed) {

        // Applies the speed chosen in the dialog fragment; the highlight update needs
        // selectSpeedAdapter, which exists only after the speed popup was built, and any exception
        // is ignored.
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setSpeed(speed);
                selectSpeedAdapter.setCurrendPos(speed);
                selectSpeedAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onCoreSelect(int position) {

        try {
            if (videoplayer != null) {
                // Position 0 selects Exo and 1 Ijk; any other value keeps the current engine but
                // still restarts.
                switch (position) {
                    case 0:
                        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                        break;
                    case 1:
                        PlayerFactory.setPlayManager(IjkPlayerManager.class);
                        break;
                }

                // The position is read before restarting, so playback resumes at the same point
                // with the new engine.
                long videoSeekTime = videoplayer.getGSYVideoManager().getCurrentPosition();
                videoplayer.onVideoResume();
                videoplayer.getCurrentPlayer().setSeekOnStart(videoSeekTime);
                videoplayer.startPlayLogic();
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onSizeSelect(int position) {

        // Applies the display mode chosen in the dialog; the highlight needs ratioAdapter from the
        // ratio popup, and any exception is ignored.
        try {
            if (videoplayer != null) {
                videoplayer.getCurrentPlayer().setRatio(position);
                ratioAdapter.setCurrendPos(position);
                ratioAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Log of screen modes reported by onScreenChangge, each followed by a dash, for example
     * "1-0-"; onBack only writes it to the debug log.
     */
    StringBuffer stringBuffer = new StringBuffer("");

    @Override
    public void onScreenChangge(int screen) {
        stringBuffer.append(screen + "-");
    }

    /**
     * Folder of the last file turned into a loopback address by createLocalHttpUrl, with a
     * trailing slash.
     */
    public String filesDir = null;

    @Override
    public void finish() {
        MyLog.d("TEST---this.selectPlayUrl:" + selectPlayUrl);
        // Closing waits for the background history save; only onNext posts the refresh events for
        // the history and downloaded lists, and every callback ends with the real finish. Without
        // a selected episode it closes at once.
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            saveHistoryMovie(new SaveMovieCallback() {
                @Override
                public void onNext(HistoryMovie movie) {
                    EventBus.getDefault().post(new RefreshHistoryEvent(movie));
                    EventBus.getDefault().post(new RefreshDownloadedEvent());
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onCompleted() {
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onError() {
                    VideoDownloadDetailActivity.super.finish();
                }
            });

        } else {
            super.finish();
        }
    }

    @Override
    public void startPlay() {
        MyLog.d("TEST-----startPlay method lastViewTime:"+lastViewTime);
        // Consumes the resume position once per load: after setSeekOnStart it becomes -1, so a
        // restart of the same episode starts from the beginning.
        if (videoplayer != null && videoplayer.getGSYVideoManager() != null && lastViewTime > 0){
            try {
                MyLog.d("TEST-----seekToHistory:"+lastViewTime);
                videoplayer.getCurrentPlayer().setSeekOnStart(lastViewTime);
                lastViewTime = -1;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Direct sources below 100 use title unchanged, while resolved ones append the 1-based episode
     * suffix.
     */
    private void setItem(VideoDetailPlay item) {

        if (item.getSource() < 100) {
            videoplayer.getCurrentPlayer().setUp(item.getPlayUrl(), title);

            setCurrentMovieInfo(item.getPlayUrl(), title);
            videoplayer.getCurrentPlayer().getStartButton().performClick();


        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());

            getRealPlayUrl(item.getPlayUrl(), noJiTitle + " 第" + (selectPos + 1) + "集");

        }

    }

    @OnClick(R.id.tv_more_recommend)
    public void onMoreRecommendClicked() {
        // Opens the full recommendation screen with a fixed heading and this video's id.
        IntentManager.start2RecommendDetailActivity(this,"猜你喜欢",videoId);
    }

    @Override
    public void onClick(View v) {
        // Buttons of the share side panel built in onShareClick.
        switch (v.getId()){
            case R.id.tv_share_wx:
                startShare(0);
                break;
            case R.id.tv_share_wxc:
                startShare(1);
                break;
        }

    }

    /**
     * Shares straight to one target without a picker: 0 for WEIXIN, any other value for
     * WEIXIN_CIRCLE, with the same result handling as onClickShare.
     */
    private void startShare(int type) {
        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
        if(type==0){
            shareMedia = SHARE_MEDIA.WEIXIN;
        }else {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }

        final UMImage image = new UMImage(this, videoImg);

        UMWeb web = new UMWeb("https://share.example");
        web.setTitle(videoName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("示例视频-高清影视大全");//描述

        new ShareAction(VideoDownloadDetailActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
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

    @Override
    public void onBtnClick(VideoDetailPlay play, int pos) {
        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + play.getSource());

        selectPos = pos;
        selectPlayUrl = play.getPlayUrl();
        selectSource = play.getSource();
        // Unlike the other episode handlers this also overwrites source, which then decides the
        // branch below and what showInit passes on.
        source = play.getSource();



        if (source < 100) {
            videoplayer.getCurrentPlayer().setUp(play.getPlayUrl(), noJiTitle + " 第" + (pos + 1) + "集");
            setCurrentMovieInfo(play.getPlayUrl(), noJiTitle + " 第" + (pos + 1) + "集");
            videoplayer.getCurrentPlayer().getStartButton().performClick();


        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + play.getPlayUrl());

            getRealPlayUrl(play.getPlayUrl(), noJiTitle + " 第" + (pos + 1) + "集");
        }
    }

    /**
     * Limits the playlist repair in onSourceError to one attempt per activity instance; nothing
     * resets it.
     */
    private boolean isRepair = false;

    /**
     * 播放源错误时，修复播放错误
     * 将原m3u8文件中#EXT-X-KEY行的,IV=null去掉
     */
    @Override
    public void onSourceError() {
        MyLog.d("TEST-----real downloadPath;"+downloadPath+";flag:"+downloadPath.contains("127.0.0.1"));
        if (downloadPath.contains("127.0.0.1") && !isRepair){
            MyLog.d("TEST---hahahddddd");
            isRepair = true;

            showLoadingDialog("播放失败,正在尝试修复");
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    Uri url = Uri.parse(downloadPath);
                    String path = url.getPath();
                    MyLog.d("TEST---path:"+path);
                    try {
                        File oldFile = new File(path);

                        File newFile = new File(path+".m3u8");
                        // An existing temporary file from an earlier attempt is reused and
                        // truncated by the FileOutputStream below.
                        if (!newFile.exists()){
                            newFile.createNewFile();
                        }

                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(oldFile)));
                        FileOutputStream fos = new FileOutputStream(newFile);

                        String line;
                        while ((line = br.readLine()) != null){
                            if (line.startsWith("#EXT-X-KEY")) {
                                line = line.replace(",IV=null", "");
                            }

                            MyLog.d("TEST----line:"+line);
                            fos.write(line.concat("\r\n").getBytes(Charset.forName("UTF-8")));
                        }

                        fos.flush();
                        br.close();
                        fos.close();

                        // Delete then rename keeps the original path, so the unchanged
                        // downloadPath can be set up again afterwards.
                        oldFile.delete();
                        newFile.renameTo((new File(path)));

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Emitted even when the copy threw, so playback is retried whether or not the
                    // file was rewritten.
                    subscriber.onNext(0);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(Integer count) {
                            dismissLoadingDialog();

                            // Replays the same address, now served from the rewritten file.
                            videoplayer.getCurrentPlayer().setUp(downloadPath, title);
                            videoplayer.getCurrentPlayer().getStartButton().performClick();
                        }
                    });
        }
    }

    /**
     * Applies a fixed light theme to the page background, texts and favourite icon; it runs at the
     * end of initUI and so again on every new intent.
     */
    public void initThemeUi() {

        layoutRoot.setBackgroundColor(getResources().getColor(R.color.white));


        tvName.setTextColor(getResources().getColor(R.color.black));

        tvDesc.setTextColor(Color.parseColor("#888796"));


        ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_like));


        tvBrief.setTextColor(Color.parseColor("#888796"));
        tvTitle.setTextColor(Color.parseColor("#000000"));
        tvRecommend.setTextColor(Color.parseColor("#000000"));
    }

    //图片目录
    private static String rootPath;

    /**
     * Download record of the episode started by startPlayLocalMovie or onNextMovie; saveHistoryMovie writes the
     * viewing progress back to it.
     */
    private DownloadMoviePlay currentDownloadMoviePlay;
}
