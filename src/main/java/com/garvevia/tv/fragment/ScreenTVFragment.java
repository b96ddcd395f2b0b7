/*
 * Shows a full-height bottom sheet that casts one episode to a TV through LelinkSourceSDK and then
 * acts as its remote control. onCreateView reads the device from App and the episode data from the
 * arguments, binds the SDK and, once binding succeeds, connects. onConnect then pushes the play
 * URL either directly or after getRealPlayUrl resolves it through two Flutter method calls with an
 * HTTP request between them. onPositionUpdate keeps currentposition and duration current for the
 * seek buttons. Episode changes arrive as TvVideoPlayer events and replace selectPos before the
 * next push, and onDestroy stops playback, disconnects and unbinds.
 */
package com.garvevia.tv.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.TvVideoPlayer;
import com.garvevia.tv.fragment.dialog.ConfirmBuilder;
import com.garvevia.tv.fragment.dialog.ConfirmDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpPlayServiceProvider;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.MarqueeTextviewNofocus;
import com.garvevia.tv.widget.RoundMenuView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Create instances through newInstance, because hanldeIntent reads the keys that newInstance
 * writes; the ButterKnife fields below stay unset until onCreateView binds them.
 */
public class ScreenTVFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tv_movie_name)
    MarqueeTextviewNofocus tvMovieName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_center)
    LinearLayout layoutCenter;
    @BindView(R.id.ll_screen_tv_background)
    LinearLayout llScreenTvBackground;
    @BindView(R.id.ll_screen_tv_top)
    LinearLayout llScreenTvTop;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_change_device)
    TextView tvChangeDevice;
    @BindView(R.id.tv_select_play)
    TextView tvSelectPlay;

    /**
     * Stays null until the runnable that onStart posts has run, so nothing may use it earlier.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * The root view inflated in onCreateView; onStart uses its own local from getView() instead.
     */
    private View view;

    /**
     * Comes from App, not from the arguments; it is passed to connect in connectLebo and to
     * disConnect on every exit path.
     */
    private LelinkServiceInfo currentDevice;
    /**
     * The source id as a string; onConnect turns it into a number with Integer.parseInt, so it
     * must be numeric or a NumberFormatException is thrown there.
     */
    private String source;
    private String title;
    /**
     * Zero-based index into plays; the label shows selectPos + 1, so 0 is displayed as 第1集, and
     * getRealPlayUrl reads plays.get(selectPos).
     */
    private int selectPos = 0;
    private String url;
    private String currentDeviceName;
    /**
     * Must contain an entry at selectPos, because getRealPlayUrl reads its play URL and video id
     * from that entry.
     */
    private ArrayList<VideoDetailPlay> plays;
    /**
     * Written by onPositionUpdate on the SDK's thread and read by the seek buttons; formatTimeS
     * treats these values as seconds.
     */
    private long currentposition;
    private long duration;

    /**
     * Every value goes into the Bundle so it survives fragment re-creation; plays is stored as a
     * Serializable, which is why the parameter type is an ArrayList.
     */
    public static ScreenTVFragment newInstance(String currentDeviceName,String url,String title, String
            source, ArrayList<VideoDetailPlay> plays, int selectPos){
        ScreenTVFragment screenTVFragment = new ScreenTVFragment();
        Bundle args = new Bundle();
        args.putString("currentDeviceName",currentDeviceName);
        args.putString("url",url);
        args.putString("title",title);
        args.putString("source",source);
        args.putInt("selectPos",selectPos);
        args.putSerializable("plays",plays);
        screenTVFragment.setArguments(args);
        return screenTVFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not shown as a dialog; otherwise the sheet
        // container is stretched to MATCH_PARENT so it can cover the whole screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        View view = getView();
        // Posting delays the work until the view sits inside the sheet container. That container's
        // CoordinatorLayout params hold the BottomSheetBehavior, and the casts would fail if the
        // parent were anything else.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                getActivity().getWindowManager().getDefaultDisplay();

                int height = DisplayUtil.getScreenHeight(getActivity());
                // Making the peek height equal to the screen height makes the sheet open fully
                // expanded instead of stopping half way.
                mBottomSheetBehavior.setPeekHeight(height);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views must be bound before hanldeIntent and initUI touch them. The EventBus registration
        // here is paired with the unregister in onDestroy.
        view = inflater.inflate(R.layout.activity_screen_tv, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        hanldeIntent();
        initUI();
        // With no device, hanldeIntent has already asked for dismissal; the view is still returned
        // so the fragment has content while it closes.
        if (currentDevice == null) {
            return view;
        }
        // Binding is asynchronous: connectLebo runs only when the callback reports success, and a
        // failed bind is only logged, leaving the sheet on its idle state.
        LelinkSourceSDK.getInstance().bindSdk(getContext(), "YOUR_LELINK_APP_ID","YOUR_LELINK_APP_SECRET",
                new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean success) {
                        LeLog.i("onBindCallback","--------->"+success);
                        if (success) {
                            connectLebo();
                        }
                    }
                });
        return view;
    }

    private void hanldeIntent() {
        // The device is taken from App, not from the arguments. Without one the sheet dismisses;
        // onCreateView still runs initUI but skips the SDK bind.
        currentDevice = App.getInstance().getCurrentServiceInfo();
        if(currentDevice==null){
            ToastManager.showToast("没有找到设备");
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments the strings stay null and selectPos stays 0, so parseInt(source) in
        // onConnect would throw; use newInstance to create the fragment.
        if(bundle != null) {
            currentDeviceName = bundle.getString("currentDeviceName");
            url = bundle.getString("url");
            title = bundle.getString("title");
            source = bundle.getString("source");
            selectPos =  bundle.getInt("selectPos");
            plays = (ArrayList<VideoDetailPlay>) bundle.getSerializable("plays");
        }
    }

    private void initUI() {
        MyLog.d("TEST--devicename:"+currentDeviceName);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // initThemeUi runs after this line, so under theme 1 its black title colour replaces this
        // white one.
        tvTitle.setText(currentDeviceName);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        initThemeUi();
        initRoundMenu();
    }

    private void connectLebo() {
        // connectLebo is called from the bind callback, which may not run on the main thread, so
        // the status views are changed through runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText("投屏连接中");
                tvState.setVisibility(View.VISIBLE);
                tvMovieName.setVisibility(View.GONE);
            }
        });
        // Both listeners are set before connect so that no connect or position callback can arrive
        // before a listener is present.
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
        LelinkSourceSDK.getInstance().connect(currentDevice);
    }

    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int type) { //连接成功
            MyLog.d("TEST---onConnect");
            // SDK callbacks arrive off the main thread. getActivity() may be null if the fragment
            // has already been detached, and then nothing is done.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvState.setVisibility(View.GONE);
                    tvMovieName.setVisibility(View.VISIBLE);
                    // Builds the label as title plus 第N集, with N = selectPos + 1; for example,
                    // selectPos 2 gives "… 第3集".
                    tvMovieName.setText(title + "  第" + (selectPos + 1) + "集" );
                    // The marquee is given the window manager before its scroll settings are
                    // applied; onEventMainThread repeats the same three calls each time the label
                    // changes.
                    tvMovieName.init(activity.getWindowManager());
                    tvMovieName.setScrollDirection(1);
                    tvMovieName.setScrollMode(2);
                    if (Integer.parseInt(source) < 100) { //source小于100直接推送播放地址，否则先解析真实地址
                        startPushVideo(url,null);
                    } else {
                        getRealPlayUrl(url, title, Integer.parseInt(source));
                    }
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {//断开连接
            MyLog.d("TEST---onDisconnect");
            // Only these two codes close the sheet, each with its own toast: 212000 shows a
            // disconnected message and 212010 a connection-failed one. Any other code leaves the
            // sheet open.
            if (errorCode == 212000) {
                ToastManager.showToast("连接断开");
                dismissAllowingStateLoss();
            } else if (errorCode == 212010) {
                ToastManager.showToast("连接失败,请重试");
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Of these callbacks, only onPositionUpdate does any work; the others leave the UI unchanged.
     */
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onSeekComplete(int position) {

        }

        @Override
        public void onInfo(int type, int extra) {

        }

        @Override
        public void onError(int type, int errorcode) {

        }

        @Override
        public void onVolumeChanged(float percent) {

        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            // The fields are written before the activity check, so the seek buttons keep getting
            // fresh values even when no UI update can be posted.
            ScreenTVFragment.this.duration = duration;
            ScreenTVFragment.this.currentposition = position;
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, position 125 and duration 3725 show "02:05/01:02:05".
                    tvTime.setText(formatTimeS(position)+"/"+formatTimeS(duration));
                }
            });
        }
    };

    private void startPushVideo(String url, String headers){
        // The two branches differ only in setting the header string, which is passed through
        // unchanged; the media type and URL are set the same way in both.
        if (headers != null){
            MyLog.d("TEST----headers tvfragment:"+headers+"url"+url);
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setType(102);
            lelinkPlayerInfo.setUrl(url);
            lelinkPlayerInfo.setHeader(headers);
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
        }else {
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setType(102);
            lelinkPlayerInfo.setUrl(url);
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
        }

    }

    @OnClick(R.id.iv_refresh)
    public void onClickRefresh(){
        // Only dismisses; dismissing removes the fragment, and its onDestroy then stops playback
        // and disconnects.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_right)
    public void onClickFinish(){
        // The confirm dialog cannot be cancelled, so it closes only through its buttons. Setting
        // the OK listener after show still works, because the click can only come later.
        ConfirmDialogFragment dialogFragment = new ConfirmBuilder().buildDialog(null);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
        dialogFragment.setOnOKClickListener(new ConfirmDialogFragment.OnOKClickListener() {
            @Override
            public void onOkClick() {
                MyLog.d("TEST-----stop screen:"+currentDevice);
                // The order is stop, then disconnect, then dismiss; onDestroy issues the same SDK
                // calls again once the fragment is destroyed.
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(currentDevice);
                dismissAllowingStateLoss();
            }
        });
    }

    @OnClick(R.id.tv_change_device)
    public void onClickChangeDevice(){
        // Does the same as the OK path of onClickFinish, but without asking for confirmation
        // first.
        LelinkSourceSDK.getInstance().stopPlay();
        LelinkSourceSDK.getInstance().disConnect(currentDevice);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_select_play)
    public void onClickSelectVideo(){
        // The picker gets the current index and the same plays list that this sheet holds.
        SelectVideoItemFragment1 selectVideoItemFragment = SelectVideoItemFragment1.newInstance(selectPos, plays);
        MyLog.d("selectPos:" + selectPos);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(selectVideoItemFragment, "SelectVideoItemFragment");
        // It is added to the activity's fragment manager, and commitAllowingStateLoss lets the
        // transaction run even after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread, so the views can be
     * updated directly. Both branches do the same work and differ only in where the new index
     * comes from.
     */
    public void onEventMainThread(TvVideoPlayer event){
        if(event!=null){
            VideoDetailPlay play = event.play;
            // downloadedJi takes priority whenever it is 0 or more; for example, downloadedJi 3
            // sets selectPos to 3 and the label to 第4集. A negative value uses event.selectPos
            // instead.
            if(event.downloadedJi >= 0){
                this.selectPos = event.downloadedJi;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");
                // The label keeps the fragment's own title, while getRealPlayUrl below receives
                // play.getTitle() from the event.
                tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.init(getActivity().getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                // The choice uses the event's own source rather than the fragment's source field,
                // which never changes after hanldeIntent.
                if (play.getSource() < 100) {
                    startPushVideo(play.getPlayUrl(), null);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }
            } else {
                this.selectPos = event.selectPos;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.init(getActivity().getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                if (play.getSource() < 100) {
                    startPushVideo(play.getPlayUrl(), null);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order is stop playback, disconnect the device, then unbind the SDK; the
        // unregister matches the register in onCreateView.
        LelinkSourceSDK.getInstance().stopPlay();
        LelinkSourceSDK.getInstance().disConnect(currentDevice);
        LelinkSourceSDK.getInstance().unBindSdk();
        EventBus.getDefault().unregister(this);
    }

    //先通过Flutter生成签名，再请求播放数据，最后交给Flutter解析出真实播放地址
    private void getRealPlayUrl(final String url, final String title, int mySource) {
        // Three asynchronous steps run in a chain: a Flutter "sign" call, an HTTP POST, and a
        // Flutter "url" call. A URL is pushed only if all three succeed. The activity is captured
        // now and reused by every later callback.
        final Activity activity = getActivity();
        // One plugin is registered on the App's Flutter engine messenger, and both invokeMethod
        // calls go through it.
        final MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());
        // A timestamp in whole seconds is taken once and reused in both Flutter strings and in the
        // HTTP call, so all three carry the same value.
        final long timestamp = System.currentTimeMillis() / 1000;
        // The payload fields come from plays.get(selectPos), not from the url parameter; the url
        // parameter is used only in the second Flutter string.
        SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
        sendToFlutterBodyBean.setIndex(selectPos + "");
        sendToFlutterBodyBean.setUrl(plays.get(selectPos).getPlayUrl());
        sendToFlutterBodyBean.setSid(mySource + "");
        sendToFlutterBodyBean.setVideoId(plays.get(selectPos).getVideoId() + "");
        Gson gson = new Gson();
        final String json = gson.toJson(sendToFlutterBodyBean);
        String string = null;
        try {
            // A pipe-joined string made of the play URL, the timestamp, a version string, the APK
            // path, two fixed tokens, the JSON payload and Config.getHttpPlay(). If the package
            // lookup throws, string stays null and null is what gets sent.
            string = plays.get(selectPos).getPlayUrl() + "|" + timestamp + "|1.0.2|" + activity.getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|xcbnbvc|sdfg|" + json + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object o) {
                // The reply is split on '|': part 0 is the POST body and part 1 is the sign, so
                // "abc|xyz" gives body "abc" and sign "xyz". A reply without '|' throws at asd[1].
                String[] asd = String.valueOf(o).split("\\|");
                Log.e("signasd", asd[1]);
                Log.e("postbody", asd[0]);
                final String sign = asd[1];
                final String postbody = asd[0];

                // The body is sent as JSON; the timestamp, sign and fixed strings are passed to
                // getRealPlayUrl in order, next to the body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + timestamp, sign, "1.0.2", "android", "quqi", requestBody)
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<String>() {
                            @Override
                            protected void onSuccess(final String data, String msg) {
                                Log.e("fsdaf", data + "");

                                MethodChannel.Result result = new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object o) {
                                        // The reply to the second Flutter call is expected to be
                                        // JSON text for ParsedVideoUrlList.
                                        ParsedVideoUrlList parsedList = gson.fromJson(o.toString(), ParsedVideoUrlList.class);

                                        try {
                                            // A missing or empty list ends the attempt with the
                                            // failure toast and nothing is cast.
                                            if (parsedList == null || parsedList.getItems() == null || parsedList.getItems().size() <= 0) {
                                                ToastManager.showToast("获取视频数据失败");
                                                return;
                                            }

                                            String defaluteUrl = "";
                                            String sdPlay = "";
                                            String hdPlay = "";
                                            String shdPlay = "";
                                            List<ParsedVideoUrlList.VideoPlayItem> playItems = parsedList.getItems();
                                            // Collects every item with a non-empty URL and a
                                            // known resolution, then applies the HD > SHD > SD
                                            // order below. If no item matches, nothing is pushed.
                                            for (ParsedVideoUrlList.VideoPlayItem pItem : playItems) {
                                                if (!TextUtils.isEmpty(pItem.getMediaUrl())) {
                                                    if (TextUtils.equals("SD", pItem.getResolution())) {
                                                        sdPlay = pItem.getMediaUrl();
                                                    } else if (TextUtils.equals("HD", pItem.getResolution())) {
                                                        hdPlay = pItem.getMediaUrl();
                                                    } else if (TextUtils.equals("SHD", pItem.getResolution())) {
                                                        shdPlay = pItem.getMediaUrl();
                                                    }
                                                }
                                            }
                                            // For example, items with only SD and SHD URLs give
                                            // shdPlay; if an HD URL is present it is chosen
                                            // whatever else is in the list.
                                            defaluteUrl = TextUtils.isEmpty(hdPlay) ? (TextUtils.isEmpty(shdPlay) ? sdPlay : shdPlay) : hdPlay;
                                            if (TextUtils.isEmpty(defaluteUrl)) {
                                                ToastManager.showToast("获取视频数据失败");
                                                return;
                                            }
                                            // Headers are always taken from the first item, even
                                            // when the chosen URL came from another item. They are
                                            // parsed as a string map only to check their form, and
                                            // the raw toString text is what gets sent. Parse
                                            // errors reach the catch below and show the failure
                                            // toast.
                                            if(parsedList.getItems().get(0)!= null && parsedList.getItems().get(0).getHeaders() != null){
                                                Gson gson = new Gson();
                                                Map<String, String> maps = gson.fromJson(parsedList.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {}.getType());
                                                MyLog.d("TEST----headers 0:"+maps);
                                                if(maps!=null){
                                                    startPushVideo(defaluteUrl,parsedList.getItems().get(0).getHeaders().toString());
                                                }else {
                                                    startPushVideo(defaluteUrl,null);
                                                }
                                            }else {
                                                startPushVideo(defaluteUrl,null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastManager.showToast("获取视频数据失败");
                                        }
                                    }

                                    @Override
                                    public void error(String s, @Nullable String s1, @Nullable Object o) {
                                        ToastManager.showToast("获取视频数据失败");
                                    }

                                    @Override
                                    public void notImplemented() {
                                    }
                                };

                                // The second Flutter call is posted to the UI thread, because
                                // Flutter method channels are invoked on the platform main thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String string = null;
                                        try {
                                            // Same shape as the first string, but with the url
                                            // parameter, two other fixed tokens and the server
                                            // data in place of the payload and config value.
                                            string = url + "|" + timestamp + "|1.0.2|" + activity.getPackageManager().getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|sdfgdsf|sdfhdfg|" + data;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        methodChannelPlugin.invokeMethod("url", string,result);
                                    }
                                });
                            }

                            @Override
                            protected void onFail(int type, String errString) {

                            }

                            @Override
                            protected void onException(Throwable e) {
                                e.printStackTrace();
                            }
                        });
            }

            @Override
            public void error(String s, @Nullable String s1, @Nullable Object o) {
                ToastManager.showToast("获取视频数据失败");
            }

            @Override
            public void notImplemented() {

            }
        };
        // This first call starts the chain; its result callback sends the HTTP request, and that
        // request's success sends the "url" call.
        methodChannelPlugin.invokeMethod("sign", string,result);
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss from 3600 up. For example, 3725 gives "01:02:05" and 125
     * gives "02:05". Exactly 3600 gives "01:00:00".
     */
    public static String formatTimeS(long time) {
        StringBuffer sb = new StringBuffer();
        // Values of 3600 or more get an hours field; hours above 99 print in full, so 360000 gives
        // "100:00:00".
        if (time >= 3600) {
            int temp = (int) (time / 3600);
            // Hours are zero-padded to two digits, so 1 hour appears as "01:".
            sb.append((time / 3600) < 10 ? "0" + temp + ":" : temp + ":");
            temp = (int) (time % 3600 / 60);
            changeSeconds(time, temp, sb);
        } else {

            // Below 3600, time % 3600 equals time, so this is just time / 60; for example, 125
            // gives minutes 2.
            int temp = (int) (time % 3600 / 60);
            changeSeconds(time, temp, sb);
        }
        return sb.toString();
    }

    private static void changeSeconds(long time, int temp, StringBuffer sb) {
        // Appends the minutes padded to two digits with a trailing colon, then the seconds; time %
        // 3600 % 60 equals time % 60, so 125 gives "02:05".
        sb.append(temp < 10 ? "0" + temp + ":" : "" + temp + ":");
        int temp2 = (int) (time % 3600 % 60);
        sb.append(temp2 < 10 ? "0" + temp2 : "" + temp2);
    }

    private void initRoundMenu(){
        // Four segments are added in this order: volume down, seek back, volume up, seek forward;
        // both seek segments use the fast_forward icon.
        final RoundMenuView roundMenuView = new RoundMenuView(getActivity());
        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.strokeColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.icon = ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_voice_down));
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LelinkSourceSDK.getInstance().subVolume();
            }
        };
        roundMenuView.addRoundMenu(roundMenu);

        roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.strokeColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.icon = ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_fast_forward));
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard checks 5 seconds back; the seek moves 30 seconds back, but never
                // below 0.
                if(currentposition-5>=0){
                    // For example, position 20 passes the guard because 15 ≥ 0 and seeks to 0;
                    // position 3 fails the guard and does nothing.
                    LelinkSourceSDK.getInstance().seekTo((int) Math.max(0, currentposition-30));
                }
            }
        };
        roundMenuView.addRoundMenu(roundMenu);

        roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.strokeColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.icon = ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_voice_up));
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LelinkSourceSDK.getInstance().addVolume();
            }
        };
        roundMenuView.addRoundMenu(roundMenu);

        roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.strokeColor = getResources().getColor(R.color.color_1a707070);
        roundMenu.icon = ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_fast_forward));
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, position 100 with duration 200 seeks to 130; position 196 with
                // duration 200 fails the 5-second guard and does nothing.
                if(currentposition+5<=duration){
                    LelinkSourceSDK.getInstance().seekTo((int) (currentposition + 30));
                }
            }
        };
        roundMenuView.addRoundMenu(roundMenu);
        // The centre button toggles isPause; the field starts false, so the first tap pauses
        // playback and switches to the start icon, and the next tap resumes and brings back the
        // stop icon.
        roundMenuView.setCoreMenu(getResources().getColor(R.color.color_0d707070), getResources().getColor(R.color.color_0d707070), getResources().getColor(R.color.color_0d707070),
                1, 0.43, ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_stop)), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(isPause){
                            isPause = false;
                            LelinkSourceSDK.getInstance().resume();
                            roundMenuView.setCoreBitmap(ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_stop)));
                        }else {
                            isPause = true;
                            LelinkSourceSDK.getInstance().pause();
                            roundMenuView.setCoreBitmap(ImageUtil.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_white_theme_start)));
                        }

                    }
                });
        // The menu is added to layoutCenter, which initThemeUi has already given its themed
        // background under theme 1.
        layoutCenter.addView(roundMenuView);
    }
    /**
     * Reflects only taps on the centre button; no player callback changes it.
     */
    private boolean isPause = false;

    private void initThemeUi() {
        // Only theme 1 changes anything; theme 0 and every other value keep the layout's own
        // colours and icons.
        if (App.theme != 0) {
            if (App.theme == 1) {
                ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_up_push));
                ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_turn_off));
                ivPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_playing));
                Drawable dra = getResources().getDrawable(R.drawable.icon_white_theme_change_tv);
                // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are
                // set first, or the top icon would not show.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvChangeDevice.setCompoundDrawables(null, dra, null, null);
                Drawable dra1 = getResources().getDrawable(R.drawable.icon_white_theme_select_ji);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                tvSelectPlay.setCompoundDrawables(null, dra1, null, null);
                layoutCenter.setBackground(getResources().getDrawable(R.drawable.icon_white_theme_background));
                llScreenTvBackground.setBackgroundColor(getResources().getColor(R.color.white));
                tvState.setTextColor(getResources().getColor(R.color.black));
                tvChangeDevice.setTextColor(getResources().getColor(R.color.black));
                tvSelectPlay.setTextColor(getResources().getColor(R.color.black));
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                llScreenTvTop.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_top));
                tvMovieName.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
