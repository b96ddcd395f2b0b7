/*
 * Serves a ready-made list of fragments to a ViewPager: getItem returns the fragment at the page
 * index and getCount the list size, or zero when the list is null.
 */
package com.garvevia.tv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvevia.tv.fragment.BaseFragment;

import java.util.List;

/**
 * Pager over a fixed list of prebuilt fragments, one page each, in list order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager has no fragment for the page yet,
        // so each listed fragment is handed over once per page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
