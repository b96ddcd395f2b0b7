/*
 * Bottom sheet with every comment of a video, opened from the comment row and the comment items of
 * VideoDetailActivity. It lists the comments VideoDetailActivity built with VideoDetailCommentAdapter
 * in its show-all mode, which lifts the six-row cap of the inline list.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.VideoDetailCommentAdapter;
import com.garvevia.tv.bean.VideoDetailComment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads everything from its arguments and keeps no other state, so the shown list is fixed at
 * creation.
 */
public class VideoDetailCommentMoreFragment extends BottomSheetDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    public VideoDetailCommentMoreFragment() {
        // Required empty public constructor
    }

    /**
     * Takes an ArrayList rather than a List because putSerializable needs a Serializable value.
     */
    public static VideoDetailCommentMoreFragment newInstance(ArrayList<VideoDetailComment> comments) {
        VideoDetailCommentMoreFragment fragment = new VideoDetailCommentMoreFragment();
        Bundle args = new Bundle();
        // The key "comments" must match the one read back in onCreateView.
        args.putSerializable("comments", comments);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail_comment_more, container, false);
        ButterKnife.bind(this, view);
        // With no arguments, comments is null; the cast is unchecked and relies on newInstance
        // having stored a list under this key.
        List<VideoDetailComment> comments = getArguments() == null ? null : (List<VideoDetailComment>) getArguments().getSerializable("comments");
        // The count comes from the list passed in: 12 comments give the title "全部评论(12)", and a
        // null list gives "全部评论(0)".
        tvName.setText("全部评论(" + (comments == null ? 0 : comments.size()) + ")");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same list that fed the title count goes to the adapter, so the header and the rows
        // always agree.
        recyclerView.setAdapter(new VideoDetailCommentAdapter(getActivity(), comments, true));
        return view;
    }

    /**
     * Closes the sheet; the list is not kept anywhere, so reopening needs a new newInstance call.
     */
    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismissAllowingStateLoss();
    }
}
