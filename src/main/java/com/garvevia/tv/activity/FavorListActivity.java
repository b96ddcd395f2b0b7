/*
 * Shows the signed-in user's favourite movies as a vertical paged list and lets the user remove
 * several at once. getData fetches pages of 10 through favorList, and load-more advances page
 * until the server reports the last one. The header's right text toggles an edit mode that shows a
 * delete bar. There the user can select items one by one or all together. Deleting joins the
 * selected video ids into one request, whose outcome comes back as a RefreshFavorEvent posted on
 * EventBus and handled here in onEventMainThread. The adapter and the activity share the same
 * movies list, so every change to it must be followed by a notify call.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieFavorListAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.SearchMovieResult;
import com.garvevia.tv.event.RefreshFavorEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FavorListActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RefreshRecyclerView recyclerView;

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @BindView(R.id.layout_del)
    LinearLayout layoutDel;

    @BindView(R.id.rl_favor_list_top)
    RelativeLayout rlFavorListTop;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Created in initData around the movies list; getData later swaps in the first page's list
     * through setItems.
     */
    private MovieFavorListAdapter adapter;
    /**
     * Decides two things in each callback: whether the refresh or the load-more indicator is
     * stopped, and whether a page replaces or appends to movies.
     */
    private boolean isFirstLoad = true;
    private static final int pageSize = 10;
    /**
     * Zero-based page index sent to the server; only the load-more listener increments it, and a
     * failed request steps it back.
     */
    private int page = 0;
    private List<HomeMovie> movies;
    private boolean isEdit = false;
    private boolean isSelectAll = false;
    /**
     * Set from each successful response; once true, load-more requests stop.
     */
    private boolean isLast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_list);
        // Registration here is paired with unregister in onDestroy; cancelFavor's results reach
        // this activity only while it is registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The list must exist before initData, because the adapter is built around this reference.
        movies = new ArrayList<>();
        initUI();
        initData();
        getData();
    }

    private void initUI() {
        // Default dark styling; updateUi, called at the end of initUI, repaints these views when
        // App.theme is 1.
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("我喜欢的");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.color_A7A6AB));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Pull-to-refresh is off, so the list only grows through load-more; only a failed load-more
        // steps page back.
        recyclerView.setRefreshable(false);
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a last-page response, further scrolls do nothing, so page stops at the
                // final index.
                if (isLast){
                    return;
                }
                page++;
                getData();
            }
        });
        updateUi();
    }

    private void initData() {
        adapter = new MovieFavorListAdapter(this, movies);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        HttpApiServiceProvider.getInstance().provideApiService().favorList(page, pageSize).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SearchMovieResult>() {
                    @Override
                    protected void onSuccess(SearchMovieResult data, String msg) {
                        // A null response leaves isLast false, so a later scroll asks for the next
                        // page again.
                        isLast = data != null && data.isLast();
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                // The first non-empty page replaces the list reference and later
                                // pages append to it. For example, page 0 with 10 items and then
                                // page 1 with 4 items leaves 14 movies. setItems hands the current
                                // reference back to the adapter.
                                movies = data.getItems();
                            } else {
                                movies.addAll(data.getItems());
                            }
                            adapter.setItems(movies);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the list and ends first-load mode. An
                            // empty later page changes nothing, and only its load-more indicator
                            // is stopped.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                movies.clear();
                                adapter.setItems(movies);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        if (page > 0) {
                            page--;
                        }
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles the event that cancelFavor posts. On success it drops every movie currently marked
     * selected; videoId is only checked for being non-empty, not matched against items. Matches
     * are gathered into a separate list first, because removing while iterating movies would throw
     * ConcurrentModificationException.
     */
    public void onEventMainThread(RefreshFavorEvent event) {
        if (event.isSuccess) {
            ToastManager.showToast("取消收藏成功");
            String videoId = event.videoId;
            MyLog.d("TEST---RefreshFavorEvent videoId:" + videoId);
            if (!TextUtils.isEmpty(videoId)) {
                List<HomeMovie> selectMovie = new ArrayList<>();
                for (HomeMovie movie : movies) {
                    if (movie.isSelect()) {
                        selectMovie.add(movie);
                    }
                }
                movies.removeAll(selectMovie);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastManager.showToast("取消失败");
        }
    }


    @OnClick(R.id.tv_right)
    public void onClickRight() {
        // Each tap flips edit mode: the button label, whether the adapter shows its selection
        // controls, and whether the delete bar is visible.
        if (isEdit) {
            tvRight.setText("编辑");
            adapter.isShow(false);
            layoutDel.setVisibility(View.GONE);
            isEdit = false;
        } else {
            tvRight.setText("取消");
            adapter.isShow(true);
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
        }

    }


    @OnClick({R.id.tv_del, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                // Builds a comma list of the selected ids. Selected ids 12 and 34 give "12,34,"
                // and the trailing comma is cut, leaving "12,34". With nothing selected the string
                // stays empty and no request is sent.
                String unLikeId = "";
                for (HomeMovie homeMovie : movies) {
                    if (homeMovie.isSelect()) {
                        unLikeId += homeMovie.getVideoId() + ",";
                    }
                }
                if (unLikeId.length() > 0){
                    cancelFavor(unLikeId.substring(0,unLikeId.length() -1));
                }
                break;
            case R.id.tv_all:
                // The flag flips on each tap and then the same selection state is applied to every
                // loaded movie. Movies appended by a later load-more keep whatever flag they
                // arrived with.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    tvAll.setText("取消全选");
                    for (HomeMovie homeMovie : movies) {
                        homeMovie.setSelect(true);
                    }
                } else {
                    tvAll.setText("全选");
                    for (HomeMovie homeMovie : movies) {
                        homeMovie.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void cancelFavor(final String videoId) {
        Log.e("fsahdui",videoId);
        // When offline it returns before any request, so no RefreshFavorEvent is posted.
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(videoId).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        // Success, failure and exception all report through EventBus instead of
                        // touching the list here. onEventMainThread then does the list update and
                        // shows the toast on the main thread.
                        EventBus.getDefault().post(new RefreshFavorEvent(true,videoId));
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                    }
                });
    }

    private void updateUi(){
        // Theme 1 switches the header, delete bar and top area to white backgrounds with black
        // text and the dark back icon. Any other theme value keeps the styling from initUI.
        if (App.theme != 0 && App.theme == 1){
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            layoutDel.setBackgroundColor(getResources().getColor(R.color.white));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tvRight.setTextColor(getResources().getColor(R.color.black));
            rlFavorListTop.setBackgroundColor(getResources().getColor(R.color.white));
            tvAll.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
