/*
 * TextLoopAdapter supplies only the real page count and a TextView per real page. The tests check
 * what LoopPagerAdapter derives from these: Integer.MAX_VALUE virtual pages and the mapping of a
 * virtual position onto a real one around getStartPosition. They also check that RollPagerView
 * opens on that start position.
 */
package com.garvevia.tv.widget.rollpager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The loop adapters map the virtual pages onto the real pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopPagerAdapterTest {

    /** Real page i shows the text "page i". */
    static class TextLoopAdapter extends LoopPagerAdapter {
        private final int realCount;

        TextLoopAdapter(RollPagerView view, int realCount) {
            super(view);
            this.realCount = realCount;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            TextView tv = new TextView(container.getContext());
            // Receives the real position, as the virtual page start + 5 giving "page 2" shows.
            tv.setText("page " + position);
            return tv;
        }

        @Override
        public int getRealCount() {
            return realCount;
        }
    }

    @Test
    public void virtualPagesWrapAroundTheRealPages() {
        RollPagerView pager = new RollPagerView(RuntimeEnvironment.getApplication());
        TextLoopAdapter adapter = new TextLoopAdapter(pager, 3);

        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        int start = adapter.getStartPosition();
        assertEquals(0, adapter.getRealPosition(start));
        // With 3 real pages, 4 pages past the start is 4 mod 3 = 1.
        assertEquals(1, adapter.getRealPosition(start + 4));
        // One page before the start wraps backwards to the last real page, 2.
        assertEquals(2, adapter.getRealPosition(start - 1));

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // start + 5 gives 5 mod 3 = 2, so the view for real page 2 is built.
        Object item = adapter.instantiateItem(container, start + 5);
        assertEquals("page 2", ((TextView) item).getText().toString());
        // instantiateItem adds the view it built to the container as well as returning it.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void pagerStartsOnTheFirstRealPageInTheMiddle() {
        RollPagerView pager = new RollPagerView(RuntimeEnvironment.getApplication());
        TextLoopAdapter adapter = new TextLoopAdapter(pager, 4);
        pager.setAdapter(adapter);

        // setAdapter moves the inner ViewPager to the adapter's start position, which maps to real
        // page 0.
        assertEquals(adapter.getStartPosition(), pager.getViewPager().getCurrentItem());
        assertEquals(0, adapter.getRealPosition(pager.getViewPager().getCurrentItem()));
    }
}
