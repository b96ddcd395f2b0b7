/*
 * Shows a full-height bottom sheet that lists a video's episodes in a five-column grid and queues
 * downloads, either for one tapped episode or for every episode not yet downloaded. Episodes whose
 * source is below 100 go straight to an HTTP probe of their play URL; episodes with higher sources
 * first get a signature and a resolved media URL through two Flutter method-channel calls around a
 * signed API request. The probe reads the start of the playlist, follows nested playlists one hop
 * at a time, flags encrypted streams and then hands a DownloadInfo to DownloadService. Batch
 * downloading moves forward one episode per DownloadNextEvent on EventBus, and RefreshDataEvent
 * rebuilds the downloaded marks from stored records.
 */
package com.garvevia.tv.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.M3U8;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.task.DownloadTask;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.DownloadService;
import com.garvevia.tv.adapter.SelectVideoItemAdapterDownload;
import com.garvevia.tv.bean.DownloadInfo;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SelectPosition;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.event.DownloadNextEvent;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshDataEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpPlayServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.LoadingDialogUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.SpacesItemRightBottomDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SelectVideoItemDownloadFragment extends BottomSheetDialogFragment implements SelectVideoItemAdapterDownload.OnButtonClickListener {
    private View view;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private SelectVideoItemAdapterDownload adapter;
    private VideoDetail movie;
    /**
     * selectPos is the episode highlighted when the sheet opens; selectDownloadPos is the index of
     * the most recently queued episode and is copied into each DownloadInfo, staying -1 until
     * something is queued.
     */
    private int selectPos, selectDownloadPos = -1;
    private List<VideoDetailPlay> plays;
    /**
     * Holds plays serialized as a JSON array; handleIntent also stores it on movie through
     * setPlayJson.
     */
    private String jsonPlay;
    public static final int max_count = 5;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.layout_select_density)
    LinearLayout layoutSelectDensity;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_videoitem_download)
    RelativeLayout rlVideoitemDownload;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_videoitem_download_yihuancun)
    TextView tvVideoitemDownloadYihuancun;

    /**
     * The arguments live in a Bundle so they survive fragment re-creation; the episode list and
     * the VideoDetail are stored with putSerializable, so both must be serializable.
     */
    public static SelectVideoItemDownloadFragment newInstance(VideoDetail movie, int selectPostion, ArrayList<VideoDetailPlay> playList) {
        SelectVideoItemDownloadFragment fragment = new SelectVideoItemDownloadFragment();
        Bundle args = new Bundle();
        args.putInt("selectPos", selectPostion);
        args.putSerializable("plays", playList);
        args.putSerializable("movie", movie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so its window can take the bottom-slide animation
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;  //设置dialog底部弹出动画
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; the two onEventMainThread methods
        // receive events only between these calls.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置全屏高度显示
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material bottom-sheet container, and setting its height
            // to MATCH_PARENT lets the sheet cover the whole screen.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        // Posted to run after layout, when the root view already has its CoordinatorLayout parent
        // and the parent's behavior can be read.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                // The cast assumes the parent's layout behavior is a BottomSheetBehavior; the
                // field is then read by the drag callback.
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setHideable(false);    //设置弹框不消失
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                getActivity().getWindowManager().getDefaultDisplay();
                int screenHeight = DisplayUtil.getScreenHeight(getActivity());
                // With a peek height equal to the screen height, even the collapsed state shows
                // the sheet at full height.
                mBottomSheetBehavior.setPeekHeight(screenHeight);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from Aria stops the proxy classes from calling into this fragment once it
        // is destroyed.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_videoitem_download, container, false);
        // The views are bound first because initUI uses them, and handleIntent has to run before
        // initUI because initUI reads movie and plays.
        ButterKnife.bind(this, view);
        Aria.download(this).register();
        handleIntent();
        initUI();

        return view;
    }


    @BindView(R.id.view_videoitem_download_top)
    View viewVideoitemDownloadTop;
    @BindView(R.id.view_videoitem_download_bottom)
    View viewVideoitemDownloadBottom;
    private List<DownloadMoviePlay> dbDownloadMoviePlays;

    /**
     * 获取传递过来的数据
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
            movie = (VideoDetail) bundle.getSerializable("movie");
            // The TypeToken carries the generic list type so Gson serializes each element as a
            // VideoDetailPlay.
            Type t = new TypeToken<List<VideoDetailPlay>>() {
            }.getType();
            jsonPlay = new Gson().toJsonTree(plays, t).getAsJsonArray().toString();
            if (movie != null) {
                movie.setPlayJson(jsonPlay);
            }
        }
    }

    /**
     * Removes stale finished records, marks episodes that already have a stored record and builds
     * the grid and labels.
     */
    private void initUI() {
        layoutSelectDensity.setVisibility(View.GONE);
        MyLog.d("TEST-----initUI videoID:" + movie.getVideoId());
        // Stored download records for this video; a null result is treated as an empty list so the
        // loops below still run.
        dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
        if (dbDownloadMoviePlays == null) {
            dbDownloadMoviePlays = new ArrayList<>();
        }
        // An explicit iterator lets records be removed during the loop. The two checks split on
        // whether the file path is empty, so a record is removed at most once: state 2 with no
        // path, or state 2 with a path whose file is missing or empty, is deleted from storage and
        // from the list.
        Iterator<DownloadMoviePlay> stuIter = dbDownloadMoviePlays.iterator();
        while (stuIter.hasNext()) {
            DownloadMoviePlay downloadMoviePlay = stuIter.next();
            if (TextUtils.isEmpty(downloadMoviePlay.getFilePath()) && downloadMoviePlay.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);
                stuIter.remove();
            }

            if (!TextUtils.isEmpty(downloadMoviePlay.getFilePath()) && downloadMoviePlay.getDownloadState() == 2) {
                String filePath = downloadMoviePlay.getFilePath();
                File file = new File(filePath);
                if (!file.exists() || file.length() <= 0) {
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);
                    stuIter.remove();
                }
            }
        }
        MyLog.d("TEST---dbDownloadMoviePlays size:" + dbDownloadMoviePlays.size());
        // Five episodes per row, with a 10 dp gap converted to pixels for the decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(), 10)));
        // Clears each episode's selected flag and sets its download flag when a stored record's
        // getJishu equals the episode index. For example, records with jishu 0 and 3 mark plays[0]
        // and plays[3]. Download flags already set in the incoming list are not cleared here,
        // unlike in the RefreshDataEvent handler.
        for (int i = 0; i < plays.size(); i++) {
            plays.get(i).setSelected(0);
            for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                    plays.get(i).setDownload(1);
                }
            }
        }
        // selectPos has to be a valid index into plays.
        plays.get(selectPos).setSelected(1);

        adapter = new SelectVideoItemAdapterDownload(getActivity(), plays);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Shows the number of stored records left after pruning; queuing an episode later replaces
        // it with the size of downloadPlaysNew.
        tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
        // Builds the free-space line from AppUtil.getAvailableSize in gigabytes, with the number
        // in red; the refresh handler rebuilds it in blue.
        Spanned spanned = Html.fromHtml("<font color='#999999'>剩余</font><font color='#FA414A'>&nbsp;"
                + AppUtil.getAvailableSize()
                + "&nbsp;G </font><font color='#999999'>可用</font>");
        tvSpace.setText(spanned);
        initThemeUi();
    }


    /**
     * Queues one tapped episode. isDownloadAll is cleared so this check does not advance a batch,
     * and its loading dialog is closed once the probe finishes. Unlike the batch path, the
     * episode's download flag is not set here.
     */
    @Override
    public void onBtnClick(int pos, VideoDetailPlay item) {
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        isDownloadAll = false;
        MyLog.d("TEST------itemsource:" + item.getSource());
        selectDownloadPos = pos;
        downloadPlaysNew.add(item);
        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        String playUrl = item.getPlayUrl();
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + pos + ";title:" + item.getTitle());
        // Below source 100 the play URL is probed directly as both play and download URL with no
        // extra headers; other sources are resolved through getRealPlayUrl first.
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(pos), playUrl, playUrl, item, null);
        } else {
            getRealPlayUrl(new SelectPosition(pos), item, item.getSource(), playUrl);
        }

    }

    /**
     * Returns true at the first episode whose download flag is not 1; an empty list returns false.
     */
    private boolean isEnableSelectAll() {
        for (VideoDetailPlay play : plays) {
            if (play.getDownload() != 1) {
                return true;
            }
        }
        return false;
    }

    private long lastClickTime = 0;

    /**
     * 点击全选
     */
    @OnClick(R.id.tv_all)
    public void onClickAll() {
        // Clicks within 1000 ms of the last accepted click are rejected, and only accepted clicks
        // move the timestamp. Example: accepted at 0 ms, clicks at 500 and 900 ms are rejected,
        // and a click at 1200 ms is accepted.
        if (System.currentTimeMillis() - lastClickTime <= 1000L) {
            ToastManager.showToast("您的手速太快了");
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }

        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        if (!isEnableSelectAll()) {
            ToastManager.showToast("已经全部下载了");
            return;
        }
        // The batch always starts at index 0. If that episode is already downloaded, posting
        // DownloadNextEvent lets the event handler move startPos to 1 and keep skipping from
        // there.
        startPos = 0;
        VideoDetailPlay item = plays.get(startPos);
        if (item == null) return;
        if (item.getDownload() == 1) {
            isDownloadAll = true;
            LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
            EventBus.getDefault().post(new DownloadNextEvent());

            return;
        }
        isDownloadAll = true;
        selectDownloadPos = startPos;
        downloadPlaysNew.add(item);
        // Marking the episode at once updates the grid and makes later batch steps skip it.
        item.setDownload(1);
        adapter.notifyDataSetChanged();
        String playUrl = item.getPlayUrl();
        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + startPos + ";title:" + item.getTitle());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }

    }

    /**
     * 点击选择清晰度
     */
    @OnClick(R.id.layout_select_density)
    public void onClickSelectDensity() {


    }

    /**
     * 点击收起
     */
    @OnClick(R.id.tv_close)
    public void onClickItemMore() {
        // dismissAllowingStateLoss closes the sheet even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * 点击下载列表
     */
    @OnClick(R.id.layout_bottom)
    public void onClick2DownloadList() {
        dismissAllowingStateLoss();
        IntentManager.start2MyDownloadActivity(getActivity());
    }

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Drag-to-dismiss is blocked in two ways: setHideable(false), and this callback forcing the
     * sheet back to EXPANDED whenever a drag starts.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) { //设置禁止状态
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }


        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * These per-segment M3U8 handlers are reached through the M3U8 proxy and do nothing beyond
     * receiving the event.
     */
    @M3U8.onPeerStart void onPeerStart(String m3u8Url, String peerPath, int peerIndex) {

    }

    @M3U8.onPeerComplete void onPeerComplete(String m3u8Url, String peerPath, int peerIndex) {

    }

    @M3U8.onPeerFail void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {

    }

    @Download.onWait void onWait(DownloadTask task) {
    }

    @Download.onPre protected void onPre(DownloadTask task) {
    }

    /**
     * Logs the task state and the M3U8 key fields (file path, key path, method, IV) when Aria
     * starts a task.
     */
    @Download.onTaskStart void taskStart(DownloadTask task) {
        MyLog.d("TEST--haha---onTaskStart:" + task.isComplete() + ", state = " + task.getState());
        DownloadEntity downloadEntity = task.getDownloadEntity();
        M3U8Entity m3U8Entity = downloadEntity.getM3U8Entity();
        MyLog.d("TEST--haha---onTaskStart:" + task.getDownloadEntity() + "entity filepath:" + m3U8Entity.getFilePath() + "entity keypath:" + m3U8Entity.keyPath + "entity method:" + m3U8Entity.method + "entity iv:" + m3U8Entity.iv);

    }

    /**
     * Matches the task key against each queued episode's downloadUrl, which is only set in
     * startDownload. An episode still being resolved or probed therefore gets no progress, while
     * one that reached startDownload gets task.getPercent().
     */
    @Download.onTaskRunning protected void running(DownloadTask task) {
        MyLog.d("TEST-----running id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey());
        for (int i = 0; i < downloadPlaysNew.size(); i++) {
            VideoDetailPlay item = downloadPlaysNew.get(i);
            if (TextUtils.equals(task.getKey(), item.getDownloadUrl())) {
                item.setDownloadProgress(task.getPercent());
            }
        }

    }

    @Download.onTaskResume void taskResume(DownloadTask task) {
        MyLog.d("TEST-----taskResume:" + task.getPercent());

    }

    @Download.onTaskStop void taskStop(DownloadTask task) {
    }

    @Download.onTaskCancel void taskCancel(DownloadTask task) {
    }

    @Download.onTaskFail void taskFail(DownloadTask task, Exception e) {
    }

    @Download.onTaskComplete void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----taskComplete:" + task.getPercent());
    }

    /**
     * Episodes queued while this sheet is open. Entries are appended without a duplicate check, so
     * its size, shown in tvCount, counts queue requests rather than distinct episodes.
     */
    private List<VideoDetailPlay> downloadPlaysNew = new ArrayList<>();

    /**
     * Resolves a real media URL in three steps. The Flutter "sign" method turns signData into a
     * POST body and a signature. The signed API call returns data that is passed to the Flutter
     * "url" method. The JSON that comes back is parsed as ParsedVideoUrlList, and the chosen URL
     * is then probed by checkDataFormat.
     */
    private void getRealPlayUrl(SelectPosition selectPosition, VideoDetailPlay videoDetailPlayItem, int source, String playUrl) {
        MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(getActivity(), App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        // The timestamp is in seconds and is reused in signData, in the API call and in the second
        // Flutter payload, so all three carry the same value.
        long timestamp = System.currentTimeMillis() / 1000;
        SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
        // The bean carries the episode index, the original play URL, the source id and the video
        // id; its JSON becomes one field of signData.
        sendToFlutterBodyBean.setIndex(selectPosition.position + "");
        sendToFlutterBodyBean.setUrl(videoDetailPlayItem.getPlayUrl());
        sendToFlutterBodyBean.setSid(source + "");
        sendToFlutterBodyBean.setVideoId(movie.getVideoId() + "");

        Gson gson = new Gson();
        String json = gson.toJson(sendToFlutterBodyBean);

        String signData = null;
        try {
            // signData is a pipe-joined string of fields; if the package lookup fails, it stays
            // null and null is still sent to Flutter.
            signData = videoDetailPlayItem.getPlayUrl() + "|" + timestamp + "|" + "1.0.2" + "|" + getActivity().getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|" + "123123" + "|" + "1456156" + "|" + json + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object data) {
                // The Flutter result is expected as "postbody|sign"; a result without a pipe makes
                // split[1] throw ArrayIndexOutOfBoundsException.
                String[] split = String.valueOf(data).split("\\|");
                Log.e("signasd", split[1]);

                Log.e("postbody", split[0]);

                String sign = split[1];
                String postbody = split[0];
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(timestamp + "", sign, "1.0.2", "android", "quqi", body).compose(
                        RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, String msg) {
                        Log.e("fsdaf", data + "");
                        MethodChannel.Result result1 = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o) {
                                // o is JSON text from the "url" method; an empty or missing item
                                // list shows a failure toast and closes the loading dialog.
                                ParsedVideoUrlList optionalData = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                                try {
                                    if (optionalData != null && optionalData.getItems() != null && optionalData.getItems().size() > 0) {
                                        String realPlayUrl = "";
                                        List<ParsedVideoUrlList.VideoPlayItem> videoPlayList = optionalData.getItems();

                                        MyLog.d("TEST----hahahahh");
                                        // Takes the first item, in list order, that has a
                                        // non-empty media URL and whose media resolution,
                                        // resolution or media name equals FHD, SHD, HD or SD.
                                        // Because the loop breaks on any of the four, list order
                                        // decides, not quality: with items [HD url a, FHD url b],
                                        // url a is chosen. If nothing matches, realPlayUrl stays
                                        // empty.
                                        for (ParsedVideoUrlList.VideoPlayItem item : videoPlayList) {
                                            if (TextUtils.isEmpty(item.getMediaUrl())) continue;

                                            if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                realPlayUrl = item.getMediaUrl();
                                                break;
                                            } else if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                realPlayUrl = item.getMediaUrl();
                                                break;
                                            } else if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                realPlayUrl = item.getMediaUrl();
                                                break;
                                            } else if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                realPlayUrl = item.getMediaUrl();
                                                break;
                                            }
                                        }

                                        MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                        MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + videoDetailPlayItem.getTitle());
                                        // Headers are always read from the first item, whichever
                                        // item supplied the URL, by re-parsing its toString form
                                        // as a string map.
                                        if (optionalData.getItems().get(0) != null && optionalData.getItems().get(0).getHeaders() != null) {
                                            Map<String, String> headers = new Gson().fromJson(optionalData.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                            }.getType());
                                            MyLog.d("TEST----headers 0:" + headers);
                                            if (headers != null) {
                                                // An empty realPlayUrl makes OkHttp's request
                                                // builder throw inside checkDataFormat, and the
                                                // catch below only closes the loading dialog.
                                                checkDataFormat(selectPosition, playUrl, realPlayUrl, videoDetailPlayItem, headers);
                                            } else {
                                                checkDataFormat(selectPosition, playUrl, realPlayUrl, videoDetailPlayItem, null);
                                            }
                                        } else {
                                            checkDataFormat(selectPosition, playUrl, realPlayUrl, videoDetailPlayItem, null);
                                        }
                                    } else {
                                        ToastManager.showToast("获取视频失败");
                                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {
                                ToastManager.showToast("获取视频失败");
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }

                            @Override
                            public void notImplemented() {

                            }
                        };
                        // Flutter method-channel calls must be made on the platform main thread,
                        // so the second call is posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String s = null;
                                try {
                                    // Built like signData but ending with the API response data;
                                    // it stays null if the package lookup fails.
                                    s = playUrl + "|" + timestamp + "|" + "1.0.2" + "|" + getActivity().getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|" + "asdfgfd" + "|" + "sdgfd" + "|" + data;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", s, result1);
                            }
                        });
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        ToastManager.showToast("获取视频失败");
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        Toast.makeText(getActivity(), "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void error(String s, @Nullable String s1, @Nullable Object o) {
                ToastManager.showToast("获取视频失败");
                LoadingDialogUtil.dismissLoadingDialog(getActivity());
            }

            @Override
            public void notImplemented() {

            }
        };
        methodChannelPlugin.invokeMethod("sign", signData, result);
    }

    /**
     * Counts nested-playlist hops since the last started download. It is reset on give-up and in
     * startDownload, and one counter is shared by every check in progress.
     */
    public int count = 0;

    /**
     * Downloads the head of downloadUrl to decide between a master playlist and a media playlist.
     * A master playlist resolves to a variant URL that is checked again, and anything else goes to
     * startDownload.
     */
    public void checkDataFormat(SelectPosition selectPosition, String playUrl, String downloadUrl, VideoDetailPlay videoDetailPlayItem, Map<String, String> headers) {
        // Gives up after five hops: a chain of master playlists is followed five times, and the
        // sixth call shows a failure toast and resets count.
        if (count >= 5) {
            count = 0;
            ToastManager.showToast("获取视频失败");
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            return;
        }
        OkHttpClient httpClient =
                new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        MyLog.d("TEST--get url:" + downloadUrl);
        Request.Builder request = new Request.Builder().
                url(downloadUrl).get();
        // Resolver headers are added before the fixed version, app-id and platform headers.
        if (headers != null) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        request.addHeader("ver", "1.0.2");
        request.addHeader("AppId", "YOUR_APP_ID");
        request.addHeader("platform", "Android");
        // The bearer token is only sent for logged-in users on sources below 100, the ones probed
        // without a resolver.
        if (AppInfoSPManager.getInstance().isLogined() && videoDetailPlayItem.getSource() < 100) {
            request.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Request realRequest = request.build();
        // enqueue calls back on OkHttp's background thread, so UI work is posted with
        // runOnUiThread and skipped when getActivity() is null because the fragment has detached.
        httpClient.newCall(realRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showToast("数据验证失败,请稍后再试");
                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String line = "";
                    int i = 0;
                    boolean isAnotherM3u8 = false;
                    String newRealPlay = "";
                    BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    // 只看前10行，判断是否为嵌套的m3u8以及是否加密
                    while ((line = br.readLine()) != null && i < 10) {
                        MyLog.d("TEST-----line data:" + line + ";isAnotherM3u8:" + isAnotherM3u8);

                        // After a #EXT-X-STREAM-INF tag, every later non-blank line that is not a
                        // tag is taken as the variant URI, and later ones overwrite earlier ones.
                        // For lines "#EXTM3U", "#EXT-X-STREAM-INF:…", "a/720.m3u8",
                        // "#EXT-X-STREAM-INF:…", "b/1080.m3u8", newRealPlay ends up as
                        // "b/1080.m3u8".
                        if (isAnotherM3u8 && !line.startsWith("#") && !line.trim().isEmpty()) {
                            newRealPlay = line;
                        }
                        if (line.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        if (line.startsWith("#EXT-X-KEY")) {
                            // The encryption flag is stored on the SelectPosition object that
                            // travels through the hops and into DownloadInfo.
                            selectPosition.isKeyMovie = 1;
                        }
                        i++;
                    }


                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlay);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlay)) {
                        URL url = new URL(downloadUrl);
                        MyLog.d("TEST---url protocol:" + url.getProtocol() + ";host:" + url.getHost() + ";content:");
                        StringBuffer newRealPlayUrl = null;
                        // Sources 103 and 111 resolve a relative variant against the directory of
                        // downloadUrl; every other source resolves it against scheme and authority
                        // only. For a URL ending in /v/1/index.m3u8 and the line hi/x.m3u8, the
                        // first case gives …/v/1/hi/x.m3u8 and the second gives host/hi/x.m3u8.
                        if (videoDetailPlayItem.getSource() == 103 || videoDetailPlayItem.getSource() == 111) {
                            newRealPlayUrl = new StringBuffer(downloadUrl.substring(0, downloadUrl.lastIndexOf("/")));
                        } else {
                            newRealPlayUrl = new StringBuffer(url.getProtocol() + "://" + url.getAuthority());
                        }
                        MyLog.d("newRealPlay:" + newRealPlayUrl);
                        // An absolute http or https line replaces the base outright; a line
                        // starting with a slash is appended as is; any other line gets a slash
                        // inserted first.
                        if (newRealPlay.startsWith("http://") || newRealPlay.startsWith("https://")) {
                            newRealPlayUrl = new StringBuffer(newRealPlay);
                        } else if (newRealPlay.startsWith("/")) {
                            newRealPlayUrl.append(newRealPlay);
                        } else {

                            newRealPlayUrl.append("/" + newRealPlay);
                        }
                        MyLog.d("newRealPlay1:" + newRealPlayUrl);

                        if (getActivity() != null) {
                            // The inner Runnable needs an effectively final reference, so the
                            // buffer is copied into a new variable.
                            StringBuffer finalNewRealPlayUrl = newRealPlayUrl;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // count is incremented on the UI thread right before the
                                    // recursive check, so the five-hop limit counts this hop.
                                    count += 1;
                                    checkDataFormat(selectPosition, playUrl, finalNewRealPlayUrl.toString(), videoDetailPlayItem, headers);
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body with no stream-inf variant in its first lines starts
                                    // the download with the URL just probed, along with the same
                                    // headers.
                                    startDownload(selectPosition, playUrl, downloadUrl, videoDetailPlayItem, headers);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // In batch mode a failed parse still advances the batch to the next episode,
                    // so one bad episode does not stall the rest.
                    if (isDownloadAll) {
                        EventBus.getDefault().post(new DownloadNextEvent());
                    }
                } finally {
                    // Closing the response releases the connection whether or not parsing
                    // succeeded.
                    response.close();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Single-episode mode closes the loading dialog after each probe;
                            // batch mode leaves it open until the event handler reaches the last
                            // episode.
                            if (!isDownloadAll) {
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the final URL on movie and on the episode; the episode's downloadUrl is what running()
     * matches progress against. DownloadInfo is built before DownloadNextEvent is posted, so the
     * next step changing selectDownloadPos does not alter it.
     */
    private synchronized void startDownload(SelectPosition selectPosition, String playUrl, String downloadUrl, VideoDetailPlay videoDetailPlayItem, Map<String, String> headers) {
        count = 0;
        MyLog.d("TEST-----haha selectPosition:" + selectPosition.position);
        MyLog.d("TEST----Aria开始下载咯，url是：" + downloadUrl);
        MyLog.d("TEST----selectDownloadPos：" + selectDownloadPos + ";movie.getTitle():" + movie.getTitle());
        MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + videoDetailPlayItem.getTitle());
        movie.setDownloadUrl(downloadUrl);
        videoDetailPlayItem.setDownloadUrl(downloadUrl);
        DownloadInfo downloadInfo = new DownloadInfo(movie, videoDetailPlayItem,
                selectDownloadPos, selectPosition.position, playUrl, downloadUrl, selectPosition.isKeyMovie, headers);
        MyLog.d("TEST---isDownloadAll:" + isDownloadAll);
        if (isDownloadAll) {
            EventBus.getDefault().post(new DownloadNextEvent());
        }
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.putExtra("downloadInfo", downloadInfo);
        // DownloadService receives the DownloadInfo under the "downloadInfo" extra.
        getActivity().startService(intent);
    }

    /**
     * isDownloadAll is true from a select-all click until the batch runs out or a single episode
     * is tapped; startPos is the index the batch is currently handling.
     */
    boolean isDownloadAll = false;
    int startPos = 0;

    /**
     * Moves the batch forward one episode. An episode that is already downloaded is skipped by
     * posting another event. Example with four episodes where 1 and 2 are downloaded: after 0 is
     * queued, the events visit 1 (skip), 2 (skip) and 3 (queue), and then 4 ends the batch.
     */
    public void onEventMainThread(DownloadNextEvent event) {
        MyLog.d("TEST---isDownloadAll2:" + isDownloadAll);
        startPos += 1;
        MyLog.d("TEST---isDownloadAll2 startPos:" + startPos + ";plays.size:" + plays.size());
        // Reaching the end of plays closes the loading dialog and leaves batch mode.
        if (startPos >= plays.size()) {
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            isDownloadAll = false;
            return;
        }
        VideoDetailPlay item = plays.get(startPos);
        if (item == null) return;
        if (item.getDownload() == 1) {
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }
        selectDownloadPos = startPos;
        downloadPlaysNew.add(item);
        item.setDownload(1);
        adapter.notifyDataSetChanged();
        String playUrl = item.getPlayUrl();
        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        MyLog.d("TEST-----DownloadNextEvent-startPos isDownloadAll2:" + startPos + ";title:" + item.getTitle() + ";source:" + item.getSource());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }
    }

    /**
     * Resets every download flag to 0 before re-marking from freshly loaded records, so records
     * deleted elsewhere clear their marks. Unlike initUI it prunes nothing, and it does nothing
     * before onCreateView has built the adapter.
     */
    public void onEventMainThread(RefreshDataEvent event) {
        MyLog.d("TEST-----event RefreshDataEvent:hahha");

        if (adapter != null) {
            MyLog.d("TEST-----onEventMainThread2222");
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setDownload(0);
            }
            dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
            if (dbDownloadMoviePlays == null) {
                dbDownloadMoviePlays = new ArrayList<>();
            }
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setSelected(0);
                for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                    if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                        plays.get(i).setDownload(1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The count goes back to the number of stored records, replacing the per-session queue
            // count.
            tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
            Spanned spanned = Html.fromHtml("<font color='#999999'>剩余</font><font color='#009BFE'>&nbsp;"
                    + AppUtil.getAvailableSize()
                    + "&nbsp;G </font><font color='#999999'>可用</font>");
            tvSpace.setText(spanned);
        }
    }

    /**
     * 根据主题修改ui
     */
    private void initThemeUi() {
        // Theme 1 switches the header, list and footer to black text on white and shows the two
        // divider views; any other theme keeps the layout's own styling.
        if (App.theme == 1) {
            tvClose.setTextColor(Color.parseColor("#ff000000"));
            tvTitle.setTextColor(Color.parseColor("#ff000000"));
            tvAll.setTextColor(Color.parseColor("#ff000000"));
            rlVideoitemDownload.setBackgroundColor(Color.parseColor("#ffffffff"));
            layoutHeader.setBackgroundColor(Color.parseColor("#ffffffff"));
            tvVideoitemDownloadYihuancun.setTextColor(Color.parseColor("#ff000000"));
            layoutBottom.setBackgroundColor(Color.parseColor("#ffffffff"));
            viewVideoitemDownloadBottom.setVisibility(View.VISIBLE);
            viewVideoitemDownloadTop.setVisibility(View.VISIBLE);
        }
    }
}
