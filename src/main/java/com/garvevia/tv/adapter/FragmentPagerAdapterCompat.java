package com.garvevia.tv.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvevia.tv.fragment.VideoDetailJiFragment;

/**
 * FragmentPagerAdapter that remembers which fragment the pager holds for each page, so a page's
 * fragment can be reached by index with getFragment. Used for the play-source pages of the video
 * page, whose pages are VideoDetailJiFragments.
 */
public abstract class FragmentPagerAdapterCompat extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentPagerAdapterCompat(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a re-creation the manager hands back its own instance instead of calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment the pager holds for this page, or getItem(position) while the page has not
     * been created.
     */
    public VideoDetailJiFragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
        }
        return (VideoDetailJiFragment) fragment;
    }
}
