/*
 * Discovery screen: a vertical list of five category titles drives a ViewPager whose swiping is
 * turned off. onCreateView inflates the layout, binds views with ButterKnife and calls initUi,
 * which builds the title adapter, its click handler and one page fragment per title. Clicking a
 * title marks it selected and jumps the pager to the same index without animation, so title
 * positions and page positions must stay aligned.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.FoundFragmentTypeAdapter;
import com.garvevia.tv.adapter.MyPagerAdapter;
import com.garvevia.tv.widget.MyNoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CookieFoundFragment extends BaseFragment {


    @BindView(R.id.rv_cookie_found_type)
    RecyclerView rvCookieFoundType;
    @BindView(R.id.mnsvp_cookie_found)
    MyNoScrollViewPager mnsvpCookieFound;
    private View view;
    /**
     * The order here fixes the page order: index 0 becomes the ranking page, indices 1 to 4 become
     * type pages.
     */
    private String[] strings = {"排行", "演员", "主题", "导演", "系列"};

    private List<String> stringList = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public static CookieFoundFragment newInstance() {
        CookieFoundFragment cookieFoundFragment = new CookieFoundFragment();
        return cookieFoundFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cookie_found, container, false);
        ButterKnife.bind(this, view);
        initUi();
        return view;
    }

    private void initUi() {

        mnsvpCookieFound.setNoScroll(true);
        // With five pages, a limit of 5 covers every neighbour of any page, so all pages stay
        // alive once created and keep their state when switching.
        mnsvpCookieFound.setOffscreenPageLimit(5);

        // Arrays.asList returns a fixed-size list backed by strings, replacing the field's
        // ArrayList; adding to it would throw UnsupportedOperationException.
        stringList = Arrays.asList(strings);
        final FoundFragmentTypeAdapter foundFragmentTypeAdapter = new FoundFragmentTypeAdapter(stringList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCookieFoundType.setLayoutManager(linearLayoutManager);
        rvCookieFoundType.setAdapter(foundFragmentTypeAdapter);
        foundFragmentTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                foundFragmentTypeAdapter.setSelectPos(position);
                // Redraws every row so the list reflects the new selected position.
                foundFragmentTypeAdapter.notifyDataSetChanged();

                // false skips the scroll animation; position maps directly to the page index.
                mnsvpCookieFound.setCurrentItem(position, false);

            }
        });

        // Clearing first keeps the page list from doubling when the view is recreated while this
        // fragment instance survives.
        fragments.clear();
        //添加数据源
        for (int i = 0; i < stringList.size(); i++) {
            if (i == 0) {
                fragments.add(FoundRankFragment.newInstance());
            } else {
                // Type pages get i - 1, so titles 1 to 4 map to type indices 0 to 3; for example i
                // = 2 creates FoundRankTypeFragment.newInstance(1).
                FoundRankTypeFragment listFragment = FoundRankTypeFragment.newInstance(i - 1);
                fragments.add(listFragment);
            }
        }


        // The child fragment manager ties the pages to this fragment's lifecycle.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        mnsvpCookieFound.setAdapter(myPagerAdapter);


    }
}
