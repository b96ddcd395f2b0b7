/*
 * Builds a RefreshRecyclerView directly on the application. It holds 20 rows of 100 px and is laid
 * out at 400 by 500 px, and two counters record the refresh and load-more callbacks. pullDown
 * sends a synthetic drag to the refresh frame, while the load-more test scrolls the inner
 * MyRecyclerView. JUnit makes a new instance for each test, so every test starts with a fresh view
 * and zero counts.
 */
package com.garvevia.tv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * RefreshRecyclerView: pulling down at the top refreshes, scrolling to the end loads more, each
 * until the caller completes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshRecyclerViewTest {

    private RefreshRecyclerView view;
    private MyRecyclerView list;
    /**
     * Raised only by the refresh listener set in setUp.
     */
    private int refreshes;
    /**
     * Raised only by the load-more listener set in setUp.
     */
    private int loads;

    /** count rows of 100 px each. */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // 20 rows of 100 px make 2000 px of content in a 500 px viewport, so the list reaches
            // its end at a scroll of 1500 px.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the view is built, so inflating its layout can resolve attributes from
        // AppTheme.
        app.setTheme(R.style.AppTheme);
        view = new RefreshRecyclerView(app);
        // The frame otherwise holds the refresh state for at least 500 ms after completion.
        view.getRefreshFrame().setLoadingMinTime(0);
        list = view.findViewById(R.id.rv_refresh_list);
        view.setLayoutManager(new LinearLayoutManager(app));
        view.setAdapter(new RowAdapter(20));
        view.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        view.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Without this pass the list has no size and binds no rows to scroll or pull.
        layout();
    }

    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 500);
    }

    /** Drags a finger straight down by dy pixels and lifts it. */
    private void pullDown(int dy) {
        // All events share the down time t, and their event times grow with y so the moves stay in
        // order.
        long t = SystemClock.uptimeMillis();
        View frame = view.getRefreshFrame();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // Moves in 20 px steps from 10 up to 10 + dy inclusive; for dy = 600 that is 31 moves (10,
        // 30, …, 610).
        for (int y = 10; y <= 10 + dy; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
            // Lays out again after each move so the frame's new offsets apply before the next
            // event.
            layout();
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 20, MotionEvent.ACTION_UP, 200, 10 + dy, 0));
    }

    @Test
    public void pullingDownAtTheTopRefreshesUntilComplete() {
        pullDown(600);
        assertEquals(1, refreshes);
        assertTrue(view.getRefreshFrame().isRefreshing());

        view.refreshComplete();
        // Ends at once because setUp set the minimum loading time to 0.
        assertFalse(view.getRefreshFrame().isRefreshing());
    }

    @Test
    public void pullingDoesNothingWhenNotRefreshable() {
        view.setRefreshable(false);
        pullDown(600);
        assertEquals(0, refreshes);
        assertFalse(view.getRefreshFrame().isRefreshing());
    }

    @Test
    public void scrollingToTheEndLoadsMoreOncePerCompletion() {
        list.scrollBy(0, 300);
        // 300 px of the 1500 px that can be scrolled is not the end.
        assertEquals(0, loads);

        // The 5000 px scroll stops at the 1500 px end, which gives the single load request.
        list.scrollBy(0, 5000);
        assertEquals(1, loads);

        // Still at the end and not completed: no second request.
        list.scrollBy(0, -200);
        list.scrollBy(0, 200);
        assertEquals(1, loads);

        // Completion re-arms load-more, so the same move back and forth now asks again.
        view.loadMoreComplete();
        list.scrollBy(0, -200);
        list.scrollBy(0, 200);
        assertEquals(2, loads);
    }
}
