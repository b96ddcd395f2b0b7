/*
 * Shows paged search results for a keyword in a vertical list that loads more when scrolled.
 * setKeyword starts a new search from page 0, and onLoadMore asks for the next page until the last
 * response marked the end. getVideos calls the search API and handles the reply on the main
 * thread. The first reply replaces the list, later replies add to it, and an empty first reply
 * shows a no-results hint and a feedback entry. Tapping the feedback entry opens a dialog that
 * carries the current keyword.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainSearchResultAdapter;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.SearchMovieResult;
import com.garvevia.tv.fragment.dialog.AddMovieFeedBackDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.garvevia.tv.widget.SimpleDividerNoneDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyRecyclerView.OnLoadMoreListener, so the list calls onLoadMore when the user reaches
 * its end.
 */
public class MainSearchResultFragment extends BaseFragment implements MyRecyclerView.OnLoadMoreListener {

    private MainSearchResultAdapter adapter;
    @BindView(R.id.rv_search)
    RefreshRecyclerView rvSearch;
    // 搜索关键字，由外部设置
    private String keyword;
    /**
     * Set from each successful reply; while true, onLoadMore sends no request.
     */
    private boolean isLast=false;
    private List<HomeMovie> movies=new ArrayList<>();
    /**
     * True from setKeyword until the first successful reply. It decides whether a reply replaces
     * or adds to the list and whether a failure rolls back page.
     */
    private boolean isFirstLoad=true;
    //加载更多调页
    private int page = 0;
    /**
     * Page size sent to the server. A reply shorter than this counts as the last page.
     */
    private static final int pageCount = 20;
    @BindView(R.id.iv_search_result_nofound)
    ImageView ivSearchResultNofound;
    @BindView(R.id.search_tishi)
    TextView searchTishi;
    @BindView(R.id.rl_search_result_feedback)
    RelativeLayout rlSearchResultFeedback;
    @BindView(R.id.rl_main_search_result)
    RelativeLayout rlMainSearchResult;

    public static MainSearchResultFragment newInstance() {

        MainSearchResultFragment fragment = new MainSearchResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search_resultt, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI() {
        // The adapter starts with the empty movies list; each reply hands it the current list
        // again through setItems.
        adapter=new MainSearchResultAdapter(getActivity(),movies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.addItemDecoration(new SimpleDividerNoneDecoration(getActivity()));
        rvSearch.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only setKeyword and onLoadMore start requests.
        rvSearch.setRefreshable(false);
        rvSearch.setLoadMoreListener(this);
        initThemeUi();
    }


    //获取视频  关键字keyword 调页page 每页数量pageCount
    private void getVideos() {
        // page and pageCount go to the server as strings. For example, the first search asks for
        // page "0" with size "20".
        HttpApiServiceProvider.getInstance().provideApiService().searchMovie(keyword, String.valueOf(page),  String.valueOf(pageCount))
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<SearchMovieResult>() {
            @Override
            protected void onSuccess(SearchMovieResult data, String msg) {
                // The end is reached when the reply or its list is null, the server sets isLast,
                // or fewer than pageCount items come back. For example, 20 items with isLast false
                // keeps paging, while 13 items stops it.
                isLast=data==null||data.getItems()==null||data.isLast()|| data.getItems().size() < pageCount;
                // 不是第一次的时候 加载更多
                if(!isFirstLoad){
                    // Only a load-more request shows the list's loading footer, so only those
                    // replies need to end it.
                    rvSearch.loadMoreComplete();
                }
                if((data!=null)&&(data.getItems()!=null)&&(data.getItems().size()>0)) {
                    searchTishi.setVisibility(View.GONE);
                    rlSearchResultFeedback.setVisibility(View.GONE);
                    ivSearchResultNofound.setVisibility(View.GONE);
                    // 首次加载替换列表，否则追加
                    if(isFirstLoad){
                        isFirstLoad=false;
                        // On the first page the list becomes the reply's own list object, and
                        // later pages are appended to that same object.
                        movies=data.getItems();
                    }else {
                        movies.addAll(data.getItems());
                    }
                    adapter.setItems(movies);
                    adapter.notifyDataSetChanged();
                }else if(isFirstLoad){
                    isFirstLoad=false;
                    movies.clear();
                    adapter.setItems(movies);
                    adapter.notifyDataSetChanged();
                    if (movies.size()==0){
                        Toast.makeText(getContext(), "搜索结果为空，请更换搜索词", Toast.LENGTH_SHORT).show();
                        searchTishi.setVisibility(View.VISIBLE);
                        ivSearchResultNofound.setVisibility(View.VISIBLE);
                        rlSearchResultFeedback.setVisibility(View.VISIBLE);
                    }else {
                        searchTishi.setVisibility(View.VISIBLE);
                        rlSearchResultFeedback.setVisibility(View.VISIBLE);
                        ivSearchResultNofound.setVisibility(View.VISIBLE);
                    }
                }

            }
            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
                if(!isFirstLoad){
                    // Moves page back so the next onLoadMore asks for the same page again. For
                    // example, if page 3 fails, page returns to 2 and the next scroll asks for 3
                    // again. On a first load page stays at 0.
                    page = page - 1;
                    rvSearch.loadMoreComplete();
                }
            }
            @Override
            protected void onException(Throwable throwable) {
                // Unlike onFail, this shows no message when the first page fails.
                throwable.printStackTrace();
                if(!isFirstLoad){
                    page = page - 1;
                    rvSearch.loadMoreComplete();
                    showToast("网络异常，请稍后重试");
                }
            }
        });
    }



    /**
     * The keyword is stored even when empty, but an empty keyword sends no request. Otherwise page
     * and isFirstLoad are reset so the reply replaces the previous results.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
        if (TextUtils.isEmpty(keyword)) return;
        isFirstLoad=true;
        page=0;
        this.getVideos();
    }
    @Override
    public void onLoadMore() {
        // The check uses isLast from the last successful reply, so at the end of the results no
        // request is sent and page does not move.
        if (isLast) {
            return;
        }
        page = page + 1;
        this.getVideos();
    }


    @OnClick(R.id.rl_search_result_feedback)
    public void onViewClicked() {
        // The dialog gets whatever keyword was last passed to setKeyword.
        AddMovieFeedBackDialogFragment addMovieFeedBackDialogFragment=AddMovieFeedBackDialogFragment.newInstance(keyword);
        addMovieFeedBackDialogFragment.show(getFragmentManager(),"movie_feedback");

    }
    /**
     * Gives the screen a white background and sets the empty-result image in code.
     */
    private void initThemeUi() {
        rlMainSearchResult.setBackgroundColor(getResources().getColor(R.color.white));
        ivSearchResultNofound.setImageDrawable(getResources().getDrawable(R.drawable.search_empty_img));
    }
}
