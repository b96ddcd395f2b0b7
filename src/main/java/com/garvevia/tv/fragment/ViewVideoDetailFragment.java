/*
 * Bottom sheet with a video's description, opened from the detail line of VideoDetailActivity and
 * VideoDownloadDetailActivity: the title, a year/area/category line, director, actors and the
 * introduction. A null VideoDetail (the page not loaded yet) leaves the sheet empty.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetail;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ViewVideoDetailFragment extends BottomSheetDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public ViewVideoDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The detail travels in the arguments, so it survives the fragment being recreated.
     */
    public static ViewVideoDetailFragment newInstance(VideoDetail videoDetail) {
        ViewVideoDetailFragment fragment = new ViewVideoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("videoDetail", videoDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_video_detail, container, false);
        ButterKnife.bind(this, view);
        VideoDetail detail = getArguments() == null ? null : (VideoDetail) getArguments().getSerializable("videoDetail");
        if (detail != null) {
            tvName.setText(detail.getTitle());
            tvSource.setText(detail.getYear() + "/" + (detail.getArea() == null ? "" : detail.getArea()) + "/" + detail.getCategory());
            tvDirector.setText("导演：" + (detail.getDirector() == null ? "" : detail.getDirector()));
            tvActor.setText("主演：" + (detail.getActor() == null ? "" : detail.getActor()));
            tvDesc.setText("简介：" + detail.getIntroduction());
        }
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismissAllowingStateLoss();
    }
}
