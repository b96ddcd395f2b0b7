/*
 * Shows the explore screen as one scrolling column of mixed rows, all held in one shared Items
 * list that the MultiTypeAdapter draws. The list fills in a fixed chain: a header is added at
 * once, then the banner request runs, and whether it succeeds or fails the ad request runs, and
 * after that the first movie page. Load-more appends further pages by moving the page counter,
 * while pull-to-refresh asks for page 0 again and rebuilds the list from the cached header, banner
 * and ad. A ChangeThemeEvent sent through EventBus repaints the background and redraws the rows.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainIndexExploreAdItemViewBinder;
import com.garvevia.tv.adapter.newviewholder.ExploreAlbumtemViewBinderNew;
import com.garvevia.tv.adapter.newviewholder.ExploreBannerItemViewBinder;
import com.garvevia.tv.adapter.newviewholder.ExploreHeaderItemViewBinder;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.ExploreHeader;
import com.garvevia.tv.bean.ExploreResult;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeBannerResult;
import com.garvevia.tv.bean.HomeMovieAlbum;
import com.garvevia.tv.bean.NewExploreMovieAlbum;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.garvevia.tv.widget.multitype.Items;
import com.garvevia.tv.widget.multitype.MultiTypeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 频道
 */
public class MainExploreFragment extends BaseFragment {

    @BindView(R.id.ll_main_explore)
    LinearLayout llMainExplore;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    private List<HomeBanner> banners = new ArrayList<>();
    private List<HomeMovieAlbum> albums = new ArrayList<>();
    /**
     * Root view kept after the first inflation, so binding, EventBus registration and the load
     * chain run once per fragment instance even if onCreateView is called again.
     */
    private View view;
    /**
     * Last value passed to setUserVisibleHint.
     */
    private boolean isUserVisiable = false;
    private MultiTypeAdapter adapter;
    /**
     * Zero-based page index sent to exploreMovieNew; load-more raises it, a failed movie request
     * lowers it, and refresh sets it back to 0.
     */
    private int page = 0;
    /**
     * Number of movie items asked for per request.
     */
    private static final int pageSize = 5;
    /**
     * Copied from the last successful movie response; while true, load-more only closes its
     * indicator.
     */
    private boolean isLast = false;//页面是否到底
    private boolean isFirstLoad = true;
    /**
     * Header, banner group and ad are kept as fields so refreshMovies can put them back at the top
     * in the same order after clearing the list.
     */
    private ExploreHeader exploreHeader;
    private HomeBannerResult bannerResult;
    private Ad ad;
    /**
     * The one list the adapter shows; every request adds to it and then calls
     * notifyDataSetChanged.
     */
    private Items items;

    /**
     * Gives the fragment an empty argument Bundle.
     */
    public static MainExploreFragment newInstance() {
        MainExploreFragment fragment = new MainExploreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and registers, which keeps a single EventBus registration
        // that onDestroy later removes.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_explore,
                    null, false);
            ButterKnife.bind(this, view);
            // 注册广播
            EventBus.getDefault().register(this);

            initUI();
        }

        return view;
    }

    /**
     * Stores the visibility flag and logs it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Unregisters before the fragment goes away, pairing with the one registration made when the
     * view was first created.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets up a one-column grid, the refresh and load-more listeners, one binder per row class,
     * the theme background, and then starts the header and banner loading.
     */
    private void initUI() {
        adapter = new MultiTypeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getActivity(), 1);

        rvMovie.setLayoutManager(gridLayoutManager);
        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts over from page 0.
                isFirstLoad = false;
                page = 0;
                refreshMovies();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the server has reported the last page, no more requests are made.
                if (isLast) {
                    rvMovie.loadMoreComplete();
                    return;
                }
                // Incremented before the request and rolled back in getMovies if the request
                // fails, so the next load-more asks for the same page again.
                page++;
                getMovies();
            }
        });

        // Each row class is tied to its own binder; the items list holds only these four classes.
        adapter.register(ExploreHeader.class, new ExploreHeaderItemViewBinder());
        adapter.register(HomeBannerResult.class, new ExploreBannerItemViewBinder());
        adapter.register(Ad.class, new MainIndexExploreAdItemViewBinder());
        adapter.register(NewExploreMovieAlbum.class, new ExploreAlbumtemViewBinderNew());

        // The adapter holds this same list object, so later add, addAll and clear calls show up
        // after notifyDataSetChanged without setting the items again.
        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        // Theme 0 uses color_main_black and theme 1 uses white; any other value leaves the
        // background as it is.
        if (App.theme == 0) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The header goes in first so it is always row 0, ahead of the banner, the ad and the
        // movies.
        initHeaderData();
        getBanners();
    }


    private void initHeaderData() {
        exploreHeader = new ExploreHeader();
        items.add(exploreHeader);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取顶部轮播图
     */
    private void getBanners() {
        // A non-empty banner list becomes one HomeBannerResult row, so three banners give one
        // carousel row and not three rows. Every outcome then calls getAd, so a banner failure
        // does not stop the rest of the list from loading.
        HttpApiServiceProvider.getInstance().provideApiService().exploreBanner("1.0.2","android","quqi").compose(RxUtil.<List<HomeBanner>>netWorkSchedules()).subscribe(new ApiResultCallBack<List<HomeBanner>>() {
            @Override
            protected void onSuccess(List<HomeBanner> data, String msg) {
                if (data != null && data.size() > 0) {
                    bannerResult = new HomeBannerResult();
                    bannerResult.setBanners(data);
                    items.add(bannerResult);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getAd();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
                getAd();
            }

            @Override
            protected void onException(Throwable throwable) {
                throwable.printStackTrace();
                getAd();
            }
        });
    }

    /**
     * 获取广告
     */
    private void getAd() {
        // Only the first ad in the response is used; with two ads, only the first becomes a row.
        // Success, failure and exception all go on to getMovies, so movies always load after the
        // ad step.
        HttpApiServiceProvider.getInstance().provideApiService().adBanner("explore","android","1.0.2").compose(RxUtil.<List<Ad>>netWorkSchedules()).subscribe(new ApiResultCallBack<List<Ad>>() {
            @Override
            protected void onSuccess(List<Ad> data, String msg) {
                if (data != null && data.size() > 0 && data.get(0) != null) {
                    ad = data.get(0);
                    if (ad != null) {
                        items.add(ad);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                getMovies();
            }

            @Override
            protected void onFail(int code, String msg) {
                getMovies();
            }

            @Override
            protected void onException(Throwable throwable) {
                getMovies();
            }
        });
    }

    /**
     * 加载更多-获取电影
     */
    private void getMovies() {
        // Asks for the current page. A success updates isLast, closes the load-more indicator and
        // appends the returned items. A failure lowers page by one. If the first request from
        // getAd fails, page goes from 0 to -1, and the next load-more raises it back to 0 and asks
        // for the first page again.
        HttpApiServiceProvider.getInstance().provideApiService().exploreMovieNew("1.0.2","android",String.valueOf(page),String.valueOf(pageSize)).compose(RxUtil.<ExploreResult>netWorkSchedules()).subscribe(new ApiResultCallBack<ExploreResult>() {
            @Override
            protected void onSuccess(ExploreResult data, String msg) {
                if (data != null) {
                    isLast = data.isLast();
                }
                // Closed on every success, including the first request in the chain, whether or
                // not any items came back.
                rvMovie.loadMoreComplete();
                if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                    items.addAll(data.getItems());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                page--;
                rvMovie.loadMoreComplete();
                showToast(msg);
            }

            @Override
            protected void onException(Throwable throwable) {
                page--;
                rvMovie.loadMoreComplete();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Sets the current items on the adapter again and reattaches it; an empty list leaves the view
     * untouched.
     */
    private void setData() {
        if (items.size() == 0) {
            return;
        }
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * 刷新电影列表
     */
    private void refreshMovies() {
        // Always asks for page 0 with size 5, which matches the page reset in onRefresh. On
        // success the list is cleared and rebuilt as header, banner, ad (each only if present),
        // then the new first page, so pages loaded earlier are dropped. On failure only the
        // refresh indicator stops and the current rows stay.
        HttpApiServiceProvider.getInstance().provideApiService().exploreMovieNew("1.0.2","android","0","5").compose(RxUtil.<ExploreResult>netWorkSchedules()).subscribe(new ApiResultCallBack<ExploreResult>() {
            @Override
            protected void onSuccess(ExploreResult data, String msg) {
                isLast = data.isLast();
                rvMovie.refreshComplete();
                items.clear();
                if (exploreHeader != null) {
                    items.add(exploreHeader);
                }
                if (bannerResult != null) {
                    items.add(bannerResult);
                }
                if (ad != null) {
                    items.add(ad);
                }
                items.addAll(data.getItems());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                rvMovie.refreshComplete();
                showToast(msg);
            }

            @Override
            protected void onException(Throwable throwable) {
                rvMovie.refreshComplete();
                throwable.printStackTrace();
            }
        });
    }

    //接收广播
    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        changeUi();
        adapter.notifyDataSetChanged();
    }

    /**
     * 夜间模式与日间模式切换
     */
    private void changeUi() {
        if (App.theme == 0) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainExplore.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

}
