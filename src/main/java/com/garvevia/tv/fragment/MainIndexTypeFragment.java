/*
 * Shows one video category as a three-column grid that pages in results from the category list
 * API, filtered by area, genre and year. newInstance supplies the category number and channel,
 * onCreateView inflates once, and initUI wires the refresh, load-more and app-bar listeners before
 * the first getVideos call. getVideos reads the shared page, isFirstLoad and selected-filter
 * fields. Its success path replaces or appends videoItems and then rebuilds the filter dialog
 * through initView. Picking filters in that dialog resets paging and fetches again, while
 * ChangeThemeEvent posts recolour the header and refresh the adapters.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeTypeMovieListAdapter;
import com.garvevia.tv.adapter.MovieTypeAdapter;
import com.garvevia.tv.bean.CategoryVideoList;
import com.garvevia.tv.bean.MovieType;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.dialogfragment.MainChannelTypeDialogFragment;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.http.HttpResult;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Relies on BaseFragment for showToast and dismissLoadingDialog, which every request callback
 * below calls.
 */
public class MainIndexTypeFragment extends BaseFragment {
    /**
     * Sent as the page-size argument of every category request, so each load-more asks for up to
     * 20 more items.
     */
    private static final int pageSize = 20;
    @BindView(R.id.iv_main_index_type_background)
    ImageView ivMainIndexTypeBackground;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.rl_all_type)
    RelativeLayout rlAllType;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    /**
     * Category number read from the arguments in initUI and sent as the first request argument.
     */
    private int type;
    private HomeTypeMovieListAdapter adapter;
    /**
     * Root view kept for the fragment's whole life and returned from every onCreateView call.
     */
    private View view;

    private VideoChannel videoChannel;

    private List<String> subTypes;

    private final int CONDITION_TYPE = 1;
    private final int CONDITION_AREA = 2;
    private final int CONDITION_YEAR = 3;

    /**
     * Per-row selection state under keys 0, 1 and 2, seeded with 0 in onCreateView, handed to the
     * dialog and replaced by the map the dialog returns on select.
     */
    private Map<Integer, Integer> typeMap = new HashMap<>();


    private int totalPage = 0;
    /**
     * Zero-based page index sent with each request; load-more raises it before the request, and a
     * failed later page lowers it again so a retry asks for the same page.
     */
    private int page = 0;
    /**
     * Set from the server's last-page flag on each success; while true, load-more requests return
     * without calling the server.
     */
    private boolean isLast = false;
    /**
     * Decides between replacing and appending on success, and between refreshComplete and
     * loadMoreComplete on every outcome; refresh and filter changes set it, and only a successful
     * response clears it.
     */
    private boolean isFirstLoad = true;
    private String subType = "";

    /**
     * Backing list of the grid adapter; a first-page success swaps in the server's own list
     * object, so later pages are added into that list.
     */
    private List<CategoryVideoList.ItemsBean> videoItems = new ArrayList<>();
    private List<MovieType> areaTypes = new ArrayList<>();
    private List<MovieType> leixingTypes = new ArrayList<>();
    private List<MovieType> yearTypes = new ArrayList<>();
    private MovieTypeAdapter typeAdapter;
    private MovieTypeAdapter areaAdapter;
    private MovieTypeAdapter yearAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Filter values sent to the API; the dialog returns them in area, genre, year order, and this
     * default string means no filter for that row.
     */
    private String selectedArea = "全部";
    private String selectedType = "全部";
    private String selectedYear = "全部";

    private boolean isShowCondition = false;
    private boolean isShowConditionLayout = false;

    private List<Integer> positions = new ArrayList<>();


    private CategoryVideoList categoryVideoList;

    private MainChannelTypeDialogFragment channelTypeDialogFragment;

    /**
     * Stores the category number and the Serializable channel under the keys initUI reads back.
     */
    public static MainIndexTypeFragment newInstance(int type, VideoChannel videoChannel) {
        MainIndexTypeFragment fragment = new MainIndexTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("channel", videoChannel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One-time setup: binding, EventBus registration and the first load happen once per
        // fragment instance, even when onCreateView runs again.
        if (view == null) {
            // Inflated without a parent, so the layout's root params are not resolved against the
            // container.
            view = inflater.inflate(R.layout.fragment_main_index_type, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            // All three filter rows start at index 0 before the dialog first reads this map.
            typeMap.put(0, 0);
            typeMap.put(1, 0);
            typeMap.put(2, 0);
            this.initUI();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the one-time registration in onCreateView, so theme events are delivered for
        // the fragment's whole life.
        EventBus.getDefault().unregister(this);
    }

    private int expandTabbarH;

    private void initUI() {
        // getArguments() must be non-null here, which holds for instances built through
        // newInstance.
        type = getArguments().getInt("type");

        tvAllType.setText("下拉筛选");

        adapter = new HomeTypeMovieListAdapter(getActivity(), videoItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 and marks the next success as replacing the grid.
                isFirstLoad = true;
                page = 0;
                getVideos();
            }
        });
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No further requests once the server has reported the last page; page stays
                // unchanged.
                if (isLast) {
                    return;
                }
                // isFirstLoad is already false after the first success, so this page's result is
                // appended.
                page++;
                getVideos();
            }
        });

        // Pull-to-refresh only while the app bar is fully expanded
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    recyclerView.setCanRefresh(true);
                } else {
                    recyclerView.setCanRefresh(false);
                }
            }
        });
        videoChannel = (VideoChannel) getArguments().getSerializable("channel");

        if (!isShowCondition) {
            isShowCondition = true;
        }
        // First load: isFirstLoad is still true and page is 0, so its result replaces the empty
        // grid.
        getVideos();
        // App.theme 0 gives the dark main colour and 1 gives white; any other value leaves the
        // layout's own background.
        if (App.theme == 0) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void initView() {
        // This runs after every successful response, so the dialog is rebuilt each time with the
        // current typeMap; showChooseTypeDialog does nothing until one response has arrived.
        channelTypeDialogFragment = MainChannelTypeDialogFragment.newInstance(videoChannel, typeMap);
        // The listener receives three strings in area, genre, year order plus the dialog's updated
        // selection map.
        channelTypeDialogFragment.setOnSelectListener(new MainChannelTypeDialogFragment.onSelectListener() {
            @Override
            public void onSelect(List<String> list, Map<Integer, Integer> typeMap) {
                // Adopts the dialog's map so the next rebuilt dialog opens with the same
                // selections.
                MainIndexTypeFragment.this.typeMap = typeMap;

                selectedArea = list.get(0);
                selectedType = list.get(1);
                selectedYear = list.get(2);
                String tvAllTypeStr = "";

                // Joins every non-default choice with a leading dot; choices X, default, Y give
                // "·X·Y", and the substring below drops the first dot to leave "X·Y".
                for (String str : list) {
                    if (str.equals("全部")) {
                        continue;
                    }
                    tvAllTypeStr += "·" + str;
                }
                // Only labels longer than two characters are trimmed and shown; with every row at
                // the default the string stays empty and the label keeps its previous text, and a
                // single one-character choice gives "·X" of length 2, which is also not shown.
                if(tvAllTypeStr.length()>2){
                    tvAllTypeStr = tvAllTypeStr.substring(1, tvAllTypeStr.length());
                    tvAllType.setText(tvAllTypeStr);
                }

                // The summary row is visible only while at least one filter differs from the
                // default.
                if (selectedArea.equals("全部") && selectedType.equals("全部") && selectedYear.equals("全部")) {
                    rlAllType.setVisibility(View.GONE);
                } else {
                    rlAllType.setVisibility(View.VISIBLE);
                }

                // A new filter resets to a replacing load of the first page.
                isFirstLoad = true;
                page = 0;
                // Empties the grid at once, so old results are not on screen while the filtered
                // request runs.
                videoItems.clear();
                adapter.setItems(videoItems);
                adapter.notifyDataSetChanged();

                getVideos();
            }
        });
    }

    private void getVideos() {
        // Every filter is always sent, defaults included, with page and pageSize passed as
        // strings.
        Observable<HttpResult<CategoryVideoList>> observable = HttpApiServiceProvider.getInstance().provideApiService()
                .getVideoListByCategory("" + type, selectedArea, selectedYear, selectedType, "" + page, "" + pageSize);

        observable.compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CategoryVideoList>() {
                    @Override
                    protected void onSuccess(CategoryVideoList data, String msg) {
                        dismissLoadingDialog();
                        categoryVideoList = data;

                        // A null payload leaves isLast false and is handled as an empty page below.
                        isLast = data != null && data.isIsLast();
                        // Checked before isFirstLoad is cleared below, so a first-page response
                        // stops the refresh indicator and a later page stops the load-more
                        // indicator.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                // Takes the server's list itself; further pages are added into
                                // that same list.
                                videoItems = data.getItems();
                            } else {
                                videoItems.addAll(data.getItems());
                            }
                            adapter.setItems(videoItems);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or null first page empties the grid; an empty later page
                            // leaves the existing items as they are.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                videoItems.clear();
                                adapter.setItems(videoItems);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        if (data != null && !isShowCondition) {
                            isShowCondition = true;
                        }

                        initView();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);

                        // A failed later page undoes the increment from onLoadMore; a failed first
                        // load keeps isFirstLoad true, so the next success still replaces the
                        // grid.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Same recovery as onFail, but the error is printed instead of shown as a
                        // toast.
                        dismissLoadingDialog();
                        e.printStackTrace();

                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            page--;
                        }
                    }
                });

    }

    @OnClick(R.id.tv_condition)
    public void onClickTvCondition() {
        // Jumps to the top of the grid and expands the app bar with animation, which brings the
        // offset to 0 and so re-enables pull-to-refresh.
        recyclerView.scrollToPosition(0);
        layoutAppbar.setExpanded(true, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears Glide's memory cache when the fragment becomes hidden; getActivity() is null when
        // the fragment is not attached, hence the check.
        if (!isVisibleToUser) {
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each ChangeThemeEvent: the grid is redrawn, the
     * header is recoloured with the same rule as initUI, and each filter adapter that exists is
     * refreshed.
     */
    public void onEventMainThread(ChangeThemeEvent event) {

        adapter.notifyDataSetChanged();

        if (App.theme == 0) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
            if (areaAdapter != null) {
                areaAdapter.notifyDataSetChanged();
            }
            if (yearAdapter != null) {
                yearAdapter.notifyDataSetChanged();
            }
        } else if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
            if (areaAdapter != null) {
                areaAdapter.notifyDataSetChanged();
            }
            if (yearAdapter != null) {
                yearAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the filter dialog under the tag "chooseType".
     */
    public void showChooseTypeDialog() {
        if (channelTypeDialogFragment != null) {
            channelTypeDialogFragment.show(getFragmentManager(), "chooseType");
        }
    }
}
