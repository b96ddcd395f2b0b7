/*
 * Shows the viewing history as a read-only vertical list and reuses the layout of
 * ViewHistoryListActivity. onCreate binds the views, initUI sets up the base header and title, and
 * initData loads every movie from MovieService into a ViewHistoryListAdapter. No edit, selection
 * or delete handling is wired up.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ViewHistoryListAdapter;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;

import java.util.List;

public class ViewHistoryListActivityOld extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    private ViewHistoryListAdapter adapter;
    private List<HistoryMovie> movies;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_list);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        // The BaseActivity setup runs first, so the left text and title settings below are applied
        // after it.
        initBaseUI();
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("观看历史");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        // Uses getAllMovies rather than the time-ordered query, and sets no selection listener on
        // the adapter.
        movies = MovieService.getInstance().getAllMovies();
        adapter = new ViewHistoryListAdapter(this, movies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);
    }
}
