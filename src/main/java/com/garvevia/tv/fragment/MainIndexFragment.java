/*
 * Shows the home screen as a tab strip over a pager of child fragments; the only page is a
 * MainIndexRecommendFragment. Theme colours are applied when the view is built and again on each
 * ChangeThemeEvent. Touches on the recommend page's banner switch pager swiping off and back on,
 * so a banner swipe is not taken as a page change. EventBus registration happens in onCreateView
 * and is removed in onDestroyView, so each view lifetime registers once.
 */
package com.garvevia.tv.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.widget.MyNoScrollViewPager;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 首页
 */

public class MainIndexFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;

    /**
     * Position of the tab last passed to onTabSelect.
     */
    private int currentIndex = 0;
    /**
     * Pages in tab order; the pager adapter reads each position from this list.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * Page titles by position; getPageTitle reads this list and App.titles points to the same
     * object.
     */
    private ArrayList<String> titles;


    public static MainIndexFragment newInstance() {
        MainIndexFragment fragment = new MainIndexFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates a new view on every call, then binds, registers with EventBus and builds the tabs;
     * onDestroyView undoes the registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // 注册广播
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    /**
     * The fragments list must exist before initTab, which adds pages to it and hands it to the
     * adapter.
     */
    private void initUI() {
        changeTheme();
        fragments = new ArrayList<>();
        initTab();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Unregistering here matches the registration in onCreateView, so a rebuilt view registers
     * again without ending up registered twice.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //改变黑暗模式
    private void changeTheme() {
        // Theme 0 and theme 1 each set the strip background, both tab text colours and the root
        // background; any other value changes nothing.
        if (App.theme == 0) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.color_main_black));
            tabChannel.setTextUnselectColor(Color.parseColor("#BFBFBF"));
            tabChannel.setTextSelectColor(Color.parseColor("#FFFFFF"));
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            tabChannel.setBackgroundColor(getResources().getColor(R.color.white));
            tabChannel.setTextUnselectColor(Color.parseColor("#888796"));
            tabChannel.setTextSelectColor(Color.parseColor("#E74A43"));
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Builds the pages, then the pager adapter, then links the tab strip, so the strip sees the
     * final page count and titles.
     */
    private void initTab() {
        titles = new ArrayList<>();

        //创建Fragment
        MainIndexRecommendFragment recommendFragment = new MainIndexRecommendFragment();
        Bundle bundle = new Bundle();
        recommendFragment.setArguments(bundle);
        recommendFragment.setMyOnBannerTouchListner(new MainIndexRecommendFragment.MyOnBannerTouchListner() {
            @Override
            public void myOnBannerTouch(MotionEvent m) {
                // While a finger is on the banner, ViewPager swiping is turned off so banner
                // swipes are not taken as page changes; ACTION_UP and ACTION_CANCEL turn it
                // back on.
                switch (m.getAction()) {
                    // DOWN and MOVE keep swiping off for the whole gesture; action values not
                    // listed here leave the setting as it is.
                    case MotionEvent.ACTION_DOWN:
                        //禁止ViewPager滑动
                        viewpagerChannel.setNoScroll(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //禁止ViewPager滑动
                        viewpagerChannel.setNoScroll(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //允许ViewPager滑动
                        viewpagerChannel.setNoScroll(false);
                        break;
                }
            }
        });
        fragments.add(recommendFragment);

        // Stores a reference, not a copy, so App.titles and this fragment share one list.
        App.titles = titles;
        // Uses the child fragment manager, so pages are attached to this fragment.
        viewpagerChannel.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            // Returns the same instances built in initTab, so the page shown is the one that has
            // the banner listener.
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles needs an entry for every page index the adapter reports.
                return titles.get(position);
            }
        });

        // The limit equals the page count, so every page is kept alive while the pager is off
        // screen.
        viewpagerChannel.setOffscreenPageLimit(fragments.size());

        // The strip gets the titles as an array copied at this moment.
        tabChannel.setViewPager(viewpagerChannel, titles.toArray(new String[titles.size()]));
        tabChannel.setOnTabSelectListener(this);
        tabChannel.defaultTabSelection();//设置默认第1个选中相
    }


    /**
     * Moves the strip to the chosen tab and records its position.
     */
    @Override
    public void onTabSelect(int position) {
        tabChannel.setCurrentTab(position);
        currentIndex = position;
    }

    @Override
    public void onTabReselect(int position) {
    }


    //接收广播
    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        changeTheme();
    }

}
