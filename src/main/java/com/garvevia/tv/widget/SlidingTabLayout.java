/*
 * One TextView per title is kept in a LinearLayout inside this scroll view. Binding with
 * setViewPager registers the strip as the pager's page-change listener and builds those tabs. Page
 * scrolling feeds scrollPosition and scrollOffset, which onDraw (for the indicator) and
 * scrollToCurrentTab (for the strip's scroll) both turn into a point between two tab centres. Page
 * selection updates currentTab, which only decides text colour and size. setViewPager must be
 * called before the other methods have tabs to act on.
 */
package com.garvevia.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.R;

/**
 * The app's own sliding tab strip for a ViewPager: a horizontally scrolling row of title
 * TextViews with an indicator line under the selected one that follows the page scroll. A tap on
 * a tab selects its page and calls OnTabSelectListener.onTabSelect, a tap on the selected tab calls
 * onTabReselect. The selected title can be drawn larger (setChangeTextSize). In XML it reads the
 * FlycoTabLayout SlidingTabLayout attributes (tl_textsize, tl_textSelectColor,
 * tl_textUnselectColor, tl_indicator_color, tl_indicator_height, tl_indicator_width,
 * tl_indicator_corner_radius, tl_indicator_margin_bottom, tl_tab_padding, tl_tab_space_equal).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Selected titles are drawn this much larger when changeTextSize is on. */
    private static final float SELECT_TEXT_SCALE = 1.2f;

    /**
     * This is the scroll view's only child; a tab's index in it equals its page index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;

    /**
     * currentTab is the tab styled as selected. It is changed by onPageSelected, setCurrentTab and
     * defaultTabSelection, but not while dragging.
     */
    private int currentTab = 0;
    /** Page scroll state, for the indicator between currentTab and the next tab. */
    private int scrollPosition = 0;
    /**
     * The offset is the fraction from 0 to 1 of the way from the tab at scrollPosition to the next
     * one, taken from the pager's positionOffset.
     */
    private float scrollOffset = 0f;

    private float textSize;
    private int textSelectColor;
    private int textUnselectColor;
    private boolean changeTextSize = true;
    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private float indicatorMarginBottom;
    private float tabPadding;
    private boolean tabSpaceEqual;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to at least the strip's width, so weighted tabs
        // (tabSpaceEqual) can share that width. willNotDraw is cleared because onDraw paints the
        // indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // When an attribute is missing, these defaults apply: 14sp text, a 16dp by 2dp indicator
        // 4dp above the bottom with a 1dp corner radius, and 12dp side padding per tab.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        textSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(14));
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAFFFFFF"));
        indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#E74A43"));
        indicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        indicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, dp2px(16));
        indicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, dp2px(1));
        indicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, dp2px(4));
        tabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, dp2px(12));
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        // recycle must come after the last read from the TypedArray.
        ta.recycle();
    }

    /**
     * Binds to the pager and takes the titles from its adapter's getPageTitle.
     */
    public void setViewPager(ViewPager viewPager) {
        // A null viewPager fails here with a NullPointerException; a null adapter gets the
        // IllegalStateException below.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        String[] pageTitles = new String[adapter.getCount()];
        for (int i = 0; i < pageTitles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty string, so every page still gets a tab.
            pageTitles[i] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, pageTitles);
    }

    /**
     * Binds to the pager with the given titles, one per page.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        // Rebinding unregisters from the previous pager, so its page changes no longer move this
        // strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.titles = titles;
        viewPager.addOnPageChangeListener(this);
        // The scroll state starts at the pager's page with no offset, so the indicator sits under
        // that tab before any scroll event.
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        scrollOffset = 0f;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch; earlier TextViews and their click listeners are dropped.
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            // tabPadding is truncated to whole pixels.
            tv.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is compared with the pager's page, not currentTab. Tapping another
                    // page moves the pager and reports onTabSelect; tapping the current page only
                    // reports onTabReselect.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // With tabSpaceEqual, each tab has width 0 and weight 1, so the tabs split the
            // container equally. Otherwise each tab is as wide as its text plus padding.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tv, i, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tv.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Example: a textSize of 42px gives 50.4px for the selected tab while the others stay
            // at 42px.
            float size = selected && changeTextSize ? textSize * SELECT_TEXT_SCALE : textSize;
            // The unit is PX because textSize already holds pixels from getDimension or sp2px;
            // passing it as sp would scale it twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        invalidate();
    }

    /**
     * Marks the pager's current page (the first one right after binding) as the selected tab.
     */
    public void defaultTabSelection() {
        if (viewPager != null) {
            // Without a bound pager, currentTab keeps its value and is only restyled.
            currentTab = viewPager.getCurrentItem();
        }
        scrollPosition = currentTab;
        scrollOffset = 0f;
        updateTabStyles();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Shows page currentTab; the selection follows through the page change.
     */
    public void setCurrentTab(int currentTab) {
        // currentTab is set directly because the pager does not call onPageSelected when it is
        // already on that page or when there is no pager.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        // The indicator jumps to the target now; any onPageScrolled calls from the pager's own
        // scroll then overwrite these values.
        scrollPosition = currentTab;
        scrollOffset = 0f;
        updateTabStyles();
        scrollToCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * Whether the selected title is drawn larger than the others (on by default).
     */
    public void setChangeTextSize(boolean changeTextSize) {
        this.changeTextSize = changeTextSize;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left one of the two pages on screen. Example: position 2 with offset
        // 0.25 puts the indicator a quarter of the way from tab 2's centre to tab 3's.
        scrollPosition = position;
        scrollOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Text styles change only here, on selection, not during a drag.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Scrolls the strip so the tab under the indicator sits in the middle where possible.
     */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(scrollPosition);
        // A width of 0 means the tab is not laid out yet; onLayout calls this again once bounds
        // change.
        if (tab == null || tab.getWidth() == 0) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            // This is linear interpolation between centres. Example: centres at 100 and 200 with
            // offset 0.4 give 140.
            center += (nextCenter - center) * scrollOffset;
        }
        // A negative target (a tab near the left edge) is clamped to 0.
        int target = (int) (center - getWidth() / 2f);
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds change on the first layout, which is when tab positions first become known.
        if (changed) {
            scrollToCurrentTab();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // scrollPosition is used rather than currentTab, so the indicator moves with the drag
        // instead of waiting for selection.
        View tab = tabsContainer.getChildAt(scrollPosition);
        // Skipped in the layout editor preview.
        if (tab == null || isInEditMode()) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * scrollOffset;
        }
        // Tab positions are in the container's coordinates, hence the left padding is added. The
        // indicator has the fixed indicatorWidth centred on the point, not the tab's width.
        float left = center - indicatorWidth / 2f + getPaddingLeft();
        // The indicator's bottom edge sits indicatorMarginBottom above the view's bottom.
        float bottom = getHeight() - indicatorMarginBottom;
        indicatorRect.set(left, bottom - indicatorHeight, left + indicatorWidth, bottom);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    private float dp2px(float dp) {
        // This uses the view's resources, so it already works inside the constructor while
        // attributes are read.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
