/*
 * Shows one text tab per page of a ViewPager in a horizontally scrolling strip and keeps the two
 * in step. setViewPager registers this layout as the pager's page listener and calls
 * notifyDataSetChanged, which builds the tabs from the adapter's titles. A tab click turns the
 * pager and reports to OnTabSelectListener. While the pager scrolls, onPageScrolled stores the
 * page index and fraction, scrolls the strip and redraws, and onDraw places the underline from
 * those two fields. onPageSelected recolours the tabs.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

/**
 * 与 ViewPager 联动的滑动标签栏：标题取自适配器的 getPageTitle，下划线随页面滑动移动。
 * Tabs wider than the bar scroll; narrower ones share the spare width.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's only child; it holds the tab TextViews in page order, so a child's index
     * is its page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorWidth;
    private final int mIndicatorHeight;

    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Tab the underline is drawn from; during a swipe it is the left page of the two being
     * scrolled between, which need not be the selected page.
     */
    private int mCurrentTab;
    // 页面滑动的偏移，0到1，用于画下划线
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport lets the container stretch to the bar's width so the weighted tabs can
        // spread out; setWillNotDraw(false) is needed for onDraw to run on this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorWidth = SysUtil.dpTopx(20);
        mIndicatorHeight = SysUtil.dpTopx(2);
        mIndicatorPaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * The pager must have its adapter already. Builds the tabs from its page titles.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from an earlier pager so that pager no longer moves these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter and selects its current page.
     */
    public void notifyDataSetChanged() {
        // Requires mViewPager to be set, since it is used without a check; all tabs are rebuilt,
        // so each click listener gets its position afresh.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty label.
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection(mCurrentTab);
    }

    private void addTab(final int position, String title) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tabView.setPadding(SysUtil.dpTopx(15), 0, SysUtil.dpTopx(15), 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the page already shown counts as a reselect and leaves the pager where
                // it is.
                if (mViewPager.getCurrentItem() != position) {
                    // The pager's page callbacks into this layout then recolour the tabs and move
                    // the underline.
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // Weight 1 on wrap_content tabs shares the spare width when they are narrower than the bar.
        mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Selects the tab and turns the pager to it; the listener is not called.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            // The selected tab uses the accent colour and fake bold; every other tab uses the main
            // text colour.
            tabView.setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.text_main_color));
            tabView.getPaint().setFakeBoldText(selected);
            tabView.invalidate();
        }
        // Redraws this layout so the underline follows.
        invalidate();
    }

    // 选中标签滚动到中间
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab, shifted by the swipe fraction of its width: tab left 300, width 100,
        // bar 400 and offset 0.5 give 300 + 50 - 150 = 200.
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the current swipe, and positionOffset runs from 0 to 1
        // towards position + 1.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // The underline slides from the current tab's centre towards the next one's.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            // Centre 50, next centre 150 and offset 0.3 put the underline at 80.
            center += (nextCenter - center) * mCurrentPositionOffset;
        }
        // The underline is a 20dp by 2dp bar along the bottom edge.
        float top = getHeight() - mIndicatorHeight;
        canvas.drawRect(center - mIndicatorWidth / 2f, top, center + mIndicatorWidth / 2f, getHeight(), mIndicatorPaint);
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
