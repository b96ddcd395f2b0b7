/*
 * Shows the user's downloads in two swipeable tabs, one fragment for items still downloading and
 * one for finished ones, with a header button that switches edit mode on and off. The activity
 * keeps no list of its own. It only posts EventBus events (edit mode, select all, delete
 * selected), and the fragments subscribed to them act on their items. onCreate binds the views
 * first, then reads the extras, builds the header and builds the pager. initThemeUi runs last and
 * overrides several colors that initUI set.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MovieFavorListAdapter;
import com.garvevia.tv.bean.MovieFavor;
import com.garvevia.tv.event.DelSelectlEvent;
import com.garvevia.tv.event.EditModeEvent;
import com.garvevia.tv.event.SelectAllEvent;
import com.garvevia.tv.fragment.DownloadedFragment;
import com.garvevia.tv.fragment.DownloadingFragment;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @function:我的缓存
 */
public class MyDownloadActivity extends BaseActivity {
    /**
     * Tab titles, in page order. initData compares each title with the first literal to choose
     * DownloadingFragment, so renaming that title here also means changing the comparison in
     * initData.
     */
    private final String[] mTitles = {"正在缓存", "已缓存"};
    private MyPagerAdapter mAdapter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.rl_mydownload_top)
    RelativeLayout rlMydownloadTop;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_mydownload_bottom)
    LinearLayout llMydownloadBottom;
    /**
     * Filled once in initData, in the same order as mTitles. The pager adapter indexes both with
     * the same position, so the two must stay the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<MovieFavor> movies;
    private MovieFavorListAdapter adapter;
    /**
     * Edit-mode flag. tvRight's text and layoutDel's visibility always mirror it, and both
     * onClickRight and onPageSelected update all three together.
     */
    private boolean isEdit = false;
    // 全选标识
    private boolean isSelectAll = false;
    /**
     * Taken from the launching intent's extras in handleIntent. It stays null when the intent
     * carries no extras.
     */
    private String videoId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydownload);
        // Binding must come before initUI and initData, because both dereference the injected
        // views; calling them first would throw a NullPointerException.
        ButterKnife.bind(this);
        handleIntent();
        initUI();
        initData();
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("videoId");
        }
    }

    private void initUI() {
        // initThemeUi, called at the end of initData, later replaces this drawable with a plain
        // white background color.
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("");
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        // initThemeUi turns this gray text black afterwards.
        tvRight.setTextColor(getResources().getColor(R.color.color_A7A6AB));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    private void initData() {

        // Builds one fragment per title. Any title that is not the first literal gets a
        // DownloadedFragment, so the two titles yield DownloadingFragment at index 0 and
        // DownloadedFragment at index 1.
        for (String title : mTitles) {
            if (TextUtils.equals(title, "正在缓存")) {
                mFragments.add(DownloadingFragment.newInstance());
            } else {
                mFragments.add(DownloadedFragment.newInstance());
            }
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip is bound after the adapter is set, so it can take its labels from
        // getPageTitle.
        layoutTab.setViewPager(viewPager);
        layoutTab.defaultTabSelection();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyLog.d("TEST----1111ss:" + position);
                isSelectAll = false;
                tvAll.setText("全选");
                tvRight.setText("编辑");
                layoutDel.setVisibility(View.GONE);
                isEdit = false;
                // 为了重置下isEdit变量
                EventBus.getDefault().post(new EditModeEvent(false));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutTab.setCurrentTab(0);

        initThemeUi();
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        if (isEdit) {
            tvRight.setText("编辑");
            layoutDel.setVisibility(View.GONE);
            isEdit = false;
            EventBus.getDefault().post(new EditModeEvent(false));
        } else {
            tvRight.setText("取消");
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
            EventBus.getDefault().post(new EditModeEvent(true));
        }
    }

    @OnClick(R.id.tv_all)
    public void onClickAll() {
        // The flag is flipped before posting, so the event carries the new state, and the label
        // then offers the opposite action. Example: from false, this posts SelectAllEvent(true)
        // and the label becomes "取消全选". Page changes reset this flag; edit toggles keep it, as
        // the rows keep their selection.
        isSelectAll = !isSelectAll;
        EventBus.getDefault().post(new SelectAllEvent(isSelectAll));
        if (isSelectAll) {
            tvAll.setText("取消全选");
        } else {
            tvAll.setText("全选");
        }
    }

    @OnClick(R.id.tv_del)
    public void onClickDel() {
        // The event carries no data; whichever subscriber holds the current selection performs the
        // deletion.
        EventBus.getDefault().post(new DelSelectlEvent());
    }

    @Override
    protected void onResume() {
        MyLog.d("TEST---mydownloan onresume");

        super.onResume();
    }

    /**
     * Returns the fragment instances prebuilt in mFragments instead of creating new ones in
     * getItem, and takes the tab labels from mTitles at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is always 0 or 1, because getCount returns mFragments.size(), which equals
            // mTitles.length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /**
     * Runs last in initData, so its white backgrounds and black text override the header drawable
     * and colors set in initUI.
     */
    private void initThemeUi() {
        layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
        rlMydownloadTop.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvRight.setTextColor(getResources().getColor(R.color.black));
        llMydownloadBottom.setBackgroundColor(getResources().getColor(R.color.white));
        tvAll.setTextColor(getResources().getColor(R.color.black));
    }



}
