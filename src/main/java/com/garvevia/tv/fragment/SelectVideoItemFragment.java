/*
 * Shows a bottom sheet of episodes in a five-column grid and reports the one the user taps.
 * newInstance packs the start index, episode list and title into arguments; onCreateView binds
 * views, reads those arguments, then builds the grid with only the start item flagged. onStart
 * makes the sheet full height and, once the view is attached, takes its BottomSheetBehavior, makes
 * it non-hideable, sets the peek height and registers a callback that forces the expanded state
 * whenever a drag starts. A tap posts a VideoPlayEvent1 on the default EventBus and closes the
 * sheet.
 */
package com.garvevia.tv.fragment;

import android.app.Dialog;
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
import com.garvevia.tv.adapter.SelectVideoItemAdapterPortrait;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.event.VideoPlayEvent1;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.SpacesItemRightBottomDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoItemFragment extends BottomSheetDialogFragment implements SelectVideoItemAdapterPortrait.OnButtonClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Read from the arguments; the selected flags of these items are changed in place by initUI.
     */
    private List<VideoDetailPlay> plays;
    private String title;
    /**
     * Index into plays of the episode to preselect; a negative value means none is preselected.
     */
    private int selectPos;
    private View view;
    private SelectVideoItemAdapterPortrait adapter;

    /**
     * Assigned only inside the runnable posted from onStart; the callback is registered there too,
     * so it never runs before this is set.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    @BindView(R.id.fl_select_video_item)
    FrameLayout flSelectVideoItem;

    public SelectVideoItemFragment() {
        // Required empty public constructor
    }

    /**
     * The keys written here must match those read in handleIntent; keeping them in arguments lets
     * a recreated fragment rebuild the same list.
     */
    public static SelectVideoItemFragment newInstance(int selectPos, ArrayList<VideoDetailPlay> plays, String title) {
        SelectVideoItemFragment fragment = new SelectVideoItemFragment();

        Bundle args = new Bundle();
        args.putInt("selectPos",selectPos);
        args.putSerializable("plays", plays);
        args.putString("title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d("TEST---SelectVideoItemFragment oncreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so its window can take the enter/exit animation style
        // before it is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;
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
        // Posted because the sheet's parent and its CoordinatorLayout params are only reachable
        // after the view has been attached; the behavior is taken from those params, not created
        // here.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior<View> behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                // Non-hideable, so swiping down cannot hide the sheet; closing goes through the
                // close button or a tap.
                mBottomSheetBehavior.setHideable(false);
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                getActivity().getWindowManager().getDefaultDisplay();
                // Peek height is screen height minus the pixels DisplayUtil gives for 200 dp; with
                // a 1920 px screen and 600 px for 200 dp, the sheet peeks at 1320 px.
                int height = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
                mBottomSheetBehavior.setPeekHeight(height);


            }
        });
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            MyLog.d("TEST------newState:"+newState);
            // Dragging snaps the sheet back to expanded
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
        // Binding must come before initUI, which writes to tvName, recyclerView, ivClose and
        // flSelectVideoItem.
        ButterKnife.bind(this,view);
        // Arguments are read before initUI because it uses plays, title and selectPos.
        handleIntent();
        initUI();


        return view;
    }

    /**
     * Without arguments the fields keep their defaults: plays and title stay null and selectPos
     * stays 0.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
            title = bundle.getString("title");
        }
    }

    private void initUI() {
        tvName.setText(title);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(),10)));
        // All flags are cleared first, so a flag left on one of these objects from an earlier
        // showing cannot leave two episodes marked.
        for (int i = 0; i < plays.size(); i++) {
            plays.get(i).setSelected(0);
        }

        // With selectPos 7 and five columns, item 7 is marked and the grid scrolls to show its
        // row, the second one; the adapter also gets it as lastVideoPlay.
        if(selectPos >= 0)
        {
            plays.get(selectPos).setSelected(1);
            adapter = new SelectVideoItemAdapterPortrait(getActivity(),plays);
            adapter.lastVideoPlay = plays.get(selectPos);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(selectPos);

        }else {
            adapter = new SelectVideoItemAdapterPortrait(getActivity(),plays);
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        // Theme 0 keeps the layout's own colours; theme 1 switches to a white background, black
        // title and the matching close icon.
        if(App.theme==0)
        {

        }else if(App.theme==1){
            flSelectVideoItem.setBackgroundColor(getResources().getColor(R.color.white));
            ivClose.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
            tvName.setTextColor(getResources().getColor(R.color.black));
        }


    }

    @OnClick(R.id.iv_close)
    public void onClickItemMore() {
        // Allowing state loss keeps dismissal from throwing if the activity has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item) {
        MyLog.d("TEST----btnclick-item:"+selectPos);
        VideoPlayEvent1 event = new VideoPlayEvent1();
        event.selectPos=selectPos;
        event.play = item;
        EventBus.getDefault().post(event);
        dismissAllowingStateLoss();
    }
}
