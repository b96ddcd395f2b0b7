/*
 * Presents a bottom sheet of up to three horizontal chip rows (area, type and year) built from a
 * VideoChannel's lists, and returns the user's choice. onCreateView reads the channel and a map of
 * preselected indexes from the arguments. Each shown row then marks its preselected item and
 * records that item's title and position. Adapter clicks arrive in onBtnClick, tagged with the
 * row's condition constant, and overwrite that row's title and position. The confirm button copies
 * the positions back into the map and hands the listener the titles in area, type, year order
 * together with that map.
 */
package com.garvevia.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieTypeAdapter;
import com.garvevia.tv.bean.MovieType;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's click callback itself, so every row reports to onBtnClick, which tells
 * rows apart only by the condition each adapter was built with.
 */
public class MainChannelTypeDialogFragment extends BottomSheetDialogFragment implements MovieTypeAdapter.OnButtonClickListener {

    @BindView(R.id.scrollView_area)
    RecyclerView scrollViewArea;
    @BindView(R.id.scrollView_type)
    RecyclerView scrollViewType;
    @BindView(R.id.scrollView_year)
    RecyclerView scrollViewYear;
    @BindView(R.id.btn_choose_type)
    Button btnChooseType;
    /**
     * Inflated layout root, bound by ButterKnife and returned from onCreateView.
     */
    public View view;


    /**
     * Source of the three option lists; initUI dereferences it, so the arguments must carry a
     * non-null channel.
     */
    private VideoChannel videoChannel;


    private MovieTypeAdapter areaAdapter;

    private MovieTypeAdapter typeAdapter;

    private MovieTypeAdapter yearAdapter;

    /**
     * Each title keeps this default when its row is hidden because the channel has no entries for
     * it, and that default is what the listener receives for the slot.
     */
    private String selectedArea = "全部";

    private String selectedType = "全部";

    private String selectedYear = "全部";

    /**
     * Positions start at 0, take the incoming map's preselected index when a row is shown, and are
     * then updated by clicks.
     */
    private int selectedAreaPosition = 0;
    private int selectedTypePosition = 0;
    private int selectedYearPosition = 0;


    /**
     * Kept as fields and cleared before refilling, so a second onCreateView on the same instance
     * does not duplicate items.
     */
    private List<MovieType> areaTypes = new ArrayList<>();
    private List<MovieType> leixingTypes = new ArrayList<>();
    private List<MovieType> yearTypes = new ArrayList<>();


    /**
     * Tags each adapter is created with; the adapter hands the tag back to onBtnClick, where each
     * value selects exactly one case.
     */
    private final int CONDITION_TYPE = 1;
    private final int CONDITION_AREA = 2;
    private final int CONDITION_YEAR = 3;

    // selected positions: 0 = area, 1 = type, 2 = year
    private Map<Integer, Integer> map = new HashMap<>();


    public MainChannelTypeDialogFragment() {
    }

    /**
     * Set by the host before showing; it is a plain field, not part of the arguments.
     */
    private onSelectListener onSelectListener;

    public void setOnSelectListener(MainChannelTypeDialogFragment.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * The map must be Serializable at runtime to go into the Bundle. For every row that will be
     * shown it needs an entry under that row's key, holding an index inside the row's list,
     * because the setters unbox map.get directly.
     */
    public static MainChannelTypeDialogFragment newInstance(VideoChannel videoChannel, Map<Integer, Integer> map) {
        MainChannelTypeDialogFragment mainChannelTypeDialogFragment = new MainChannelTypeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("videoChannel", videoChannel);
        args.putSerializable("map", (Serializable) map);
        mainChannelTypeDialogFragment.setArguments(args);
        return mainChannelTypeDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_channel_type, container, false);
        ButterKnife.bind(this, view);
        hanldeIntent();
        initUI();
        return view;
    }

    private void hanldeIntent() {

        Bundle b = getArguments();
        if (b != null) {
            videoChannel = (VideoChannel) b.getSerializable("videoChannel");
            // Replaces the empty default map. With no arguments the default stays, and any shown
            // row then fails on its missing key.
            map = (Map<Integer, Integer>) b.getSerializable("map");
        }


    }

    /**
     * Rows are filled in the order type, area, year, and each is hidden when its list is null or
     * empty.
     */
    private void initUI() {


        setTypeData(videoChannel.getGenre());
        setAreaData(videoChannel.getArea());
        setYearData(videoChannel.getYear());


        if ((videoChannel.getGenre() == null || videoChannel.getGenre().size() == 0) && (videoChannel.getArea() == null || videoChannel.getArea().size() == 0)) {
            if (videoChannel.getYear() != null && videoChannel.getYear().size() != 0) {
            }
        }


    }

    /**
     * Example: genres A, B, C with map {1=2} mark C selected, set selectedType to C and
     * selectedTypePosition to 2, and give the adapter C as its lastType.
     */
    private void setTypeData(List<String> datas) {
        if (datas == null || datas.size() == 0) {
            scrollViewType.setVisibility(View.GONE);
        } else {

            scrollViewType.setVisibility(View.VISIBLE);
            leixingTypes.clear();
            for (String area : datas
            ) {
                // Every item starts unselected; only the preselected one is flipped to selected
                // before the adapter sees the list.
                leixingTypes.add(new MovieType(area, 0));
            }
            LinearLayoutManager layoutManagerTypee = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            scrollViewType.setLayoutManager(layoutManagerTypee);
            SpacesItemRightDecoration spacesItemRightDecoration = new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0));
            // A zero-dp right spacing decoration is added each time this branch runs.
            scrollViewType.addItemDecoration(spacesItemRightDecoration);
            leixingTypes.get(map.get(1)).setSelected(1);
            selectedType = leixingTypes.get(map.get(1)).getTitle();
            selectedTypePosition = map.get(1);
            typeAdapter = new MovieTypeAdapter(getActivity(), CONDITION_TYPE, leixingTypes);
            typeAdapter.lastType = leixingTypes.get(map.get(1));
            typeAdapter.setItemClickListener(this);
            scrollViewType.setAdapter(typeAdapter);
        }
    }

    /**
     * Same steps as setTypeData for the area row, reading the preselected index under key 0.
     */
    private void setAreaData(List<String> areaData) {


        if (areaData == null || areaData.size() == 0) {
            scrollViewArea.setVisibility(View.GONE);
        } else {

            scrollViewArea.setVisibility(View.VISIBLE);
            areaTypes.clear();
            for (String area : areaData
            ) {
                areaTypes.add(new MovieType(area, 0));
            }
            LinearLayoutManager layoutManagerTypee = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            scrollViewArea.setLayoutManager(layoutManagerTypee);
            SpacesItemRightDecoration spacesItemRightDecoration = new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0));
            scrollViewArea.addItemDecoration(spacesItemRightDecoration);
            areaTypes.get(map.get(0)).setSelected(1);
            selectedArea = areaTypes.get(map.get(0)).getTitle();
            selectedAreaPosition = map.get(0);
            areaAdapter = new MovieTypeAdapter(getActivity(), CONDITION_AREA, areaTypes);
            areaAdapter.lastType = areaTypes.get(map.get(0));
            areaAdapter.setItemClickListener(this);
            scrollViewArea.setAdapter(areaAdapter);
        }
    }


    /**
     * Same steps for the year row, reading the preselected index under key 2.
     */
    private void setYearData(List<String> yearData) {
        if (yearData == null || yearData.size() == 0) {
            scrollViewYear.setVisibility(View.GONE);
        } else {
            scrollViewYear.setVisibility(View.VISIBLE);
            yearTypes.clear();
            for (String year : yearData
            ) {
                yearTypes.add(new MovieType(year, 0));
            }
            LinearLayoutManager layoutManagerYear = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            scrollViewYear.setLayoutManager(layoutManagerYear);
            SpacesItemRightDecoration spacesItemRightDecorationYear = new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0));
            scrollViewYear.addItemDecoration(spacesItemRightDecorationYear);
            yearTypes.get(map.get(2)).setSelected(1);
            selectedYear = yearTypes.get(map.get(2)).getTitle();
            selectedYearPosition = map.get(2);
            yearAdapter = new MovieTypeAdapter(getActivity(), CONDITION_YEAR, yearTypes);
            yearAdapter.lastType = yearTypes.get(map.get(2));
            yearAdapter.setItemClickListener(this);
            scrollViewYear.setAdapter(yearAdapter);
        }

    }


    /**
     * Receives the chosen titles in area, type, year order and the map of their positions under
     * keys 0, 1 and 2.
     */
    public interface onSelectListener {
        void onSelect(List<String> itemName, Map<Integer, Integer> stringMap);
    }

    /**
     * Example: area preselected at 0 as X, type B clicked at position 1, year row hidden. The list
     * becomes X, B and the year default, and the map becomes {0=0, 1=1, 2=0}.
     */
    @OnClick(R.id.btn_choose_type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_type:
                List<String> strings = new ArrayList<>();
                strings.add(selectedArea);
                strings.add(selectedType);
                strings.add(selectedYear);
                // The positions go into the map before the callback, so the listener sees this
                // choice. A host that passes the map to the next newInstance reopens on the same
                // items.
                map.put(0, selectedAreaPosition);
                map.put(1, selectedTypePosition);
                map.put(2, selectedYearPosition);
                // onSelectListener is not restored when the fragment is recreated, so it may be null.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(strings, map);
                }
                // Dismisses whether or not a listener was set.
                dismiss();
                break;
        }
    }

    /**
     * A condition matching none of the three cases changes nothing; the year case updates state
     * without logging.
     */
    @Override
    public void onBtnClick(int condition, MovieType item, int position) {
        switch (condition) {
            case CONDITION_TYPE:
                selectedType = item.getTitle();
                selectedTypePosition = position;
                MyLog.d("TEST--selectedType:" + selectedType);
                break;
            case CONDITION_AREA:
                selectedArea = item.getTitle();
                selectedAreaPosition = position;
                MyLog.d("TEST--selectedArea:" + selectedArea);
                break;
            case CONDITION_YEAR:
                selectedYear = item.getTitle();
                selectedYearPosition = position;
                break;
        }
    }


}
