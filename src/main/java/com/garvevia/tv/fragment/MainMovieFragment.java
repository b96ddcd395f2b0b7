/*
 * Shows a movie screen with a horizontal strip listing every day of the current month and a
 * vertical list of movies fetched for the current year and month. onCreateView binds the views,
 * then initUI computes today's year, month and day strings and builds the date strip scrolled to
 * today, then loadData requests movies and builds the movie list only when the response carries
 * items. Tapping a date updates the strip's highlight and the stored month and day but does not
 * call loadData again. The year, month and day fields are the state shared between initUI,
 * loadData and the date click handler.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainMovieDateAdapter;
import com.garvevia.tv.adapter.MainMovieListAdapter;
import com.garvevia.tv.bean.MainMovieDate;
import com.garvevia.tv.bean.MainMovieList;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.SimpleDividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainMovieFragment extends BaseFragment implements MainMovieDateAdapter.OnItemClickListener, MainMovieListAdapter.OnItemClickListener {


    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_movie)
    RecyclerView rvMovie;

    /**
     * Holds one entry per day of the current month; initUI clears it before filling so a recreated
     * view does not duplicate days.
     */
    private List<MainMovieDate> dates = new ArrayList<>();//时间集合

    /**
     * Replaced wholesale by the response list in onSuccess, not appended to.
     */
    private List<MainMovieList.MovieItem> movies = new ArrayList<>();//电影集合

    private MainMovieDateAdapter dateAdapter;
    private MainMovieListAdapter movieListAdapter;

    /**
     * Gives zero-padded four-digit year, two-digit month and day; the same pattern is used to find
     * today in the strip and to parse tapped dates, so date strings from the adapter must match
     * it.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Kept as unpadded strings, so a month index of 2 becomes "3", not "03".
     */
    private String year;
    private String month;
    private String day;

    /**
     * 请使用该方法来创建一个Fragment对象实例
     */
    public static MainMovieFragment newInstance() {
        // An empty Bundle is still attached so getArguments() is non-null.
        MainMovieFragment fragment = new MainMovieFragment();
        Bundle args = new Bundle();
        // 请将参数设置到args中
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_movie, container, false);

        // Binding must come before initUI, which reads the bound views.
        ButterKnife.bind(this, view);

        initUI();
        // Runs after initUI because the request uses the year and month set there.
        loadData();

        return view;
    }


    private void initUI() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int yearInt = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added for month here, e.g. March gives "3";
        // this string is what loadData sends to getMoviesByDate.
        int monthInt = cal.get(Calendar.MONTH);//本月月份从0开始的
        int dayInt = cal.get(Calendar.DAY_OF_MONTH);//本月号日期
        year = String.valueOf(yearInt);
        month = String.valueOf(monthInt + 1);
        day = String.valueOf(dayInt);


        // Forces the header to full width and a height of 40dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 40));
        layoutHeader.setLayoutParams(layoutParams);
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText(R.string.str_movie);

        dates.clear();

        // Stays 0 if no day matches today, so the strip then scrolls to the first day.
        int selectPos = 0;
        int pos = 0;
        List<Date> monthDates = DateUtil.getAllTheDateOftheMonth(new Date());
        for (Date selectDate : monthDates) {
            String selectDateStr = sf.format(selectDate);
            // Comparing formatted strings matches on the calendar day and ignores the time of day.
            if (TextUtils.equals(selectDateStr, sf.format(new Date()))) {
                selectPos = pos;
            }
            String week = DateUtil.dateToWeek(selectDate);
            dates.add(new MainMovieDate(selectDateStr, week));
            pos++;
        }

        dateAdapter = new MainMovieDateAdapter(getActivity(), dates, null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDate.setLayoutManager(layoutManager);
        rvDate.setItemAnimator(new DefaultItemAnimator());
        rvDate.setAdapter(dateAdapter);
        rvDate.scrollToPosition(selectPos);//第多少位
        // Date clicks arrive at onItemClick(String).
        dateAdapter.setItemClickListener(this);
    }

    private void loadData() {
        showLoadingDialog();

        // Only year and month are sent; the day field is not part of the request.
        HttpApiServiceProvider.getInstance().provideApiService().getMoviesByDate(year, month)
                .compose(RxUtil.<MainMovieList>netWorkSchedules())
                .subscribe(new ApiResultCallBack<MainMovieList>() {

                    @Override
                    protected void onSuccess(MainMovieList data, String msg) {
                        dismissLoadingDialog();

                        // When data or its items are null, the movie list keeps no adapter; the
                        // dialog is dismissed either way.
                        if (data != null && data.getItems() != null) {
                            movies = data.getItems();
                            movieListAdapter = new MainMovieListAdapter(getActivity(), movies);
                            RecyclerView.LayoutManager layoutManagerMovie = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            rvMovie.setLayoutManager(layoutManagerMovie);
                            rvMovie.addItemDecoration(new SimpleDividerDecoration(getActivity()));
                            rvMovie.setItemAnimator(new DefaultItemAnimator());
                            rvMovie.setAdapter(movieListAdapter);
                            // The outer instance is named explicitly because a plain this here
                            // would be the anonymous callback.
                            movieListAdapter.setItemClickListener(MainMovieFragment.this);
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        // Shows the message the failure callback passes in.
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();

                        dismissLoadingDialog();

                        // Two toasts appear: the exception's message, then the generic
                        // request_failed text.
                        showToast(e.getMessage());
                        Toast.makeText(getActivity(), getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onItemClick(String selectDate) {
        // A null or empty date is ignored.
        if (TextUtils.isEmpty(selectDate)) {
        } else {
            dateAdapter.setSelectedDate(selectDate);
            // A full refresh lets the previously highlighted day redraw as unselected.
            dateAdapter.notifyDataSetChanged();

            try {
                // If parsing throws, the exception is printed and month and day keep their old
                // values, though the strip highlight has already moved.
                Date parserDate = sf.parse(selectDate);

                Calendar cal = Calendar.getInstance();
                cal.setTime(parserDate);
                int monthInt = cal.get(Calendar.MONTH);
                int dayInt = cal.get(Calendar.DAY_OF_MONTH);

                // A parsed MONTH index of 2 with day 7 yields month "3" and day "7".
                month = String.valueOf(monthInt + 1);
                day = String.valueOf(dayInt);
                MyLog.d("TESTT---month:" + month + "1;day:" + day);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Movie row clicks are received but do nothing.
     */
    @Override
    public void onItemClick(MainMovieList.MovieItem movie, int position) {

    }

    /**
     * The row's button click is received but does nothing.
     */
    @Override
    public void onSubBtnClcik(MainMovieList.MovieItem movie) {

    }

}
