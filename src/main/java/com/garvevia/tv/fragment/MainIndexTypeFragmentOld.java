/*
 * Shows one video category as a three-column grid paged from the category list API, with an
 * optional sub-type filter chosen from a tab strip. newInstance stores only the category number;
 * onCreateView inflates once, and initUI sets up spacing and the refresh and load-more listeners,
 * then calls getVideos. getVideos picks the request variant by whether subType is empty. Its
 * callbacks use isFirstLoad to choose between replacing and appending videoItems and to decide
 * which indicator to stop. setTypeData builds the tabs, and choosing a tab resets paging and
 * reloads.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeTypeMovieListAdapterOld;
import com.garvevia.tv.bean.CategoryVideoList;
import com.garvevia.tv.bean.TabEntity;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.http.HttpResult;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MainIndexTypeFragmentOld extends BaseFragment {

    /**
     * Sent with every request as the number of items per page.
     */
    private static final int pageSize = 20;

    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.tab_subtype)
    CommonTabLayout tabLayout;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    private int type;
    private HomeTypeMovieListAdapterOld adapter;
    private View view;

    /**
     * Sub-type names shown as tabs after the leading default entry; once non-empty, setTypeData
     * ignores later data.
     */
    private String[] subTypes;

    private int totalPage = 0;
    private int page = 0;
    private boolean isLast = false;
    private boolean isFirstLoad = true;
    /**
     * Empty means no sub-type filter and selects the request without a sub-type argument.
     */
    private String subType = "";

    private List<CategoryVideoList.ItemsBean> videoItems = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static MainIndexTypeFragmentOld newInstance(int type) {
        MainIndexTypeFragmentOld fragment = new MainIndexTypeFragmentOld();
        Bundle args = new Bundle();
        args.putInt("type", type);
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
        // One-time setup, so binding and the first load happen once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_index_type_old, null, false);
            ButterKnife.bind(this, view);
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
    }

    private void initUI() {
        type = getArguments().getInt("type");

        adapter = new HomeTypeMovieListAdapterOld(getActivity(), videoItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Spacing of 2dp and 8dp, converted to pixels, for a three-column grid.
        recyclerView.addItemDecoration(new RecyclerHomeItemDecoration((DisplayUtil.dip2px(getActivity(), 2)), DisplayUtil.dip2px(getActivity(), 8), 3));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 as a replacing load.
                isFirstLoad = true;
                page = 0;
                getVideos();
            }
        });
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLast) {
                    return;
                }
                // Unlike refresh, load-more clears isFirstLoad itself before the request, so the
                // response is appended.
                isFirstLoad = false;
                page++;
                getVideos();
            }
        });
        getVideos();
    }

    private void getVideos() {
        Observable<HttpResult<CategoryVideoList>> observable;
        // TextUtils.isEmpty treats null and "" alike; both send no sub-type.
        if (TextUtils.isEmpty(subType)) {
            observable = HttpApiServiceProvider.getInstance().provideApiService()
                    .getVideoListByCategory("" + type, "" + page, "" + pageSize);
        } else {
            observable = HttpApiServiceProvider.getInstance().provideApiService()
                    .getVideoListByCategory("" + type, subType, "" + page, "" + pageSize);
        }

        observable.compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<CategoryVideoList>() {
                    @Override
                    protected void onSuccess(CategoryVideoList data, String msg) {
                        dismissLoadingDialog();
                        // A first load replaces videoItems; later pages are appended to it.
                        isLast = data.isIsLast();
                        // The list is cleared in place and never reassigned, so the adapter keeps
                        // pointing at the same list.
                        if (isFirstLoad) {
                            videoItems.clear();
                        }
                        // A null item list adds nothing; on a first load that leaves the grid
                        // empty.
                        if (data.getItems() != null) {
                            videoItems.addAll(data.getItems());
                        }
                        adapter.notifyDataSetChanged();


                        // isFirstLoad is cleared when more is loaded, so load-more responses end
                        // the load-more indicator.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);

                        // A failed later page undoes the page++ from onLoadMore, so the next
                        // attempt requests the same page.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        dismissLoadingDialog();
                        e.printStackTrace();

                        // Same recovery as onFail, but the error is printed instead of shown as a
                        // toast.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                            page--;
                        }
                    }
                });

    }

    private void setTypeData(String[] data) {
        // Tabs are built only once; after a non-empty set, later calls return without any change.
        if (subTypes != null && subTypes.length > 0) {
            return;
        }


        subTypes = data;
        // Null or empty input hides the tab strip; subTypes is then still null or empty, so a
        // later call can still build the tabs.
        if (subTypes == null || subTypes.length == 0) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);


        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // There are subTypes.length + 1 tabs; with sub-types A and B the tabs are the default
        // entry, A and B.
        mTabEntities.add(new TabEntity("全部"));
        for (int i = 0; i < subTypes.length; i++) {
            mTabEntities.add(new TabEntity(subTypes[i]));
        }


        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MyLog.d("TESTT---subtype pos:" + position);
                // Tab 0 is the "all" entry; the rest map onto subTypes shifted by one
                if (position == 0) {
                    subType = "";

                } else {
                    subType = subTypes[position - 1];
                }


                MyLog.d("TESTT---subtype val:" + subType);

                // Choosing a tab restarts at page 0 as a replacing load and shows the loading
                // dialog, which every callback dismisses.
                isFirstLoad = true;
                page = 0;

                showLoadingDialog();
                getVideos();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
