/*
 * Shows the viewing history list and lets the user enter edit mode, select entries one by one or
 * all at once, and delete the selection. onCreate registers with the default EventBus and binds
 * views. initUI then styles the header for App.theme, and initData loads the list from
 * MovieService and hands that same list object to ViewHistoryListAdapter. Selection lives on each
 * HistoryMovie through setSelect and isSelect, so the activity, the adapter and the delete task
 * all share one list. Deletion runs on a background thread, and the main thread then refreshes the
 * adapter.
 */
package com.garvevia.tv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.garvevia.tv.adapter.ViewHistoryListAdapter;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.event.EditModeEvent;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewHistoryListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.rl_history_list)
    RelativeLayout rlHistoryList;
    @BindView(R.id.ll_view_history_list_bottom)
    LinearLayout llViewHistoryListBottom;
    @BindView(R.id.tv_all)
    TextView tvAll;

    private ViewHistoryListAdapter adapter;
    /**
     * Toggled by onClickRight; it is true while the delete bar is visible.
     */
    private boolean isEdit = false;
    /**
     * Flipped on every tap of tvAll. Leaving edit mode or deleting does not reset it, so the next
     * tap continues from its last value.
     */
    private boolean isSelectAll = false;
    /**
     * The same list instance the adapter displays. Deletion removes items from it directly, and
     * notifyDataSetChanged then redraws the list.
     */
    private List<HistoryMovie> movies;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_list);
        // Registers the activity so that onEventMainThread receives ChangeThemeEvent posts.
        EventBus.getDefault().register(this);
        // Unregistered again in onDestroy.
        // Binding must come before initUI and initData, because both dereference the bound views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("历史记录");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.color_A7A6AB));

        // Only a theme value of 1 changes anything here. Any other value keeps the header drawable
        // and the white and grey text set above.
        if (App.theme != 0) {
            if (App.theme == 1) {
                rlHistoryList.setBackgroundColor(Color.parseColor("#ffffff"));
                layoutHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                tvRight.setTextColor(getResources().getColor(R.color.black));
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                tvLeft.setCompoundDrawables(getResources().getDrawable(R.drawable.back_btn), null, null, null);
                llViewHistoryListBottom.setBackgroundColor(getResources().getColor(R.color.white));
                tvAll.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private void initData() {
        // getAllMoviesByTime decides the order of the rows. The list is kept in movies for
        // select-all and delete.
        movies = MovieService.getInstance().getAllMoviesByTime();

        adapter = new ViewHistoryListAdapter(this, movies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);

        // The adapter reports the current count of selected entries. A count of 0 restores the
        // plain label; otherwise the count is appended, so a count of 3 gives 删除(3).
        adapter.setOnSelectListener(new ViewHistoryListAdapter.SelectListener() {
            @Override
            public void onSelect(int number) {
                if (number == 0) {
                    tvDel.setText("删除");
                } else {
                    tvDel.setText("删除(" + number + ")");
                }
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        // Entering edit mode posts EditModeEvent(true) and shows the delete bar. Leaving hides the
        // bar and tells the adapter directly, without posting any event.
        if (isEdit) {
            tvRight.setText("编辑");
            layoutDel.setVisibility(View.GONE);
            isEdit = false;
            if (adapter != null) {
                adapter.isShow(false);
            }
        } else {
            tvRight.setText("取消");
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
            EventBus.getDefault().post(new EditModeEvent(true));
            if (adapter != null) {
                adapter.isShow(true);
            }
        }
    }

    @OnClick(R.id.tv_all)
    public void onClickAll() {
        // Select-all only touches entries whose getType() is 2, and the label shows how many there
        // are. For types 1, 2, 2 the label reads 删除(2) and two entries become selected.
        // Deselecting clears only those same entries.
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            tvAll.setText("取消全选");
            int number = 0;
            for (HistoryMovie historyMovie : movies) {
                if (historyMovie.getType() == 2) {
                    number++;
                }
            }
            tvDel.setText("删除("+number+")");
        } else {
            tvAll.setText("全选");
            tvDel.setText("删除");
        }
        if (adapter != null) {
            for (HistoryMovie historyMovie : movies) {
                if (historyMovie.getType() == 2) {
                    historyMovie.setSelect(isSelectAll);
                    Log.d("TEST", "TEST-----select:");
                }
            }
            // Redraws every row, since many selection flags can change at once.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_del)
    public void onClickDel() {
        // Looks for at least one selected entry first. With none, it shows a toast and no
        // background work starts.
        boolean select = false;
        for (HistoryMovie movie : movies) {
            if (movie.isSelect()) {
                select = true;
                break;
            }
        }
        if (!select) {
            showToast("请选择要删除的历史记录");
            return;
        }
        // The delete work runs on the io scheduler, and its result is delivered on the
        // main thread.
        Observable
                .create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        for (HistoryMovie movie : movies) {
                            if (movie.isSelect()) {
                                MovieService.getInstance().deleteMovies(movie);
                            }
                        }
                        // Only onNext is emitted, so onCompleted is never called here.
                        subscriber.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ViewHistoryList", "delete failed", e);
                        showToast("删除失败");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Boolean flag) {
                        // Removes the selected entries from the movies list, resets the delete
                        // label and redraws.
                        if(flag){
                            // Removes through the iterator, because calling movies.remove inside a
                            // for-each loop would throw ConcurrentModificationException.
                            for (Iterator<HistoryMovie> itr = movies.iterator(); itr.hasNext();) {
                                HistoryMovie movie = itr.next();
                                if (movie.isSelect()) {
                                    itr.remove();
                                }
                            }
                            showToast("操作成功");
                            tvDel.setText("删除");
                            adapter.notifyDataSetChanged();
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
     * EventBus calls this on the main thread for each ChangeThemeEvent. It reapplies the theme 1
     * colors from initUI, and any other theme leaves the current colors unchanged.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        if (App.theme != 0) {
            if (App.theme == 1) {
                rlHistoryList.setBackgroundColor(Color.parseColor("#ffffff"));
                layoutHeader.setBackgroundColor(Color.parseColor("#ffffff"));
                tvRight.setTextColor(getResources().getColor(R.color.black));
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                tvLeft.setCompoundDrawables(getResources().getDrawable(R.drawable.back_btn), null, null, null);
                llViewHistoryListBottom.setBackgroundColor(getResources().getColor(R.color.white));
                tvAll.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
