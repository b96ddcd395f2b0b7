/*
 * Shows a home recommendation feed in a pull-to-refresh list that mixes a banner row, an optional
 * ad row and pages of movie albums. The first load chains three requests: banners, then the ad,
 * then the first movie page. Each step starts the next whether it succeeds or fails, so rows are
 * appended in that order. Pull-to-refresh rebuilds the list from the cached banner and ad rows
 * plus a fresh first page, and scrolling to the end appends further pages until the server reports
 * the last one. The shared items list is mutated in place and followed by notifyDataSetChanged,
 * and theme-change events from EventBus recolor the background.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainIndexRecommendAdItemViewBinder;
import com.garvevia.tv.adapter.newviewholder.MainIndexRecommendAlbumtemViewBinder;
import com.garvevia.tv.adapter.newviewholder.MainIndexRecommendBannerItemViewBinder;
import com.garvevia.tv.adapter.viewholder.HomeAlbumtemViewBinder;
import com.garvevia.tv.adapter.viewholder.HomeBannerItemViewBinder;
import com.garvevia.tv.bean.Ad;
import com.garvevia.tv.bean.HomeBanner;
import com.garvevia.tv.bean.HomeBannerResult;
import com.garvevia.tv.bean.HomeMovieAlbum;
import com.garvevia.tv.bean.NewHomeMovieAlbum;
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

public class MainIndexRecommendFragment extends BaseFragment {
    /**
     * Cached so that repeated onCreateView calls return the same view and inflate, bind, register
     * and load only once.
     */
    private View view;

    private List<HomeBannerResult> recommendDatas = new ArrayList<>();
    private List<HomeBanner> banners = new ArrayList<>();
    private List<NewHomeMovieAlbum> albums = new ArrayList<>();


    @BindView(R.id.rv_movie)
    RefreshRecyclerView rvMovie;
    @BindView(R.id.ll_main_index_recommend)
    LinearLayout llMainIndexRecommend;




    private HomeBannerItemViewBinder bannerHomeItemViewBinder;
    private HomeAlbumtemViewBinder albumtemViewBinder;
    private MultiTypeAdapter adapter;

    /**
     * Backing list handed to the adapter by reference; rows are kept in the order banner, ad, then
     * albums.
     */
    private Items items;

    private boolean isUserVisiable = false;
    /**
     * Set from the latest getMovies response; while true, load-more requests are ignored, and
     * onRefresh resets it.
     */
    private boolean isLast = false;
    /**
     * Page index sent to homeMovie with a page size of 5; it starts at 0.
     */
    private int page = 0;
    /**
     * Cached together with ad so that refreshMovies can put the header rows back after clearing
     * items, without fetching them again.
     */
    private HomeBannerResult bannerResult;
    private Ad ad;



    /**
     * Hook for passing banner touch events out of the fragment; it is stored through the setter
     * below.
     */
    public interface MyOnBannerTouchListner{
        void myOnBannerTouch(MotionEvent ev);
    }

    MyOnBannerTouchListner myOnBannerTouchListner;

    public void setMyOnBannerTouchListner(MyOnBannerTouchListner myOnBannerTouchListner) {
        this.myOnBannerTouchListner = myOnBannerTouchListner;
    }

    public MainIndexRecommendFragment() {

    }

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static MainIndexRecommendFragment newInstance() {
        MainIndexRecommendFragment fragment = new MainIndexRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent and attachToRoot false, so the layout is not attached to
            // the container here.
            view = inflater.inflate(R.layout.fragment_main_index_recommend, null, false);
            ButterKnife.bind(this, view);
            // Needed for onEventMainThread theme updates; unregistered in onDestroy.
            EventBus.getDefault().register(this);
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
        // When the page is hidden, Glide's memory cache is cleared to release cached images; this
        // is skipped if the fragment is detached.
        if (!isVisibleToUser) {
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }

        }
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
        // Pairs with the register call in onCreateView so that theme events stop reaching this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initUI() {
        adapter = new MultiTypeAdapter();
        // A span count of 1 makes the grid lay rows out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        rvMovie.setLayoutManager(layoutManager);
        rvMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page and isLast before refreshMovies makes the refresh fetch page 0
                // and re-enables load-more.
                page = 0;
                isLast = false;
                refreshMovies();
            }
        });
        rvMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLast) {
                    return;
                }
                // page is incremented before the request and rolled back on failure, so a
                // failed page is retried on the next scroll.
                page = page + 1;
                getMovies();

            }
        });
        MainIndexRecommendBannerItemViewBinder bannerItemViewBinder = new MainIndexRecommendBannerItemViewBinder();

        // The ad binder is registered only when this config flag is 1; getAd checks the same flag
        // before adding an Ad row, so Ad rows never reach the adapter without a binder.
        if (App.getInstance().getAppConfig().getHomeAdBanner() == 1){
            adapter.register(Ad.class, new MainIndexRecommendAdItemViewBinder());
        }
        adapter.register(NewHomeMovieAlbum.class, new MainIndexRecommendAlbumtemViewBinder() );
        adapter.register(HomeBannerResult.class, bannerItemViewBinder);
        // The same Items instance stays with the adapter for the fragment's lifetime; later code
        // mutates it rather than replacing it.
        items = new Items();
        adapter.setItems(items);
        rvMovie.setAdapter(adapter);

        // Theme 0 and 1 pick the background; any other value leaves the layout's default, and
        // onEventMainThread repeats this choice.
        if (App.theme == 0) {
            // 黑色
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            // 白色
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        }


        // Starts the banner → ad → movies chain that fills the list on first load.
        getBanners();

    }


    private void getBanners() {

        HttpApiServiceProvider.getInstance().provideApiService().homeBanner("1.0.2",
                "android",
                "quqi")
                .compose(RxUtil.<List<HomeBanner>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<HomeBanner>>() {
                    @Override
                    protected void onSuccess(List<HomeBanner> data, String msg) {

                        // A non-empty banner list is wrapped into a single HomeBannerResult, so
                        // all banners form one row; an empty or null list adds no row.
                        if (data != null && data.size() > 0){
                            bannerResult = new HomeBannerResult();
                            bannerResult.setBanners(data);
                            items.add(bannerResult);
                            if (adapter!=null) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // The chain continues to the ad request even when there are no banners.
                        getAd();


                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Failures also continue the chain, so a banner error does not block the
                        // ad and movie rows.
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
     * 获取广告轮播图
     */
    private void getAd() {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .adBanner("home", "android", "1.0.2")
                .compose(RxUtil.<List<Ad>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String msg) {
                        // Only the first ad is used, and only when the config flag allows ads; it
                        // is cached for later refreshes.
                        if (App.getInstance().getAppConfig().getHomeAdBanner() == 1 && data != null && data.size() > 0 && data.get(0) != null){
                            ad = data.get(0);
                            items.add(ad);
                            if (adapter!=null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Called on every outcome, so the first movie page loads even if the ad
                        // request fails.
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
     * Appends the album page at the current page index to the end of items; it serves both the
     * first load and load-more.
     */
    private void getMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().homeMovie("1.0.2",
                "android",
                page,
                5)
                .compose(RxUtil.<HomeMovieAlbum>netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum data, String msg) {
                        // A null response counts as not last, so load-more stays enabled.
                        isLast = data != null && data.isLast();

                        if (data != null && data.getItems().size() > 0){
                            items.addAll(data.getItems());
                            if (adapter!=null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Both indicators are stopped, since this method ends either the initial
                        // load or a load-more.
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                        // Rolls back the increment from onLoadMore: page 2 fails and returns to 1,
                        // so the next scroll asks for page 2 again. At 0 it stays 0.
                        if (page > 0) {
                            page = page - 1;
                        }
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        if (page > 0) {
                            page = page - 1;
                        }
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                    }
                });
    }

    /**
     * Replaces the whole list rather than appending, and keeps the existing rows if the request
     * fails.
     */
    private void refreshMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().homeMovie("1.0.2",
                "android",
                page,
                5)
                .compose(RxUtil.<HomeMovieAlbum>netWorkSchedules())
                .subscribe(new ApiResultCallBack<HomeMovieAlbum>() {
                    @Override
                    protected void onSuccess(HomeMovieAlbum data, String msg) {
                        rvMovie.refreshComplete();
                        rvMovie.loadMoreComplete();
                        // Clearing and then re-adding the cached header rows keeps the order
                        // banner, ad, then albums, the same as the first load.
                        items.clear();
                        if (bannerResult != null){
                            items.add(bannerResult);
                        }

                        if (ad!=null){
                            items.add(ad);
                        }
                        // A null body leaves only the cached header rows.
                        if (data != null) {
                            items.addAll(data.getItems());
                        }
                        if (adapter!=null){
                            adapter.notifyDataSetChanged();
                        }

                        // Stays at 0, so the next load-more requests page 1.
                        page = 0;

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Only the refresh indicator is stopped, and the items already shown stay
                        // untouched.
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



    /**
     * EventBus delivers ChangeThemeEvent here on the main thread; notifyDataSetChanged rebinds
     * every row before the background is recolored.
     */
    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        adapter.notifyDataSetChanged();
        if (App.theme == 0) {
            // 黑色
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            // 白色
            llMainIndexRecommend.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        }

    }



}
