package com.garvevia.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A MyRecyclerView inside an ExPtrClassicFrameLayout with a RefreshHeader: pulling down at the top
 * of the list calls OnRefreshListener.onRefresh(), scrolling to the end calls
 * MyRecyclerView.OnLoadMoreListener.onLoadMore(). The caller ends each with refreshComplete() or
 * loadMoreComplete(). No load-more is started while a refresh runs.
 */
public class RefreshRecyclerView extends FrameLayout {

    private ExPtrClassicFrameLayout refreshFrame;
    private MyRecyclerView recyclerView;
    private OnRefreshListener refreshListener;
    /** Pulling is allowed only when both are true: refreshable is the screen's choice, canRefresh
     * follows the state of the page around the list (e.g. a collapsed app bar). */
    private boolean refreshable = true;
    private boolean canRefresh = true;

    public RefreshRecyclerView(Context context) {
        super(context);
        init();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_recycler_view, this, true);
        refreshFrame = findViewById(R.id.ptr_refresh_frame);
        recyclerView = findViewById(R.id.rv_refresh_list);

        RefreshHeader header = new RefreshHeader(getContext());
        // The classic header added by PtrClassicFrameLayout is replaced by the app's own.
        refreshFrame.removePtrUIHandler(refreshFrame.getHeader());
        refreshFrame.setHeardView(header);
        refreshFrame.addPtrUIHandler(header);
        refreshFrame.setPtrHandler(new PtrAppLayoutHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return refreshable && canRefresh && super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else {
                    frame.refreshComplete();
                }
            }
        });
    }

    public ExPtrClassicFrameLayout getRefreshFrame() {
        return refreshFrame;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMoreListener(final MyRecyclerView.OnLoadMoreListener loadMoreListener) {
        if (loadMoreListener == null) {
            recyclerView.setLoadMoreListener(null);
            return;
        }
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (refreshFrame.isRefreshing()) {
                    // The refresh reloads the first page anyway.
                    recyclerView.loadMoreComplete();
                } else {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Turns pull-to-refresh on or off for this screen.
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Allows or blocks pulling for now, e.g. only while an app bar above is fully expanded.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void refreshComplete() {
        refreshFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        recyclerView.loadMoreComplete();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
