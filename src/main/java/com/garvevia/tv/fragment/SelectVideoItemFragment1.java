package com.garvevia.tv.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SelectVideoItemAdapter1;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.event.TvVideoPlayer;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.SpacesItemRightBottomDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoItemFragment1 extends BottomSheetDialogFragment implements SelectVideoItemAdapter1.OnButtonClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Starts empty but is replaced by the argument list, and replaced again by a fresh list in the
     * download branch of initUI.
     */
    private List<VideoDetailPlay> plays = new ArrayList<>();
    /**
     * Used as a list index in the normal branch, but compared with each download record's
     * getJishu() value in the download branch.
     */
    private int selectPos;
    private View view;
    private SelectVideoItemAdapter1 adapter;

    private BottomSheetBehavior<View> mBottomSheetBehavior;
    @BindView(R.id.fl_select_video_item)
    FrameLayout flSelectVideoItem;

    public SelectVideoItemFragment1() {
        // Required empty public constructor
    }

    public static SelectVideoItemFragment1 newInstance(int selectPos, ArrayList<VideoDetailPlay> plays) {
        SelectVideoItemFragment1 fragment1 = new SelectVideoItemFragment1();

        Bundle args = new Bundle();
        args.putInt("selectPos",selectPos);
        args.putSerializable("plays", plays);
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;//设置高度为MATCH_PARENT
        }
        final View view = getView();
        // Posted so the view has a parent whose CoordinatorLayout params carry the
        // BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior<View> behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                // Hideable is left at its default here, so a swipe can hide the sheet; the
                // callback then dismisses it.
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                getActivity().getWindowManager().getDefaultDisplay();
                int height = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
                mBottomSheetBehavior.setPeekHeight(height);


            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismissing on STATE_HIDDEN removes the dialog once the sheet is swiped away, so no
            // hidden dialog is left on screen.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_video_item,container,false);
        ButterKnife.bind(this,view);
        handleIntent();
        initUI();
        return view;
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
        }
    }

    private void initUI() {
        // Fixed title text; this fragment takes no title argument.
        tvName.setText("选集");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(),10)));
        // Id -188 marks a locally downloaded list; rebuild it from the download store
        if (plays.get(0).getId()==-188L) {
            // The video id is turned into a string by appending an empty string, because the store
            // is keyed by string.
            List<DownloadMoviePlay> downloadMoviePlays = DownloadMovieService.getInstance().getDownloadMoviePlays(plays.get(0).getVideoId() + "");
            plays = new ArrayList<>();
            // select stays 0 when no record matches, so the first download is flagged; with record
            // numbers 1, 3, 5 and selectPos 3, select becomes 1. If numbers repeat, the last match
            // wins.
            int select = 0;
            int i = 0;
            for (DownloadMoviePlay downloadMoviePlay : downloadMoviePlays) {
                VideoDetailPlay play = new VideoDetailPlay();
                play.setId(downloadMoviePlay.getId());
                play.setSource(0);
                play.setEpisode(downloadMoviePlay.getEpisode());
                play.setDownloadUrl(downloadMoviePlay.getDownloadUrl());
                // Each episode plays from the local HTTP server rather than the file path, through
                // createLocalHttpUrl.
                play.setPlayUrl(createLocalHttpUrl(downloadMoviePlay.getFilePath()));
                play.setVideoId(downloadMoviePlay.getVideoId());
                play.setTitle(downloadMoviePlay.getTitle());
                // The record number is carried on the item so onBtnClick can send it in the event
                // as downloadedJi.
                play.setDownloadedJi(downloadMoviePlay.getJishu());
                plays.add(play);
                if (downloadMoviePlay.getJishu() == selectPos) {
                    select = i;
                }
                i++;
            }
            // If the store returns no downloads for this video, nothing is selected and the list
            // stays empty.
            if (!plays.isEmpty()) {
                plays.get(select).setSelected(1);
            }
            adapter = new SelectVideoItemAdapter1(getActivity(),plays);
            // With no downloads the adapter gets no last-played item instead of indexing an empty
            // list.
            adapter.lastVideoPlay = plays.isEmpty() ? null : plays.get(select);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);

        }else {
            // Normal branch: clear every flag, then mark the item at index selectPos, so exactly
            // one item is marked.
            for (int i = 0; i < plays.size(); i++) {
                plays.get(i).setSelected(0);
            }
            plays.get(selectPos).setSelected(1);
            adapter = new SelectVideoItemAdapter1(getActivity(),plays);
            adapter.lastVideoPlay = plays.get(selectPos);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        initThemeUi();


    }

    /**
     * Set as a side effect of createLocalHttpUrl to the directory prefix of the last path
     * converted, trailing slash included; after the download loop it holds the last record's
     * directory.
     */
    public String filesDir=null;
    public String createLocalHttpUrl(String filePath) {
        Uri uri = Uri.parse(filePath);
        String path = null;
        String scheme = uri.getScheme();
        if (scheme != null) {
            path = uri.toString();
        } else {
            path = uri.getPath();
        }
        if (path != null) {
            // With no slash in the path, lastIndexOf gives -1, so filesDir becomes an empty
            // string.
            filesDir = path.substring(0, path.lastIndexOf("/") + 1);
            AppUtil.getLocalIpStr(getContext());
            return String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, path);
        } else {
            return null;
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickItemMore() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item) {
        MyLog.d("TEST----btnclick-item:"+selectPos);
        // Unlike SelectVideoItemFragment, the sheet is not dismissed, so several episodes can be
        // picked in turn.
        TvVideoPlayer event = new TvVideoPlayer();
        event.selectPos=selectPos;
        event.play = item;
        event.downloadedJi = item.getDownloadedJi();
        EventBus.getDefault().post(event);
    }
    /**
     * Theme 0 leaves the layout's colours; theme 1 applies a white background, black title and the
     * matching close icon.
     */
    private void initThemeUi() {
        if(App.theme==0)
        {

        }else if(App.theme==1){
            flSelectVideoItem.setBackgroundColor(getResources().getColor(R.color.white));
            tvName.setTextColor(Color.BLACK);
            ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        }
    }
}
