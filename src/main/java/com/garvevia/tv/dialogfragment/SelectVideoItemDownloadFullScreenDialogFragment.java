/*
 * Shows a panel on the right third of the screen with a grid of a video's episodes, flagging those
 * that already have a download record, and lets the user queue one episode or every remaining one.
 * A request for source below 100 goes straight to checkDataFormat. Otherwise getRealPlayUrl first
 * resolves the address: a Flutter channel signs the request, the play-URL API is called, and
 * Flutter parses the reply. checkDataFormat reads the head of the playlist, follows a
 * variant-stream entry up to max_count times, and then startDownload hands a DownloadInfo to
 * DownloadService. Download-all walks the list one item at a time by posting DownloadNextEvent on
 * EventBus.
 */
package com.garvevia.tv.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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
import com.garvevia.tv.adapter.SelectVideoItemFullScreenAdapterDownload;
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

public class SelectVideoItemDownloadFullScreenDialogFragment extends DialogFragment implements SelectVideoItemFullScreenAdapterDownload.OnButtonClickListener {

    /**
     * Upper bound on how many nested variant playlists checkDataFormat follows in one chain; the
     * field count tracks progress against it.
     */
    public static final int max_count = 5;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_select_density)
    LinearLayout layoutSelectDensity;
    @BindView(R.id.tv_videoitem_download_yihuancun)
    TextView tvVideoitemDownloadYihuancun;
    @BindView(R.id.tv_videoitem_download_all)
    TextView tvVideoitemDownloadAll;
    @BindView(R.id.view_videoitem_download_bottom)
    View viewVideoitemDownloadBottom;
    /**
     * Set to the number of stored download records in initUI and on refresh, but to the size of
     * downloadPlaysNew after each tap or download-all step.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.rl_videoitem_download)
    RelativeLayout rlVideoitemDownload;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    private Activity myActivity;
    private View view;
    /**
     * Index of the episode to highlight, read from the arguments; initUI indexes plays with it, so
     * it must be within range.
     */
    private int selectPos;
    /**
     * Episode list shared with the adapter. A download flag of 1 means the episode has a stored
     * record or was queued in this dialog.
     */
    private List<VideoDetailPlay> plays;
    private SelectVideoItemFullScreenAdapterDownload adapter;
    private VideoDetail movie;
    /**
     * Copied into DownloadInfo by startDownload. It is set by onBtnClick, onClickAll and the
     * DownloadNextEvent handler, and keeps -1 until one of them runs.
     */
    private int selectDownloadPos = -1;//当前正在下载的集数

    /**
     * JSON array form of plays that handleIntent stores on movie.
     */
    private String jsonPlay;

    /**
     * Download records for this video. Each record's getJishu is compared with an index into
     * plays.
     */
    private List<DownloadMoviePlay> dbDownloadMoviePlays;
    /**
     * Download-all cursor into plays. onClickAll resets it to 0 and each DownloadNextEvent moves
     * it forward by one.
     */
    int startPos = 0;
    /**
     * While true, startDownload posts the next DownloadNextEvent and checkDataFormat leaves the
     * loading dialog open between items. onBtnClick, the end of the list and a parse failure in
     * checkDataFormat all reset it.
     */
    boolean isDownloadAll = false;
    /**
     * Items queued while this dialog is open. running() updates progress on those whose download
     * URL equals the task key, and its size is shown in tvCount.
     */
    private List<VideoDetailPlay> downloadPlaysNew = new ArrayList<>();

    /**
     * Time of the last accepted download-all tap, used for the one-second throttle.
     */
    private long lastClickTime = 0L;

    /**
     * Puts the arguments into a Bundle that handleIntent reads back under the same keys; plays is
     * passed as an ArrayList so it can be stored as Serializable.
     */
    public static SelectVideoItemDownloadFullScreenDialogFragment newInstance(VideoDetail movie, int selectPos, ArrayList<VideoDetailPlay> plays) {
        SelectVideoItemDownloadFullScreenDialogFragment f = new SelectVideoItemDownloadFullScreenDialogFragment();

        Bundle args = new Bundle();
        args.putInt("selectPos", selectPos);
        args.putSerializable("plays", plays);
        args.putSerializable("movie", movie);
        f.setArguments(args);


        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same animation style is also set in onCreateView.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_right_inout;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the two onEventMainThread handlers receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        myActivity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Clears the window background, anchors the dialog to the right edge at full height, and
        // sizes its width by integer division, so a 1920 px wide screen gives 640 px.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        myActivity
                .getWindowManager().getDefaultDisplay().getMetrics(dm);


        WindowManager.LayoutParams params = win.getAttributes();


        int width = DisplayUtil.getScreenWidth(getActivity()) / 3;

        params.gravity = Gravity.RIGHT;
        params.width = width;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        win.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreateView, so Aria stops delivering task callbacks to
        // this fragment.
        Aria.download(this).unRegister();

        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_videoitem_fullscreen_download, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_right_inout;
        // Binding has to come before initUI because initUI uses the bound views, and handleIntent
        // has to run before it because initUI reads movie and plays.
        ButterKnife.bind(this, view);


        // 注册下载回调
        Aria.download(this).register();

        handleIntent();
        initUI();


        return view;
    }

    private void handleIntent() {

        Bundle extras = getArguments();
        // With no arguments, movie and plays stay null and the initUI that follows fails on the
        // first movie access.
        if (extras != null) {
            selectPos = extras.getInt("selectPos");
            plays = (List<VideoDetailPlay>) extras.getSerializable("plays");
            movie = (VideoDetail) extras.getSerializable("movie");
            Type type = new TypeToken<List<VideoDetailPlay>>() {
            }.getType();
            // Converts plays to a JSON array string with Gson and stores it on movie.
            jsonPlay = new Gson().toJsonTree(plays, type).getAsJsonArray().toString();
            if (movie != null)
                movie.setPlayJson(jsonPlay);
        }


    }

    /**
     * Loads this video's download records and removes completed ones whose file is gone. It then
     * flags the matching episodes, highlights selectPos, attaches the adapter, and shows the
     * record count and free space.
     */
    private void initUI() {
        layoutSelectDensity.setVisibility(View.GONE);
        MyLog.d("TEST-----initUI videoID:" + movie.getVideoId());
        dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());

        if (dbDownloadMoviePlays == null)
            dbDownloadMoviePlays = new ArrayList<>();


		Iterator<DownloadMoviePlay> stuIter=dbDownloadMoviePlays.iterator();
		while(stuIter.hasNext()){
			DownloadMoviePlay downloadMoviePlay=stuIter.next();
			// A record with state 2 and an empty path is deleted from storage and from the list.
			// The next check requires a non-empty path, so at most one branch can call remove on a
			// given element.
			if(TextUtils.isEmpty(downloadMoviePlay.getFilePath())&&downloadMoviePlay.getDownloadState()==2){
				DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);
				stuIter.remove();
			}
			//标记为下载完成，但文件已不存在或为空时，删除该记录
			if(!TextUtils.isEmpty(downloadMoviePlay.getFilePath())&&downloadMoviePlay.getDownloadState()==2){
				String filePath=downloadMoviePlay.getFilePath();
				File file=new File(filePath);
				// A record with state 2 whose file is missing or zero bytes long is also deleted,
				// so it no longer shows as downloaded.
				if(!file.exists()||file.length()<=0){
					DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);
					stuIter.remove();
				}
			}

		}

		MyLog.d("TEST---dbDownloadMoviePlays size:" + dbDownloadMoviePlays.size());
        GridLayoutManager layoutManager = new GridLayoutManager(myActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(myActivity, 10)));
        // Episode i is flagged when any record has jishu equal to i. For example, records with
        // jishu 0 and 2 flag plays[0] and plays[2].
        for (int i = 0; i < plays.size(); i++) {
            plays.get(i).setSelected(0);
            for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                    plays.get(i).setDownload(1);
                }
            }
        }
        plays.get(selectPos).setSelected(1);
        adapter = new SelectVideoItemFullScreenAdapterDownload(myActivity,plays    );
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
        // The middle figure comes from AppUtil.getAvailableSize, shown with a G suffix between
        // grey labels.
        Spanned spanned = Html.fromHtml("<font color='#999999'>剩余</font><font color='#FFCB27'>&nbsp;" + AppUtil.getAvailableSize() + "&nbsp;G </font><font color='#999999'>可用</font>");
        tvSpace.setText(spanned);

        initThemeUi();

    }


    /**
     * Hop counter for nested playlists. It is one field shared by every request, reset to 0 when
     * startDownload runs or when the max_count limit stops a chain.
     */
    public int count = 0;

    /**
     * Adapter callback for one episode. It ends download-all mode so startDownload will not chain
     * further, records the item and updates the count, then routes source below 100 straight to
     * checkDataFormat and other sources through getRealPlayUrl.
     */
    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item) {

        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }

        isDownloadAll = false;
        MyLog.d("TEST------itemsource:" + item.getSource());

        selectDownloadPos = selectPos;
        downloadPlaysNew.add(item);
        tvCount.setText(String.valueOf(downloadPlaysNew.size()));

        String playUrl = item.getPlayUrl();
        LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + selectPos + ";title:" + item.getTitle());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(selectPos), playUrl, playUrl, item, null);
        } else {
            getRealPlayUrl(new SelectPosition(selectPos), item, item.getSource(), playUrl);
        }
    }

    /**
     * True as soon as one episode is not flagged 1; false when every episode is flagged and also
     * when the list is empty.
     */
    private boolean isEnableSelectAll() {
        for (VideoDetailPlay play : plays) {
            if (play.getDownload() != 1) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.tv_videoitem_download_all)
    public void onClickAll() {

        // A rejected tap does not update lastClickTime, so the one-second window is measured from
        // the last accepted tap.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            ToastManager.showToast("您的手速太快了");
            return;
        }

        lastClickTime = System.currentTimeMillis();


        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }

        // This check also shields the plays.get(0) below, because an empty list returns false and
        // stops here.
        if(!isEnableSelectAll()){
            ToastManager.showToast("已经全部下载了");
            return;
        }

        startPos = 0;

        VideoDetailPlay startItem = plays.get(startPos);

        if (startItem == null)
            return;

        // If episode 0 is already flagged, posting DownloadNextEvent lets the handler start from
        // index 1 and skip further flagged items.
        if(startItem.getDownload()==1){
            isDownloadAll = true;
            LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
            //此时需要循环判断
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }

        isDownloadAll = true;

        selectDownloadPos = startPos;
        downloadPlaysNew.add(startItem);
        // Flagging the item before the request means the adapter shows it as downloading, and the
        // chain treats it as done if it comes back to it.
        startItem.setDownload(1);
        adapter.notifyDataSetChanged();

        String playUrl = startItem.getPlayUrl();


        LoadingDialogUtil.showLoadingDialog(myActivity, "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + startPos + ";title:" + startItem.getTitle());
        if (startItem.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, startItem, null);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), startItem, startItem.getSource(), playUrl);
        }
    }

    @OnClick(R.id.layout_select_density)
    public void onClickSelectDensity() {
    }


    @OnClick(R.id.tv_videoitem_download_yihuancun)
    public void onClick2DownloadList() {
        // Closes the panel before opening the download list screen.
        this.dismissAllowingStateLoss();
        IntentManager.start2MyDownloadActivity(this.getActivity());
    }


    @M3U8.onPeerStart
    void onPeerStart(String m3u8Url, String peerPath, int peerIndex) {

    }

    @M3U8.onPeerComplete
    void onPeerComplete(String m3u8Url, String peerPath, int peerIndex) {

    }

    @M3U8.onPeerFail
    void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {

    }

    @Download.onWait
    void onWait(DownloadTask task) {

    }

    @Download.onPre
    protected void onPre(DownloadTask task) {
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        MyLog.d("TEST--haha---onTaskStart:" + task.isComplete() + ", state = " + task.getState());
        // Logs the M3U8 file path, key path, method and IV from the task entity.
        DownloadEntity downloadEntity = task.getDownloadEntity();
        M3U8Entity m3U8Entity = downloadEntity.getM3U8Entity();
        MyLog.d("TEST--haha---onTaskStart:" + task.getDownloadEntity() + "entity filepath:" + m3U8Entity.getFilePath() + "entity keypath:" + m3U8Entity.keyPath + "entity method:" + m3U8Entity.method + "entity iv:" + m3U8Entity.iv);
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        MyLog.d("TEST-----running id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey());

        // The task key is compared with the download URL that startDownload stored on each item,
        // so only items queued in this dialog get progress updates.
        for (int i = 0; i < downloadPlaysNew.size(); i++) {
            VideoDetailPlay videoDetailPlay = downloadPlaysNew.get(i);
            if (TextUtils.equals(task.getKey(), videoDetailPlay.getDownloadUrl())) {
                videoDetailPlay.setDownloadProgress(task.getPercent());
            }
        }
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        MyLog.d("TEST-----taskResume:" + task.getPercent());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {

    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----taskComplete:" + task.getPercent());
    }

    /**
     * Resolves a playable address through two Flutter calls around one HTTP request. "sign"
     * receives a pipe-joined string of play URL, timestamp in seconds, version, APK source path,
     * two fixed fields, a JSON body and the HTTP play config. It returns "postbody|sign", which is
     * posted to the API. The API data then goes to "url", and Flutter returns a parsed list of
     * media items.
     */
    private void getRealPlayUrl(final SelectPosition selectPosition, VideoDetailPlay VideoDetailPlayItem, int source, final String playUrl) {
        // Whole seconds; for example, 12345 ms becomes 12. The same value goes into the signed
        // string, the API request and the second Flutter call.
        final long timestamp = System.currentTimeMillis() / 1000;

        final MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin
                .registerWith(myActivity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());

        SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
        sendToFlutterBodyBean.setIndex("" + selectPosition.position);
        sendToFlutterBodyBean.setUrl(VideoDetailPlayItem.getPlayUrl());
        sendToFlutterBodyBean.setSid("" + source);
        sendToFlutterBodyBean.setVideoId("" + movie.getVideoId());

        final Gson gson = new Gson();
        String json = gson.toJson(sendToFlutterBodyBean);

        // If the package lookup fails, string stays null and is still passed to "sign".
        String string = null;
        try {

            string = VideoDetailPlayItem.getPlayUrl() + "|" + timestamp + "|1.0.2|" +

                    myActivity.getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|" + "123123|1456156|" + json + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MethodChannel.Result result = new MethodChannel.Result() {


            @Override
            public void success(@Nullable Object result) {

                // Expects at least two pipe-separated parts: index 0 is the request body and index
                // 1 is the signature sent with it.
                final String[] asd = String.valueOf(result).split("\\|");

                Log.e("signasd", asd[1]);
                Log.e("postbody", asd[0]);

                final String sign = asd[1];
                final String postbody = asd[0];
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + timestamp, sign, "1.0.2", "android", "quqi",
                        requestBody)
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<String>() {

                            @Override
                            protected void onSuccess(final String stData, String msg) {

                                Log.e("fsdaf", "" + stData);
                                MethodChannel.Result result1 = new MethodChannel.Result() {


                                    @Override
                                    public void success(@Nullable Object result) {

                                        ParsedVideoUrlList data = gson.fromJson(result.toString(), ParsedVideoUrlList.class);

                                        try {


                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> playItems = data.getItems();
                                                MyLog.d("TEST----hahahahh");
                                                // Picks the first item with a non-empty media URL
                                                // whose resolution, media resolution or name equals
                                                // FHD, SHD, HD or SD. The order of the list decides,
                                                // not the rank of the label: with items [SD, FHD],
                                                // SD is chosen. If no item matches, realPlayUrl
                                                // stays empty and is still passed on.
                                                for (ParsedVideoUrlList.VideoPlayItem item : playItems) {

                                                    if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                        continue;
                                                    }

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

                                                MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + VideoDetailPlayItem.getTitle());
                                                //接口需要请求头的时候,加入请求头
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                    Map<String, String> headers = new Gson().fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());

                                                    MyLog.d("TEST----headers 0:" + headers);
                                                    if (headers != null)
                                                        checkDataFormat(selectPosition, playUrl, realPlayUrl, VideoDetailPlayItem, headers);
                                                    else
                                                        checkDataFormat(selectPosition, playUrl, realPlayUrl, VideoDetailPlayItem, null);
                                                } else {
                                                    checkDataFormat(selectPosition, playUrl, realPlayUrl, VideoDetailPlayItem, null);
                                                }

                                            } else {
                                                ToastManager.showToast("获取视频失败");
                                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                        Toast.makeText(myActivity, "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void notImplemented() {

                                    }

                                };

                                // The second Flutter call is posted to the UI thread because this
                                // success callback may run on another thread.
                                myActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String urlString = null;
                                        try {
                                            urlString = playUrl + "|" + timestamp + "|1.0.2|" +

                                                    myActivity.getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|" + "asdfgfd|sdgfd|" +
                                                    stData;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        methodChannelPlugin.invokeMethod("url", urlString, result1);

                                    }
                                });

                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                Toast.makeText(myActivity, "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                            }


                            @Override
                            protected void onException(Throwable throwable) {
                                throwable.printStackTrace();
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());

                                Toast.makeText(myActivity, "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                Toast.makeText(myActivity, "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notImplemented() {
            }

        };
        methodChannelPlugin.invokeMethod("sign", string, result);

    }


    // 读取播放地址的前几行：若是多码率清单则拼出子清单地址再检查一次，否则开始下载
    public void checkDataFormat(final SelectPosition selectPosition, final String playUrl, final String realPlayUrl, final VideoDetailPlay VideoDetailPlayItem, final Map<String, String> headers) {

        // After max_count nested hops the chain gives up: count resets, the loading dialog closes
        // and no download starts.
        if (count >= max_count) {
            count = 0;
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            return;
        }

        // Each call builds a new client with a 60-second connect timeout.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();

        MyLog.d("TEST--get url:" + realPlayUrl);
        Request.Builder requestBuilder = new Request.Builder().url(realPlayUrl)
                .get();
        requestBuilder.addHeader("ver", "1.0.2");
        requestBuilder.addHeader("AppId", "video2018");
        requestBuilder.addHeader("platform", "Android");
        // The bearer token is attached only for a logged-in user and a source below 100, which are
        // the requests that use the app's own play URL.
        if (AppInfoSPManager.getInstance().isLogined() && VideoDetailPlayItem.getSource() < 100) {
            requestBuilder.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }

        Request request = requestBuilder.build();

        // The request runs asynchronously, so these callbacks arrive off the main thread and every
        // UI change is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (myActivity != null) {
                    myActivity.runOnUiThread(new Runnable() {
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


                    String newRealPlayUrlSuffix = "";
                    boolean isAnotherM3u8 = false;

                    BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    String line;
                    int i = 0;
                    // At most 10 lines are examined. Because readLine runs before the i < 10 test,
                    // an eleventh line is read but not processed.
                    while ((line = br.readLine()) != null && i < 10) {
                        MyLog.d("TEST-----line data:" + line + ";isAnotherM3u8:" + isAnotherM3u8);

                        // A non-comment, non-blank line after an #EXT-X-STREAM-INF tag becomes the
                        // suffix. A later one overwrites it, so with two variants in the first 10
                        // lines the second one wins.
                        if (isAnotherM3u8 && !line.startsWith("#") && !line.trim().isEmpty()) {
                            newRealPlayUrlSuffix = line;
                        }


                        if (line.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }

                        // Any #EXT-X-KEY line marks the shared SelectPosition as a key movie, and
                        // startDownload copies that flag into DownloadInfo.
                        if (line.startsWith("#EXT-X-KEY")) {
                            int isKeyMovie = selectPosition.isKeyMovie = 1;
                        }

                        i++;
                    }

                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);

                    // Downloading starts with the current URL when there is no variant tag, or
                    // when the tag was found but no URI followed it within the lines read.
                    if (!isAnotherM3u8 || TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        if (myActivity != null) {
                            myActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startDownload(selectPosition, playUrl, realPlayUrl, VideoDetailPlayItem, headers);
                                }
                            });
                        }
                    } else {
                        URL url = new URL(realPlayUrl);
                        MyLog.d("TEST---url protocol:" + url.getProtocol() + ";host:" + url.getHost() + ";content:");
                        final StringBuffer newRealPlayUrl;

                        if (VideoDetailPlayItem.getSource() == 103 || VideoDetailPlayItem.getSource() == 111) {
                            newRealPlayUrl = new StringBuffer(realPlayUrl.substring(0, realPlayUrl.lastIndexOf("/")));
                        } else {
                            newRealPlayUrl = new StringBuffer(url.getProtocol() + "://" + url.getAuthority());
                        }
                        MyLog.d("newRealPlay:" + newRealPlayUrl);
                        // An absolute suffix replaces the base, a suffix that starts with a slash
                        // is appended as it is, and any other suffix gets a slash inserted first.
                        if (newRealPlayUrlSuffix.startsWith("http://") || newRealPlayUrlSuffix.startsWith("https://")) {
                            newRealPlayUrl.setLength(0);
                            newRealPlayUrl.append(newRealPlayUrlSuffix);
                        } else if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlayUrl.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlayUrl.append("/" + newRealPlayUrlSuffix);
                        }
                        MyLog.d("newRealPlay1:" + newRealPlayUrl);

                        if (myActivity != null) {

                            myActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The hop is counted on the UI thread just before the nested
                                    // check, which is what makes the max_count limit apply.
                                    count++;
                                    checkDataFormat(selectPosition, playUrl, newRealPlayUrl.toString(), VideoDetailPlayItem, headers);
                                }
                            });
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (myActivity != null) {
                        myActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A parse failure ends download-all mode, so the chain stops and
                                // the loading dialog can close.
                                isDownloadAll = false;
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        });
                    }
                } finally {
                    response.close();
                }

                // Runs after every response whatever the outcome. In download-all mode it leaves
                // the loading dialog open; the DownloadNextEvent handler closes it when the list
                // runs out.
                if (myActivity != null) {
                    myActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDownloadAll)
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        }
                    });
                }

            }
        });
    }

    /**
     * Stores the final URL on the movie and the item, and running() matches tasks against that
     * value. It then resets the hop counter and builds DownloadInfo, using selectDownloadPos as it
     * stands now and the position carried in this request's SelectPosition.
     */
    private synchronized void startDownload(SelectPosition selectPosition, String playUrl, String realPlayUrl, VideoDetailPlay videoDetailPlayItem, Map<String, String> headers) {
        MyLog.d("TEST-----haha selectPosition:" + selectPosition.position);
        MyLog.d("TEST----Aria开始下载咯，url是：" + realPlayUrl);
        MyLog.d("TEST----selectDownloadPos：" + selectDownloadPos + ";movie.getTitle():" + movie.getTitle());
        MyLog.d("TEST-----start2-selectPos:" + selectPosition.position + ";title:" + videoDetailPlayItem.getTitle());
        movie.setDownloadUrl(realPlayUrl);
        videoDetailPlayItem.setDownloadUrl(realPlayUrl);
        count = 0;


        DownloadInfo downloadInfo = new DownloadInfo(movie, videoDetailPlayItem, selectDownloadPos, selectPosition.position, playUrl, realPlayUrl, selectPosition.isKeyMovie, headers);


        MyLog.d("TEST---isDownloadAll:" + isDownloadAll);
        // Posting the next event here chains download-all one item at a time: the next item is
        // only requested once this one has reached the service.
        if (isDownloadAll) {
            EventBus.getDefault().post(new DownloadNextEvent());
        }


        Intent intent = new Intent(myActivity, DownloadService.class);
        intent.putExtra("downloadInfo", downloadInfo);
        myActivity.startService(intent);


    }

    /**
     * Advances the download-all cursor. Past the end it closes the loading dialog and leaves the
     * mode. Flagged items are skipped by posting another event, and anything else is queued like
     * onClickAll does. For flags [1,0,1,0], items 1 and 3 are started, and index 4 ends the chain.
     */
    public void onEventMainThread(DownloadNextEvent event) {
        MyLog.d("TEST---isDownloadAll2:" + isDownloadAll);

        startPos++;
        MyLog.d("TEST---isDownloadAll2 startPos:" + startPos + ";plays.size:" + plays.size());
        if (startPos >= plays.size()) {
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            isDownloadAll = false;
            return;
        }

        VideoDetailPlay startItem = plays.get(startPos);

        if (startItem == null)
            return;

        if(startItem.getDownload()==1){
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }

        selectDownloadPos = startPos;
        downloadPlaysNew.add(startItem);
        startItem.setDownload(1);
        adapter.notifyDataSetChanged();

        String playUrl = startItem.getPlayUrl();

        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        MyLog.d("TEST-----DownloadNextEvent-startPos isDownloadAll2:" + startPos + ";title:" + startItem.getTitle() + ";source:" + startItem.getSource());
        if (startItem.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, startItem, null);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), startItem, startItem.getSource(), playUrl);
        }
    }

    /**
     * Rebuilds the episode flags from storage, but only after initUI has created the adapter.
     * Unlike initUI it does not prune stale records, and it clears every selection without
     * highlighting selectPos again.
     */
    public void onEventMainThread(RefreshDataEvent event) {

        MyLog.d("TEST-----event RefreshDataEvent:hahha");

        if (adapter != null) {
            MyLog.d("TEST-----onEventMainThread2222");
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setDownload(0);
            }

            dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setSelected(0);
                for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                    if (i == dbDownloadMoviePlays.get(j).getJishu()) {
                        plays.get(i).setDownload(1);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
            // The free-space figure is drawn in a different colour from the one initUI uses.
            Spanned spanned = Html.fromHtml("<font color='#999999'>剩余</font><font color='#009BFE'>&nbsp;" + AppUtil.getAvailableSize() + "&nbsp;G </font><font color='#999999'>可用</font>");
            tvSpace.setText(spanned);

        }
    }


    private void initThemeUi() {
    }

}
