/*
 * Shows a flow of hot search keywords fetched from the server and broadcasts the keyword the user
 * taps. onCreateView inflates the layout, binds the views with ButterKnife, sets a white
 * background and then starts the request. The success callback writes to rvSearch, so binding must
 * come first. On success the result list feeds a TagAdapter that renders each entry as a tag, and
 * a tap posts a SelectKeyWordEvent on the default EventBus carrying that entry's text.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.event.SelectKeyWordEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.widget.multitype.Items;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainSearchTypeFragment extends BaseFragment {

    private static final int SPAN_COUNT = 1;

    @BindView(R.id.rv_search)
    TagFlowLayout rvSearch;
    @BindView(R.id.layout_history_title)
    RelativeLayout layoutHistoryTitle;
    @BindView(R.id.ll_search_type_background)
    LinearLayout llSearchTypeBackground;
    private Items items;
    private List<SearchHistoryHotBean> beans;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null for a fragment made
     * here.
     */
    public static MainSearchTypeFragment newInstance() {
        MainSearchTypeFragment fragment = new MainSearchTypeFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_type, container, false);
        ButterKnife.bind(this,view);
        initUI();
        // The request is asynchronous, so the view is returned before any keywords arrive and the
        // tag layout starts out empty.
        loadKeywords();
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

    private void initUI() {
        initThemeUi();
    }

    private void loadKeywords() {
        // RxUtil.netWorkSchedules sets the threading for the request, and ApiResultCallBack routes
        // the outcome to onSuccess, onFail or onException.
        HttpApiServiceProvider.getInstance().provideApiService().videoKeywords()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<SearchHistoryHotBean.HotResult>>() {
                    @Override
                    protected void onSuccess(List<SearchHistoryHotBean.HotResult> data, String msg) {
                        items = new Items();
                        beans = new ArrayList<>();
                        // The whole list is wrapped in a single SearchHistoryHotBean with type 3
                        // and stored in items and beans, while the tag layout is fed from data
                        // directly.
                        SearchHistoryHotBean bean = new SearchHistoryHotBean();
                        bean.type = 3;
                        bean.hots = data;
                        beans.add(bean);

                        items.addAll(beans);
                        // Each adapter position maps one to one to an entry of data. getView
                        // inflates item_search_tag with attachToRoot false and returns it, leaving
                        // the flow layout to add the view itself.
                        rvSearch.setAdapter(new TagAdapter<SearchHistoryHotBean.HotResult>(data) {
                            @Override
                            public View getView(FlowLayout parent, int position, SearchHistoryHotBean.HotResult hotResult) {
                                TextView tv = (TextView) getLayoutInflater()
                                        .inflate(R.layout.item_search_tag, rvSearch, false);
                                tv.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_search_tag_bg));
                                tv.setText(hotResult.text);
                                return tv;
                            }
                        });
                        rvSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // position indexes the same data list the adapter was built from,
                                // so tapping the third tag posts data.get(2).text.
                                EventBus.getDefault().post(new SelectKeyWordEvent(data.get(position).text));
                                return false;
                            }
                        });
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Errors thrown by the request are only printed, and the tag layout keeps
                        // whatever it showed before.
                        throwable.printStackTrace();
                    }
                });
    }

    private void initThemeUi() {
        // Runs from initUI during onCreateView after binding, so llSearchTypeBackground is already
        // set.
        llSearchTypeBackground.setBackgroundColor(getResources().getColor(R.color.white));

    }

}
