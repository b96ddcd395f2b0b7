/*
 * A bottom sheet of video playback options, with horizontal pickers for picture size, speed and
 * player core, plus like and download buttons. The size and speed picks start from the fragment
 * arguments. The core pick is derived from the player currently installed in GSYVideoPlayer's
 * PlayerFactory. Taps on any picker are forwarded by position to an OnVideoFunctionSelectListener
 * set by the host, which applies the change. Arguments are read and the pickers are built in
 * onCreateView, so setMyData and setLikeButton only work after the view exists. Passing isDownload
 * true hides the like, download and core controls.
 */
package com.garvevia.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.VideoSelectFunctionAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.Arrays;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoSelectDialogFragment extends BottomSheetDialogFragment {


    /**
     * Must be set by the host before the user taps anything. Picker taps are dropped while it is
     * null.
     */
    OnVideoFunctionSelectListener onVideoFunctionSelectListener;//功能选择监听
    @BindView(R.id.rv_dialogfragment_video_size)
    RecyclerView rvDialogfragmentVideoSize;
    @BindView(R.id.rv_dialogfragment_video_speed)
    RecyclerView rvDialogfragmentVideoSpeed;
    @BindView(R.id.iv_dialogfragment_video_select_like)
    ImageView ivDialogfragmentVideoSelectLike;
    @BindView(R.id.ll_dialogfragment_video_select_like)
    LinearLayout llDialogfragmentVideoSelectLike;
    @BindView(R.id.ll_dialogfragment_video_select_download)
    LinearLayout llDialogfragmentVideoSelectDownload;


    private VideoSelectFunctionAdapter videoSelectSizeFunctionAdapter;
    private VideoSelectFunctionAdapter videoSelectSpeedFunctionAdapter;

    @BindView(R.id.rv_dialogfragment_video_core)
    RecyclerView rvDialogfragmentVideoCore;
    @BindView(R.id.tv_core)
    TextView tvCore;


    private VideoSelectFunctionAdapter videoSelectCoreFunctionAdapter;
    private View view;

    /**
     * Array indexes are what the listener receives. For example, tapping "1.25" in the speed list
     * reports position 3.
     */
    String[] size = {"原始", "拉伸", "填充", "16:9", "4:3"};
    String[] speed = {"0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0"};
    String[] core = {"内核1", "内核2"};

    private boolean isLike;//收藏标志位
    /**
     * Selected indexes into size, speed and core. selecore is recomputed from the active player
     * each time the view is built.
     */
    private int selectSize, selectSpeed, selecore;


    public OnVideoFunctionSelectListener getOnVideoFunctionSelectListener() {
        return onVideoFunctionSelectListener;
    }

    public void setOnVideoFunctionSelectListener(OnVideoFunctionSelectListener onVideoFunctionSelectListener) {
        this.onVideoFunctionSelectListener = onVideoFunctionSelectListener;
    }

    /**
     * Sets no isDownload argument, so getArgs reads false and all controls stay visible.
     */
    public static VideoSelectDialogFragment newInstance(int speed, int size, boolean isLike) {
        VideoSelectDialogFragment videoSelectDialogFragment = new VideoSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("speed", speed);
        args.putInt("size", size);
        args.putBoolean("isLike", isLike);
        videoSelectDialogFragment.setArguments(args);
        return videoSelectDialogFragment;
    }

    public static VideoSelectDialogFragment newInstance(int speed, int size, boolean isLike, boolean isDownload) {
        VideoSelectDialogFragment videoSelectDialogFragment = new VideoSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("speed", speed);
        args.putInt("size", size);
        args.putBoolean("isLike", isLike);
        args.putBoolean("isDownload", isDownload);
        videoSelectDialogFragment.setArguments(args);
        return videoSelectDialogFragment;
    }


    /**
     * Missing int keys read as 0, which selects the first entry of each list.
     */
    private void getArgs() {

        selectSize = getArguments().getInt("size");
        selectSpeed = getArguments().getInt("speed");
        isLike = getArguments().getBoolean("isLike");
        if (getArguments().getBoolean("isDownload", false)) {
            // Hiding needs the bound views, which is why getArgs runs after ButterKnife.bind.
            setBtnHide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_video_select, container, false);
        ButterKnife.bind(this, view);
        getArgs();//获取数据
        initUi();//Ui处理
        // The pickers are built after getArgs, so they start at the argument positions.
        setVideoSize();
        setVideoSpeed();
        setVideoCore();

        return view;
    }

    private void initUi() {
        if (isLike) {
            ivDialogfragmentVideoSelectLike.setImageResource(R.drawable.playcross_like_click);
        }
    }

    private void setVideoSize() {
        videoSelectSizeFunctionAdapter = new VideoSelectFunctionAdapter(Arrays.asList(size));
        videoSelectSizeFunctionAdapter.setSelectPos(selectSize);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvDialogfragmentVideoSize.setLayoutManager(linearLayoutManager);
        rvDialogfragmentVideoSize.setAdapter(videoSelectSizeFunctionAdapter);

        videoSelectSizeFunctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The highlight moves only when a listener exists. With no listener the tap
                // changes nothing visually.
                if (onVideoFunctionSelectListener != null) {
                    onVideoFunctionSelectListener.onSizeSelect(position);
                    videoSelectSizeFunctionAdapter.setSelectPos(position);
                    videoSelectSizeFunctionAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    private void setVideoSpeed() {
        videoSelectSpeedFunctionAdapter = new VideoSelectFunctionAdapter(Arrays.asList(speed));
        videoSelectSpeedFunctionAdapter.setSelectPos(selectSpeed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvDialogfragmentVideoSpeed.setLayoutManager(linearLayoutManager);
        rvDialogfragmentVideoSpeed.setAdapter(videoSelectSpeedFunctionAdapter);
        videoSelectSpeedFunctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (onVideoFunctionSelectListener != null) {
                    onVideoFunctionSelectListener.onSpeedSelect(position);
                    videoSelectSpeedFunctionAdapter.setSelectPos(position);
                    videoSelectSpeedFunctionAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void setVideoCore() {
        // Compares class names. Exo2PlayerManager selects index 0, and any other play manager
        // selects index 1.
        if (PlayerFactory.getPlayManager().getClass().toString().equals(Exo2PlayerManager.class.toString())) {
            selecore = 0;
        } else {
            selecore = 1;
        }
        videoSelectCoreFunctionAdapter = new VideoSelectFunctionAdapter(Arrays.asList(core));
        videoSelectCoreFunctionAdapter.setSelectPos(selecore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvDialogfragmentVideoCore.setLayoutManager(linearLayoutManager);
        rvDialogfragmentVideoCore.setAdapter(videoSelectCoreFunctionAdapter);
        videoSelectCoreFunctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (onVideoFunctionSelectListener != null) {
                    onVideoFunctionSelectListener.onCoreSelect(position);
                    videoSelectCoreFunctionAdapter.setSelectPos(position);
                    videoSelectCoreFunctionAdapter.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Updates only the size and speed highlights. The core picker and the like icon are left as
     * they are, and isLike is just stored. The adapters are created in onCreateView, so this call
     * has to come after it.
     */
    public void setMyData(int size, int speed, boolean isLike) {
        selectSize = size;
        selectSpeed = speed;
        this.isLike = isLike;
        videoSelectSizeFunctionAdapter.setSelectPos(size);
        videoSelectSpeedFunctionAdapter.setSelectPos(speed);
        videoSelectSizeFunctionAdapter.notifyDataSetChanged();
        videoSelectSpeedFunctionAdapter.notifyDataSetChanged();


    }

    @OnClick({R.id.ll_dialogfragment_video_select_like, R.id.ll_dialogfragment_video_select_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialogfragment_video_select_like:
                onVideoFunctionSelectListener.onLikeClick();
                break;
            case R.id.ll_dialogfragment_video_select_download:
                // Dismisses the sheet before notifying the host, so the download flow starts with
                // this sheet closing.
                this.dismiss();
                onVideoFunctionSelectListener.onDownloadClick();
                break;
        }
    }

    /**
     * The host chooses the drawable, for example after toggling the like state from onLikeClick.
     */
    public void setLikeButton(int resId) {
        ivDialogfragmentVideoSelectLike.setImageResource(resId);
    }

    /**
     * Hides the controls that do not apply in download mode. Size and speed stay visible.
     */
    public void setBtnHide() {
        llDialogfragmentVideoSelectDownload.setVisibility(View.GONE);
        llDialogfragmentVideoSelectLike.setVisibility(View.GONE);
        rvDialogfragmentVideoCore.setVisibility(View.GONE);
        tvCore.setVisibility(View.GONE);
    }


    /**
     * Positions match the indexes of the size, speed and core arrays. Like and download carry no
     * argument.
     */
    public interface OnVideoFunctionSelectListener {

        void onSizeSelect(int pos);

        void onSpeedSelect(int pos);

        void onCoreSelect(int pos);

        void onLikeClick();

        void onDownloadClick();


    }


}
