/*
 * Bottom sheet for how many downloads run at the same time, opened from the count label of
 * DownloadingFragment. Picking "N个" stores N with AppInfoSPManager.setDownloadTaskNum and posts
 * RefreshDownloadCountEvent, on which DownloadingFragment updates its label and starts waiting
 * tasks up to the new number.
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
import com.garvevia.tv.adapter.SelectVideoDownloadCountAdapter;
import com.garvevia.tv.event.RefreshDownloadCountEvent;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoDownloadCountFragment extends BottomSheetDialogFragment implements SelectVideoDownloadCountAdapter.OnButtonClickListener {

    /**
     * The choices offered run from 1 to this number.
     */
    private static final int MAX_TASK_NUM = 5;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    public SelectVideoDownloadCountFragment() {
        // Required empty public constructor
    }

    public static SelectVideoDownloadCountFragment newInstance() {
        SelectVideoDownloadCountFragment fragment = new SelectVideoDownloadCountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_download_count, container, false);
        ButterKnife.bind(this, view);
        tvName.setText("同时下载个数");
        List<String> counts = new ArrayList<>();
        for (int i = 1; i <= MAX_TASK_NUM; i++) {
            counts.add(i + "个");
        }
        // The adapter highlights the row whose label is selectPos + 1, so the stored number less one.
        SelectVideoDownloadCountAdapter adapter = new SelectVideoDownloadCountAdapter(getActivity(),
                AppInfoSPManager.getInstance().getDownloadTaskNum() - 1, counts);
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onBtnClick(int position) {
        AppInfoSPManager.getInstance().setDownloadTaskNum(position + 1);
        EventBus.getDefault().post(new RefreshDownloadCountEvent());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismissAllowingStateLoss();
    }
}
