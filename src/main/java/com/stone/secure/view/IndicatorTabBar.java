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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

import java.util.List;

/**
 * 带下划线指示器的标签栏。Tabs are built by initView from a list of titles. With
 * setTabSpaceEqual(true) each tab is 1/maxColumn of the bar's width, otherwise tabs are as wide
 * as their titles and the bar scrolls when they don't fit.
 */
public class IndicatorTabBar extends HorizontalScrollView {

    private final LinearLayout mTabContainer;
    private int mMaxColumn = 1;
    private boolean mTabSpaceEqual;
    private int mSelectedIndex = -1;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;
    private boolean mSmoothScroll = true;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // A page selected by a tab tap is already the selected tab.
            if (position != mSelectedIndex) {
                setTabSelected(position);
            }
        }
    };

    public IndicatorTabBar(Context context) {
        this(context, null);
    }

    public IndicatorTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // A tab row narrower than the bar is stretched to the bar's width.
        setFillViewport(true);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * How many tabs share the width when the space is equal. Call before initView.
     */
    public void setMaxColumn(int maxColumn) {
        mMaxColumn = maxColumn;
    }

    /**
     * Call before initView.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
    }

    /**
     * Rebuilds the tabs from titles, with the first one selected. The listener is not called.
     */
    public void initView(List<String> titles) {
        mTabContainer.removeAllViews();
        mTabContainer.setWeightSum(mTabSpaceEqual ? mMaxColumn : 0);
        for (int i = 0; i < titles.size(); i++) {
            final TabView tabView = new TabView(getContext(), i);
            tabView.setText(titles.get(i));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(tabView.getIndex());
                }
            });
            LinearLayout.LayoutParams params;
            if (mTabSpaceEqual) {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tabView.setPadding(SysUtil.dpTopx(15), 0, SysUtil.dpTopx(15), 0);
            }
            mTabContainer.addView(tabView, params);
        }
        mSelectedIndex = -1;
        if (titles.size() > 0) {
            updateTabs(0);
        }
    }

    /**
     * Selects the tab at index, turns the ViewPager to that page and calls the listener, also
     * when the tab was already selected. An index without a tab is ignored.
     */
    public void setTabSelected(int index) {
        if (index < 0 || index >= mTabContainer.getChildCount()) {
            return;
        }
        updateTabs(index);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, mSmoothScroll);
        }
        if (mListener != null) {
            mListener.onTabSelected((TabView) mTabContainer.getChildAt(index));
        }
    }

    private void updateTabs(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            mTabContainer.getChildAt(i).setSelected(i == index);
        }
        final View tab = mTabContainer.getChildAt(index);
        // Scrolls the selected tab to the middle of the bar once it has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, true);
    }

    /**
     * Tab taps turn the pager, with or without the scroll animation, and swiping the pager
     * selects the tab. The pager may get its adapter later.
     */
    public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mSmoothScroll = smoothScroll;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView view);
    }

    /**
     * One tab: its title, in the accent colour with an underline while selected.
     */
    public static class TabView extends AppCompatTextView {
        private final int index;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mLineWidth;
        private final int mLineHeight;

        public TabView(Context context, int index) {
            super(context);
            this.index = index;
            mLineWidth = SysUtil.dpTopx(20);
            mLineHeight = SysUtil.dpTopx(2);
            mPaint.setColor(getResources().getColor(R.color.colorAccent));
            setGravity(Gravity.CENTER);
            setSingleLine();
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            setSelected(false);
        }

        /**
         * The position of this tab, from 0 in the order of the titles.
         */
        public int getIndex() {
            return index;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.text_main_color));
            getPaint().setFakeBoldText(selected);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                float left = (getWidth() - mLineWidth) / 2f;
                canvas.drawRect(left, getHeight() - mLineHeight, left + mLineWidth, getHeight(), mPaint);
            }
        }
    }
}
