package com.garvevia.tv.widget.rollpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.R;

import java.lang.reflect.Field;

/**
 * Banner: a ViewPager with a dot hint at the bottom that moves to the next page on its own every
 * startPlayDelay milliseconds. Auto-play pauses while the user touches the banner and while it is
 * off screen. With a LoopPagerAdapter it pages endlessly and the hint shows the real page.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private IconExploreHintView hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay = 0;
    private boolean touching = false;

    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1 && !touching) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(realPosition(position));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Uses the home banner's dot images as the hint.
     */
    public void setDefaultHintView() {
        setHintView(new IconExploreHintView(getContext(), R.drawable.icon_dot_home_selected,
                R.drawable.icon_dot_home_unselected));
    }

    public void setHintView(IconExploreHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(hintView, lp);
        onDataSetChanged();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        onDataSetChanged();
    }

    /**
     * Rebuilds the hint for the adapter's current page count.
     */
    void onDataSetChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintView == null || adapter == null) {
            return;
        }
        int count = adapter instanceof LoopPagerAdapter
                ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
        hintView.initView(count);
        hintView.setCurrent(realPosition(viewPager.getCurrentItem()));
    }

    private int realPosition(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter instanceof LoopPagerAdapter
                ? ((LoopPagerAdapter) adapter).getRealPosition(position) : position;
    }

    /**
     * Starts auto-play, moving on every delay milliseconds; 0 or less stops it.
     */
    public void startPlayDelay(int delay) {
        playDelay = delay;
        schedulePlay();
    }

    private void schedulePlay() {
        handler.removeCallbacks(playRunnable);
        if (playDelay > 0) {
            handler.postDelayed(playRunnable, playDelay);
        }
    }

    /**
     * Sets how long one page change takes when the page moves by itself or by setCurrentItem.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            // ViewPager takes its page-change speed from its private Scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The next automatic move waits a full delay after the finger is lifted.
                schedulePlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playRunnable);
        super.onDetachedFromWindow();
    }
}
