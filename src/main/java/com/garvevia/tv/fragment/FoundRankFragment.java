/*
 * Shows a paged movie ranking list filtered by a channel type and a time range. getRankMovie
 * requests one page for the current state, type, page and siz values. isFirstLoad decides whether
 * the result replaces the list and ends the pull-to-refresh, or is appended and ends the
 * load-more. Pull-to-refresh, a channel choice and a time-range choice each reset to page 0 with
 * isFirstLoad set, while load-more advances the page. The channel list is fetched on the first tap
 * of the title, while the time-range choices are fixed and built once during setup.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieRankAdapter;
import com.garvevia.tv.bean.FoundRankMovieBean;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.dialogfragment.RankChooseTypeDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyRecyclerView;
import com.garvevia.tv.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoundRankFragment extends BaseFragment {


    @BindView(R.id.tv_rank_text)
    TextView tvRankText;
    @BindView(R.id.iv_found_rank_sort)
    ImageView ivFoundRankSort;
    @BindView(R.id.tv_rank_more)
    TextView tvRankMore;
    @BindView(R.id.rv_found_rank_movie)
    RefreshRecyclerView rvFoundRankMovie;

    /**
     * Root view kept across onCreateView calls, so binding and initUI run only once per instance.
     */
    private View view;
    /**
     * True while the next response is a fresh first page. Only a successful response clears it, so
     * after a failed first page the next response still replaces the list.
     */
    private boolean isFirstLoad = true;
    private boolean isLast;
    /**
     * Page size sent with every rank request.
     */
    private int siz = 10;
    /**
     * Time-range id from the date dialog, 0 to 3 as built in setDateData; it starts at 0.
     */
    private int state = 0;
    /**
     * Channel id chosen in the type dialog; it starts at 1.
     */
    private int type = 1;
    /**
     * Page index sent with the request; 0 is the first page here.
     */
    private int page = 0;
    MovieRankAdapter adapter;
    /**
     * The adapter's backing list. It is changed in place and never reassigned, because the adapter
     * was built on this instance.
     */
    List<FoundRankMovieBean> beans = new ArrayList<>();
    /**
     * Empty until the first successful channel fetch; its size decides whether a title tap fetches
     * the channels or just shows the dialog.
     */
    List<VideoChannel> videoChannels = new ArrayList<>();
    List<VideoChannel> videoDateChannels = new ArrayList<>();
    RankChooseTypeDialogFragment rankChooseTypeDialogFragment;
    RankChooseTypeDialogFragment rankChooseTypeDateDialogFragment;

    public static FoundRankFragment newInstance() {
        FoundRankFragment foundRankFragment = new FoundRankFragment();
        return foundRankFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_found_rank, null, false);
            ButterKnife.bind(this, view);
            initUI();
        }
        return view;
    }

    private void initUI() {
        adapter = new MovieRankAdapter(beans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFoundRankMovie.setLayoutManager(linearLayoutManager);
        rvFoundRankMovie.setAdapter(adapter);
        rvFoundRankMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                getRankMovie();
            }
        });
        rvFoundRankMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page. The page is rolled back if the request fails.
                page++;
                getRankMovie();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes beans directly, since the adapter was given that same list.
                IntentManager.start2VideoDetailActivity(getContext(), beans.get(position).getVideoId());
            }
        });
        // First page request during setup; isFirstLoad starts true, so its result fills the list.
        getRankMovie();
        setDateData();
    }

    private void getRankMovie() {
        HttpApiServiceProvider.getInstance().provideApiService().getRankMovie(state, type, page, siz)
                .compose(RxUtil.<List<FoundRankMovieBean>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieBean> data, String msg) {
                        // Only a non-empty page replaces the list; a null or empty response on
                        // refresh or on a type change leaves the previous items shown.
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                            isFirstLoad = false;
                            if (data != null && data.size() > 0) {
                                beans.clear();
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            rvFoundRankMovie.loadMoreComplete();
                            // Appended pages are not deduplicated; an empty page only ends the
                            // load-more indicator.
                            if (data != null && data.size() > 0) {
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                        } else {
                            rvFoundRankMovie.loadMoreComplete();
                            // Example: load-more raises page from 2 to 3, the request fails, page
                            // returns to 2, and the next scroll requests page 3 again.
                            page--;
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                        } else {
                            rvFoundRankMovie.loadMoreComplete();
                            page--;
                        }
                    }
                });
    }

    @OnClick({R.id.tv_rank_text, R.id.tv_rank_more, R.id.iv_found_rank_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_text:
                // Channels are fetched on the first tap, and that fetch shows the dialog itself
                // once it succeeds. A failed fetch leaves the list empty, so the next tap tries
                // again.
                if (videoChannels.size()<=0) {
                    getChannels();
                } else {
                    rankChooseTypeDialogFragment.show(getFragmentManager(), "ChooseRankType");
                }
                break;
            case R.id.tv_rank_more:
                // The date dialog already exists here, since setDateData runs during initUI.
                rankChooseTypeDateDialogFragment.show(getFragmentManager(), "ChooseRankDate");
                break;
            // The sort icon is bound for clicks but has no action.
            case R.id.iv_found_rank_sort:
                break;
            default:
                break;
        }
    }

    private void getChannels() {
        com.garvevia.tv.http.HttpApiServiceProvider.getInstance().provideApiService().videoChannels()
                .compose(RxUtil.<List<VideoChannel>>netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> channels, String msg) {
                        // The returned list is kept and extended in place with one extra entry
                        // labeled 取消 with id 888, so the size check passes on later taps even if
                        // the server sent no channels.
                        videoChannels = channels;
                        videoChannels.add(new VideoChannel(888, "取消",888));
                        // The dialog is built once here; the argument 2 is passed as is, and the
                        // date dialog gets 3 instead.
                        rankChooseTypeDialogFragment = RankChooseTypeDialogFragment.newInstance(videoChannels, 2);
                        rankChooseTypeDialogFragment.show(getFragmentManager(), "ChooseRankType");
                        rankChooseTypeDialogFragment.setOnTypeClickListener(new RankChooseTypeDialogFragment.OnTypeClickListener() {
                            @Override
                            public void onMyClick(int id, String name) {
                                tvRankText.setText(name + "排行榜");
                                type = id;
                                page = 0;
                                isFirstLoad = true;
                                getRankMovie();
                            }
                        });
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    private void setDateData() {
        // Fixed time ranges whose ids 0 to 3 become state; built once per instance, because initUI
        // runs once.
        videoDateChannels.add(new VideoChannel(0, "今日排行榜",0));
        videoDateChannels.add(new VideoChannel(1, "本周排行榜", 0));
        videoDateChannels.add(new VideoChannel(2, "本月排行榜", 0));
        videoDateChannels.add(new VideoChannel(3, "全部排行榜", 0));
        videoDateChannels.add(new VideoChannel(888, "取消",888));
        rankChooseTypeDateDialogFragment = RankChooseTypeDialogFragment.newInstance(videoDateChannels, 3);
        rankChooseTypeDateDialogFragment.setOnTypeClickListener(new RankChooseTypeDialogFragment.OnTypeClickListener() {
            @Override
            public void onMyClick(int id, String name) {
                // The label keeps the first two characters of the entry name, so 今日排行榜 becomes 今日;
                // every entry here has at least two characters.
                tvRankMore.setText(name.substring(0, 2));
                state = id;
                page = 0;
                isFirstLoad = true;
                // Unlike a channel change, the list is emptied before the request, so a range with
                // no results shows an empty list.
                beans.clear();
                adapter.notifyDataSetChanged();
                getRankMovie();
            }


        });

    }
}
