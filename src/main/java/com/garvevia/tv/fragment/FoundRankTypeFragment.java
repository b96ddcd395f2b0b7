/*
 * Shows a vertical, paged list of ranked titles for one rank type, fetching pages from the API
 * service and appending each page to a list that the adapter and the click listener both read.
 * onCreateView inflates and binds the view, then getArgs reads the type and calls initUi. initUi
 * resets the paging state, wires the adapter, item clicks, pull-to-refresh and load-more, and
 * requests the first page. The isFirstLoad flag decides whether a response ends the refresh
 * indicator or the load-more indicator. When a load-more request fails, page is rolled back so the
 * next attempt asks for the same page again.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieRankTypeAdapter;
import com.garvevia.tv.bean.FoundRankMovieTypeBean;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoundRankTypeFragment extends BaseFragment {


    @BindView(R.id.rv_fragment_found_rank_type)
    RefreshRecyclerView rvFragmentFoundRankType;
    View view;
    /**
     * Rank type sent as the first request parameter; getArgs reads it from the arguments.
     */
    private int type;
    /**
     * True until the first successful response after a reset; each response uses it to pick which
     * indicator to complete.
     */
    private boolean isFirstLoad = true;
    /**
     * Zero-based page index sent with each request; onLoadMore raises it before requesting and
     * failures lower it again.
     */
    private int page = 0;
    /**
     * Page size sent with every request.
     */
    private int siz = 10;
    private boolean isLast;
    MovieRankTypeAdapter adapter;
    /**
     * Given to the adapter in initUi and appended to on each successful page; the click listener
     * indexes it by the clicked position, so its order must match the rows on screen.
     */
    List<FoundRankMovieTypeBean> beanList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * Stores type under the "type" key that getArgs reads back; getArgs calls getArguments()
     * without a null check, so the fragment should be created here.
     */
    public static FoundRankTypeFragment newInstance(int type) {
        FoundRankTypeFragment foundRankTypeFragment = new FoundRankTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        foundRankTypeFragment.setArguments(args);
        return foundRankTypeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_found_rank_type, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because initUi uses the bound recycler view.
        getArgs();
        return view;
    }

    private void initUi() {
        // Resetting here makes a recreated view start again at page 0 with an empty list instead
        // of appending to rows loaded for an earlier view.
        beanList.clear();
        page = 0;
        isFirstLoad = true;
        adapter = new MovieRankTypeAdapter(beanList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFragmentFoundRankType.setLayoutManager(linearLayoutManager);
        rvFragmentFoundRankType.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //点击条目，把影视标题和影视Id传给详情页面
                IntentManager.start2ExplorerDetailActivity(getContext(), beanList.get(position).getAlbumTitle(), beanList.get(position).getAlbumId() + "");
            }
        });
        rvFragmentFoundRankType.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting isFirstLoad makes the coming response complete the refresh indicator
                // rather than the load-more one.
                isFirstLoad = true;
                page = 0;
                beanList.clear();
                // Notifying before the request removes the old rows while the first page reloads.
                adapter.notifyDataSetChanged();
                getRankMovie();
            }
        });
        rvFragmentFoundRankType.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so after page 0 has loaded the first load-more asks
                // for page 1.
                page++;
                getRankMovie();
            }
        });
        getRankMovie();
    }

    private void getArgs() {
        type = getArguments().getInt("type");
        Log.e("fsjdiofjiosadf", "faswkdop0fkosad" + type);
        initUi();
    }

    private void getRankMovie() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .getRankTypeMovie(type, page, siz)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieTypeBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieTypeBean> data, String msg) {
                        // Ends whichever indicator started this request; only the first successful
                        // response clears isFirstLoad.
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                            isFirstLoad = false;
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                        }
                        // A null or empty page adds nothing, and page keeps its raised value.
                        if (data != null && data.size() > 0) {
                            beanList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // After a failed first load, isFirstLoad stays true, so the next response
                        // is again handled as a refresh.
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                            // Undoes the increment from onLoadMore; a failed page 2 sets page back
                            // to 1, so the next load-more asks for page 2 again.
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Thrown errors follow the same rollback rules as onFail.
                        if (isFirstLoad) {
                            rvFragmentFoundRankType.refreshComplete();
                        } else {
                            rvFragmentFoundRankType.loadMoreComplete();
                            page--;
                        }
                    }
                });
    }


}
