/*
 * Search screen built on a two-page pager, with page 0 showing MainSearchHistoryFragment and page
 * 1 showing MainSearchResultFragment. A search from btnSearch, the keyboard's Enter action or a
 * SelectKeyWordEvent stores the keyword in a comma-joined history string kept by AppInfoSPManager.
 * It then refreshes the history page, switches to page 1 and hands the keyword to resultFragment.
 * btnSearch's label follows the current page, and the activity is registered with EventBus from
 * onCreate until onDestroy.
 */
package com.garvevia.tv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.event.SelectKeyWordEvent;
import com.garvevia.tv.fragment.BaseFragment;
import com.garvevia.tv.fragment.MainSearchHistoryFragment;
import com.garvevia.tv.fragment.MainSearchResultFragment;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @description : 搜索
 */
public class SearchActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.viewpager)
    MyViewPager viewPager;
    /**
     * The history page; it is kept as a field so each new keyword can trigger updataHistory.
     */
    MainSearchHistoryFragment fragment;
    @BindView(R.id.ll_search_background)
    LinearLayout llSearchBackground;
    @BindView(R.id.iv_search_search)
    ImageView ivSearchSearch;

    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    private ArrayList<BaseFragment> fragments;
    private MainSearchResultFragment resultFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registration here is paired with the unregister in onDestroy, so SelectKeyWordEvent
        // reaches this activity only while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_search)
    public void onClickSearchMovie() {
        if (viewPager.getCurrentItem() == 0) {
            String name = etContent.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入内容");
                return;
            }
            // The history is a single string such as "a,b"; it is split on commas so only an
            // exact stored entry counts as already present.
            String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
            MyLog.d("TEST--keywords:"+keywords);
            if(!TextUtils.isEmpty(keywords)){
                //判断是否已有keyword
                if(!Arrays.asList(keywords.split(",")).contains(name)){
                    keywords = new StringBuffer(keywords).append(",").append(name).toString();
                    AppInfoSPManager.getInstance().setSearchKeywords(keywords);
                    fragment.updataHistory();
                }
            }else{
                AppInfoSPManager.getInstance().setSearchKeywords(name);
                fragment.updataHistory();
            }
            // The pager switches to results before setKeyword, and the label becomes "取消" to match
            // page 1.
            viewPager.setCurrentItem(1);
            resultFragment.setKeyword(name);
            btnSearch.setText("取消");
        } else {
            viewPager.setCurrentItem(0);
            btnSearch.setText("确定");
        }
    }

    private void initUI() {
        layoutSearch.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_search));
        llSearchBackground.setBackgroundColor(getResources().getColor(R.color.white));
        // Hint and text colours are set in code, not taken from the layout.
        etContent.setHintTextColor(Color.parseColor("#888796"));
        etContent.setTextColor(Color.parseColor("#000000"));

        // The history fragment is given an empty argument Bundle.
        fragment = new MainSearchHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 0 is EditorInfo.IME_NULL (and IME_ACTION_UNSPECIFIED), the value Android reports
                // for a plain Enter key, so other editor actions do not start a search.
                if (actionId == 0) {
                    String name = etContent.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        showToast("请输入内容");
                        return false;
                    }
                    String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
                    MyLog.d("TEST--keywords:"+keywords);
                    if(!TextUtils.isEmpty(keywords)){
                        //判断是否已有keyword
                        if(!Arrays.asList(keywords.split(",")).contains(name)){
                            keywords = new StringBuffer(keywords).append(",").append(name).toString();
                            AppInfoSPManager.getInstance().setSearchKeywords(keywords);
                            fragment.updataHistory();
                        }
                    }else{
                        AppInfoSPManager.getInstance().setSearchKeywords(name);
                        fragment.updataHistory();
                    }
                    viewPager.setCurrentItem(1);
                    resultFragment.setKeyword(name);
                    btnSearch.setText("取消");
                }
                // Returning false leaves the event unconsumed in every case, including after a
                // successful search.
                return false;
            }
        });
        fragments = new ArrayList<>();
        fragments.add(fragment);
        resultFragment = MainSearchResultFragment.newInstance();
        fragments.add(resultFragment);
        // The adapter hands out the two prebuilt fragment instances, and instantiateItem points the
        // fields fragment and resultFragment at the pages on screen, including restored ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    fragment = (MainSearchHistoryFragment) f;
                } else {
                    resultFragment = (MainSearchResultFragment) f;
                }
                return f;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // With a limit equal to the page count (2), neither page is torn down while the other is
        // showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // The listener is attached after the initial setCurrentItem(0), so the label for page 0 is
        // set by the next line, not by onPageSelected.
        viewPager.setOnPageChangeListener(this);
        btnSearch.setText("确定");
        initThemeUi();
    }

    /**
     * Does the same as a typed search, but also fills the text box. The button label is updated by
     * onPageSelected when the page actually changes.
     */
    public void onEventMainThread(SelectKeyWordEvent event) {
        if(event!=null){
            if(!TextUtils.isEmpty(event.keyword)){
                viewPager.setCurrentItem(1);
                etContent.setText(event.keyword);
                resultFragment.setKeyword(event.keyword);
                String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
                MyLog.d("TEST--keywords:"+keywords);
                if(!TextUtils.isEmpty(keywords)){
                    //判断是否已有keyword
                    if(!Arrays.asList(keywords.split(",")).contains(event.keyword)){
                        keywords = new StringBuffer(keywords).append(",").append(event.keyword).toString();
                        AppInfoSPManager.getInstance().setSearchKeywords(keywords);
                        fragment.updataHistory();
                    }
                }else{
                    AppInfoSPManager.getInstance().setSearchKeywords(event.keyword);
                    fragment.updataHistory();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the button label matched to the page on every page change, whether it comes from a
        // swipe or from setCurrentItem.
        if (position == 0) {
            btnSearch.setText("确定");
        }
        if (position == 1) {
            btnSearch.setText("取消");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Empty; initUI calls it as its last step.
     */
    private void initThemeUi() {
    }
}
