/*
 * Shows a video's episodes as a horizontal strip, with one episode optionally marked as playing.
 * newInstance puts the list and selected index into arguments; onCreateView reads them in
 * getBundle and builds the adapter in initView, or hides the list when it is empty. Click handling
 * is passed in through setItemClick, which must come before the view is created because initView
 * hands the stored listener to the adapter only once. setSelectPos and getAdapter work on the
 * adapter made there.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.VideoPlayAdapter1;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.widget.SpacesItemRightDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailJiFragment extends BaseFragment {
    /**
     * Replaced by the argument list in getBundle; the initial empty list is not what gets shown.
     */
    List<VideoDetailPlay> movies = new ArrayList<>();
    @BindView(R.id.rv_fragment)
    RecyclerView rvFragment;
    private  int selectPos;
    VideoPlayAdapter1 playAdapter;
    /**
     * Handed to the adapter only in initView; a listener set after the view exists does not reach
     * the current adapter.
     */
    private VideoPlayAdapter1.OnButtonClickListener onButtonClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycleview, container, false);
        ButterKnife.bind(this,view);
        getBundle();
        initView();
        return view;
    }

    public static VideoDetailJiFragment newInstance(List<VideoDetailPlay> videoDetailPlay,int selectPos)
    {
        Bundle bundle = new Bundle();
        VideoDetailJiFragment fragment = new VideoDetailJiFragment();
        // The cast requires the list to implement Serializable; any other List type throws
        // ClassCastException here.
        bundle.putSerializable("plays", (Serializable) videoDetailPlay);
        bundle.putInt("selectPos",selectPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getBundle(){
        // Needs the arguments made by newInstance; a fragment built with the bare constructor has
        // none.
        movies = (List<VideoDetailPlay>) getArguments().getSerializable("plays");
        selectPos = getArguments().getInt("selectPos");
    }
    private void initView() {
        if(movies!=null&&movies.size()>0) {
            rvFragment.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvFragment.setLayoutManager(linearLayoutManager);
            // The check keeps spacing from being added twice if initView runs again on the same
            // RecyclerView.
            if (rvFragment.getItemDecorationCount() == 0) {
                rvFragment.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getContext(), 10)));
            }
            playAdapter = new VideoPlayAdapter1(getContext(), movies);
            // A negative index marks nothing and leaves lastVideoPlay unset.
            if (selectPos >= 0) {
                movies.get(selectPos).setSelected(1);
                playAdapter.lastVideoPlay = movies.get(selectPos);
            }
            playAdapter.notifyDataSetChanged();
            playAdapter.setItemClickListener(onButtonClickListener);
            rvFragment.setAdapter(playAdapter);
        }else {
            // An empty or null list hides the strip and leaves playAdapter null.
            rvFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Requires an adapter, so it may only be called after onCreateView has run with a non-empty
     * list; otherwise playAdapter is null.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        playAdapter.refreshPlay(selectPos);
        playAdapter.notifyDataSetChanged();
    }

    public void setItemClick(VideoPlayAdapter1.OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Null until initView has built an adapter, and stays null when the list was empty.
     */
    public VideoPlayAdapter1 getAdapter(){
        return this.playAdapter;
    }
}
