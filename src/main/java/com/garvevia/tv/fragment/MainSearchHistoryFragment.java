/*
 * Shows the user's saved search keywords as tappable tags above a tab strip and a pager of search
 * category pages. The keywords come from AppInfoSPManager as one comma-separated string, and
 * tapping a tag posts a SelectKeyWordEvent on the default EventBus for other screens to act on.
 * initUI runs from onCreateView right after ButterKnife binds the views, and updataHistory repeats
 * its tag and pager setup later without rebinding the tabs or theme. The pager has one
 * MainSearchTypeFragment per title in App.titles, held in mFragments and served by MyPagerAdapter.
 * The delete icon empties the stored keywords and hides the history section.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.SearchTitleItemViewBinder;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.event.SelectKeyWordEvent;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.TomatoViewPager;
import com.garvevia.tv.widget.multitype.Items;
import com.garvevia.tv.widget.multitype.MultiTypeAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the search history tags and the category pager; onDelClick is the callback for
 * SearchTitleItemViewBinder's delete action.
 */
public class MainSearchHistoryFragment extends BaseFragment implements SearchTitleItemViewBinder.OnDelClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.vp)
    TomatoViewPager viewPager;
    @BindView(R.id.layout_history_title)
    RelativeLayout layoutHistoryTitle;  //History title
    @BindView(R.id.layout_tag)
    TagFlowLayout layoutTag;   //FlowLayout （History Search）
    @BindView(R.id.ll_main_search_history_background)
    LinearLayout llMainSearchHistoryBackground;


    private Items items; //多布局列表数据
    private MultiTypeAdapter adapter;
    private SearchHistoryHotBean bean1;
    private SearchHistoryHotBean bean2;
    private List<SearchHistoryHotBean> beans;
    private static final int SPAN_COUNT = 1;

    /**
     * Copied from App.titles once, when the fragment object is built, so titles added to
     * App.titles afterwards do not show up here. The tab titles and the number of pages both come
     * from this array.
     */
    private final String[] mTitles = App.titles.toArray(new String[0]);
    /**
     * Cleared and refilled on each call to initUI or updataHistory, so it holds one page per title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    /**
     * The Bundle is empty, so the fragment reads no arguments and takes all its data from
     * AppInfoSPManager and App.titles.
     */
    public static MainSearchHistoryFragment newInstance() {
        MainSearchHistoryFragment fragment = new MainSearchHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 更新历史记录
     */
    public void updataHistory() {
        // Read again on every call, so keywords saved since the last refresh show up.
        String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
        MyLog.d("keywords:" + keywords);
        if (!TextUtils.isEmpty(keywords)) {
            layoutHistoryTitle.setVisibility(View.VISIBLE);
            layoutTag.setVisibility(View.VISIBLE);
            // For example "drama,news,cartoon" gives three tags. String.split drops trailing empty
            // pieces, so "a,b," gives two tags, but "a,,b" keeps an empty tag in the middle.
            String []  keywordsArray=keywords.split(",");
            layoutTag.setAdapter(new TagAdapter<String>(keywordsArray)
            {
                @Override
                public View  getView(FlowLayout parent, int position, String s)
                {
                    // Inflated with attachToRoot false because TagFlowLayout adds the returned
                    // view itself.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag,
                            layoutTag, false);
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_search_tag_bg));
                    tv.setText(s);
                    return tv;
                }
            });
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // keywordsArray is the same array the adapter was built from, so position
                    // always indexes the tag that was tapped.
                    EventBus.getDefault().post(new SelectKeyWordEvent(keywordsArray[position]));

                    return false;
                }
            });
        } else {
            layoutHistoryTitle.setVisibility(View.GONE);
            layoutTag.setVisibility(View.GONE);
        }
        // The fragment list is rebuilt so that getCount matches the number of titles.
        mFragments.clear();
        for (String title : mTitles) {
            mFragments.add(MainSearchTypeFragment.newInstance());
        }
        // The pages are kept by this fragment's child manager, so they follow this fragment's
        // lifecycle.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        // A new adapter replaces the old one, so the pager reads getCount again from the refilled
        // mFragments.
        viewPager.setAdapter(mAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search_history, container, false);
        ButterKnife.bind(this, view);
        // initUI must run after ButterKnife.bind, because it uses the bound views straight away.
        initUI();
        return view;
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

    /**
     * Sets up the history tags and the pager from stored data. Unlike updataHistory, it also links
     * the tab strip and applies the theme.
     */
    private void initUI() {
        String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
        MyLog.d("keywords:" + keywords);
        if (!TextUtils.isEmpty(keywords)) {
            layoutHistoryTitle.setVisibility(View.VISIBLE);
            layoutTag.setVisibility(View.VISIBLE);
            String []  keywordsArray=keywords.split(",");
            layoutTag.setAdapter(new TagAdapter<String>(keywordsArray)
            {
                @Override
                public View  getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag,
                            layoutTag, false);
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_search_tag_bg));
                    tv.setText(s);
                    return tv;
                }
            });
            layoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    EventBus.getDefault().post(new SelectKeyWordEvent(keywordsArray[position]));

                    return false;
                }
            });
        } else {
            layoutHistoryTitle.setVisibility(View.GONE);
            layoutTag.setVisibility(View.GONE);
        }
        mFragments.clear();
        for (String title : mTitles) {
            mFragments.add(MainSearchTypeFragment.newInstance());
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Called after the pager has its adapter, so the tab strip can build one tab per page from
        // getPageTitle.
        layoutTab.setViewPager(viewPager);
        initThemeUi();
    }

    @OnClick(R.id.iv_del)
    public void onClickClear() {
        // Storing an empty string makes the TextUtils.isEmpty check in initUI and updataHistory
        // hide the history section on the next refresh too. The tag adapter is left as it is and
        // is only hidden.
        AppInfoSPManager.getInstance().setSearchKeywords("");
        layoutHistoryTitle.setVisibility(View.GONE);
        layoutTag.setVisibility(View.GONE);
    }

    @Override
    public void onDelClick() {
        // Returns at once when beans is null. Otherwise it removes bean1 and bean2 if they are
        // set, refills items from what remains in beans, and redraws the list.
        if (beans == null) return;
        if (bean1 != null) {
            beans.remove(bean1);
        }
        if (bean2 != null) {
            beans.remove(bean2);
        }
        items.clear();
        items.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Serves the pages from mFragments and the tab titles from mTitles. Both are built from the
     * same titles, so a position is valid in both.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the child manager does not already
            // hold a fragment for that position.
            return mFragments.get(position);
        }
    }

    /**
     * Gives the screen a white background and sets the delete icon's image in code.
     */
    private void initThemeUi() {
        llMainSearchHistoryBackground.setBackgroundColor(getResources().getColor(R.color.white));
        ivDel.setImageDrawable(getResources().getDrawable(R.drawable.search_delect_icon));
    }
}
