/*
 * Hosts a tab strip over a non-swipeable view pager with one page per video channel. On view
 * creation it registers with EventBus, applies the theme background and requests the channel list.
 * initTab then builds one MainIndexTypeFragment and one title per channel with a nonzero id,
 * publishes the titles to App.titles, and attaches both the pager and the tab layout to them. A
 * ChangeThemeEvent reapplies the background, and the choose-type button forwards to the page that
 * is currently shown.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoChannel;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.MyNoScrollViewPager;
import com.garvevia.tv.widget.OnTabSelectListener;
import com.garvevia.tv.widget.SlidingTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainChannelFragment extends BaseFragment implements OnTabSelectListener {

    /**
     * Page fragments, index-aligned with titles; initUI creates the list empty and initTab fills
     * it.
     */
    private ArrayList<MainIndexTypeFragment> fragments;
    private ArrayList<String> titles;

    @BindView(R.id.tab_channel)
    SlidingTabLayout tabChannel;
    @BindView(R.id.viewpager_channel)
    MyNoScrollViewPager viewpagerChannel;
    @BindView(R.id.ll_main_index)
    LinearLayout llMainIndex;
    @BindView(R.id.iv_main_index_choose_type)
    ImageView ivMainIndexChooseType;

    public static MainChannelFragment newInstance() {
        MainChannelFragment fragment = new MainChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        ButterKnife.bind(this, view);
        // Registered once per view creation and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initUI() {
        changeTheme();
        fragments = new ArrayList<>();
        tabChannel.setChangeTextSize(false);
        getChannels();
    }

    /**
     * Last position reported by onTabSelect.
     */
    private int currentIndex = 0;
    /**
     * Latest channel list from the server, kept exactly as received.
     */
    private List<VideoChannel> myChannels = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void changeTheme() {
        // Theme 0 gives a dark background and theme 1 a white one; any other value leaves the
        // background unchanged.
        if (App.theme == 0) {
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            llMainIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getChannels() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .videoChannels()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<VideoChannel>>() {
                    @Override
                    protected void onSuccess(List<VideoChannel> mydata, String mymsg) {
                        myChannels = mydata;
                        // A null or empty list makes initTab return without building any pages.
                        initTab(myChannels);
                    }

                    @Override
                    protected void onFail(int code, String mymsg) {

                    }

                    @Override
                    protected void onException(Throwable ex) {
                        ex.printStackTrace();
                    }


                });
    }

    private void initTab(List<VideoChannel> channels) {
        if (channels == null) {
            return;
        }
        MyLog.d("TEST---channels size:" + channels.size());
        if (channels.size() == 0) {
            return;
        }
        titles = new ArrayList<>();
        for (VideoChannel channel : channels) {
            // Skipping makes page positions differ from channel positions; channels with ids 0, 5
            // and 7 give two pages, for channels 5 and 7.
            if (channel.getId() == 0) continue;//跳过id为0的频道
            fragments.add(MainIndexTypeFragment.newInstance(channel.getId(), channel));
            titles.add(channel.getTitle());
        }
        // The titles are published globally in page order.
        App.titles = titles;
        // Uses the child fragment manager, so the pages are owned by this fragment.
        viewpagerChannel.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return titles.get(position);
            }
        });
        // Setting the limit to the page count keeps every page alive once it is created; six
        // channels keep six pages.
        viewpagerChannel.setOffscreenPageLimit(fragments.size());
        // The titles array must match fragments in length and order, or the tabs and pages will
        // not line up.
        tabChannel.setViewPager(viewpagerChannel, titles.toArray(new String[titles.size()]));
        tabChannel.setOnTabSelectListener(this);
        // Runs only after the pager, titles and listener are all in place.
        tabChannel.defaultTabSelection();
    }

    @Override
    public void onTabSelect(int position) {
        tabChannel.setCurrentTab(position);
        currentIndex = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread; this fragment receives
     * them only between onCreateView and onDestroyView.
     */
    public void onEventMainThread(ChangeThemeEvent changeThemeEvent) {
        changeTheme();
    }

    @OnClick(R.id.iv_main_index_choose_type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_index_choose_type:
                // Does nothing if it is clicked before the channels have loaded, because fragments
                // is then empty.
                if (fragments.isEmpty()) {
                    break;
                }
                // Pager positions index fragments directly, because the adapter returns
                // fragments.get(position).
                fragments.get(viewpagerChannel.getCurrentItem()).showChooseTypeDialog();
                break;
        }
    }
}
