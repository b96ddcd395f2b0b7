/*
 * Bottom sheet with the whole list of recommended movies, opened from the "more" header of the
 * recommendation grid on VideoDetailActivity and VideoDownloadDetailActivity. It shows them three
 * to a row with VideoDetailRecommendMoreMovieAdapter, whose image and title open the video page.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.VideoDetailRecommendMoreMovieAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binds the views in onCreateView, and the movie list is the only input, carried in
 * the arguments.
 */
public class VideoDetailRecomendMoreFragment extends BottomSheetDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * The framework recreates a fragment through this constructor, so its data must come from the
     * arguments, not from constructor parameters.
     */
    public VideoDetailRecomendMoreFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the list in the arguments as a Serializable under "movies", the key onCreateView reads
     * back. The parameter is an ArrayList because List itself is not Serializable.
     */
    public static VideoDetailRecomendMoreFragment newInstance(ArrayList<HomeMovie> movies) {
        VideoDetailRecomendMoreFragment fragment = new VideoDetailRecomendMoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("movies", movies);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail_recommend_more, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, movies is null and that null is passed to the adapter; the cast is
        // unchecked.
        List<HomeMovie> movies = getArguments() == null ? null : (List<HomeMovie>) getArguments().getSerializable("movies");
        tvName.setText("更多推荐");
        // Three columns, so 7 movies fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new VideoDetailRecommendMoreMovieAdapter(getActivity(), movies));
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        // dismissAllowingStateLoss does not throw once the host has saved its state, where dismiss
        // would.
        dismissAllowingStateLoss();
    }
}
