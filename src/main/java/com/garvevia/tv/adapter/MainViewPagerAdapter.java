/*
 * Supplies the pages of a ViewPager by position. Position 1 gets MainIndexRecommendFragment,
 * position 2 gets CookieFoundFragment, and every other position gets MainChannelFragment. The page
 * count comes from the constructor, so it must match the positions the caller expects.
 */
package com.garvevia.tv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvevia.tv.fragment.CookieFoundFragment;
import com.garvevia.tv.fragment.MainChannelFragment;
import com.garvevia.tv.fragment.MainIndexRecommendFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;

    private int pageCount;

    /**
     *
     * @param fm fragment管理类
     * @param pageCount 页数
     */
    public MainViewPagerAdapter(FragmentManager fm,int pageCount) {
        super(fm);
        this.fm=fm;
        this.pageCount=pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created here each time the FragmentPagerAdapter needs one; positions 0
        // and any index above 2 fall to the default.
        switch (position) {
            case 1:
                return MainIndexRecommendFragment.newInstance();
            case 2:
                return CookieFoundFragment.newInstance();
            default:
                return MainChannelFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
