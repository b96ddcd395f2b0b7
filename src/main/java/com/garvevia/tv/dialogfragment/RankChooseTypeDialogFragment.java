/*
 * Shows a bottom sheet listing the video channels passed in the arguments and reports the one the
 * user picks. FoundRankChannelTypeAdapter is built with the channel list and selectPos, which
 * marks the current choice. A click on a channel whose id is 888 only closes the sheet. Any other
 * click, when a listener is set, passes the channel id and title to it, moves the selection and
 * dismisses. show commits a removal of this instance before showing it.
 */
package com.garvevia.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.FoundRankChannelTypeAdapter;
import com.garvevia.tv.bean.VideoChannel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankChooseTypeDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rv_rank_movie_choose_type)
    RecyclerView rvRankMovieChooseType;
    OnTypeClickListener onTypeClickListener;
    private View view;

    /**
     * Read by initUi when the adapter is built. It comes from this field, set through setSelectPos
     * or left at 0, since getArgs reads only the channel list.
     */
    public int selectPos = 0;



    private List<VideoChannel> videoChannels = new ArrayList<>();

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }


    public OnTypeClickListener getOnTypeClickListener() {
        return onTypeClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    public RankChooseTypeDialogFragment() {

    }

    /**
     * Stores the list under "videoChannel" and the position under "selectPos"; the list must be
     * Serializable at runtime.
     */
    public static RankChooseTypeDialogFragment newInstance(List<VideoChannel> videoChannels, int selectPos) {
        RankChooseTypeDialogFragment rankChooseTypeDialogFragment = new RankChooseTypeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("videoChannel", (Serializable) videoChannels);
        args.putInt("selectPos", selectPos);
        rankChooseTypeDialogFragment.setArguments(args);
        return rankChooseTypeDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialogfragment_rank_movie_choose_type, container, false);
        ButterKnife.bind(this, view);
        getArgs();
        initUi();
        return view;
    }

    private void getArgs() {
        videoChannels = (List<VideoChannel>) getArguments().getSerializable("videoChannel");
    }

    private void initUi() {

        FoundRankChannelTypeAdapter foundRankChannelTypeAdapter = new FoundRankChannelTypeAdapter(videoChannels, selectPos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRankMovieChooseType.setLayoutManager(linearLayoutManager);
        rvRankMovieChooseType.setAdapter(foundRankChannelTypeAdapter);
        foundRankChannelTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Checked before the listener, so this item closes the sheet without a callback
                // and without moving the selection.
                if(videoChannels.get(position).getId()==888){
                    dismissAllowingStateLoss();
                }else{
                    // With no listener the click does nothing and the sheet stays open.
                    if (onTypeClickListener != null) {
                        onTypeClickListener.onMyClick(videoChannels.get(position).getId(), videoChannels.get(position).getTitle());
                        // selectPos and the adapter are updated so this instance, if shown again,
                        // highlights the chosen item.
                        selectPos = position;
                        foundRankChannelTypeAdapter.setSelectPos(position);
                        foundRankChannelTypeAdapter.notifyDataSetChanged();
                        dismiss();
                    }
                }

            }
        });
    }

    public interface OnTypeClickListener {
        void onMyClick(int channelId, String title);
    }

    /**
     * A removal of this instance is committed before the normal show. Any exception from either
     * step is printed and swallowed, so the caller gets no error when the dialog fails to appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
