/*
 * Shows a paged banner: a full-size ViewPager with a MyPageIndicatorView over its bottom edge.
 * setPages stores the list and holder creator and calls resetAdapter. resetAdapter installs a
 * fresh BannerAdapter and, when looping, jumps into the middle of a long repeated range. The
 * adapter maps every pager position to a list index with position % size and builds that page from
 * a new holder. A page-change listener keeps the indicator on the same list index, and page clicks
 * report that index.
 */
package com.stone.secure.view.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.MyPageIndicatorView;
import com.stone.secure.view.mzbanner.holder.MZHolderCreator;
import com.stone.secure.view.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部页码指示器。每页由 MZHolderCreator 新建的 MZViewHolder 生成并绑定数据。
 * With setCanLoop(true) and more than one page, swiping past the last page comes back to the
 * first and the other way round.
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Copies of the page list a looping pager holds; it starts in the middle copy.
     */
    private static final int LOOP_COPIES = 500;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    private ViewPager mViewPager;
    private MyPageIndicatorView mIndicatorView;
    private BannerAdapter mAdapter;
    /**
     * setPages replaces it and never leaves it null, so size checks in the adapter and listener
     * work before any pages are set.
     */
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * Takes effect only with two or more pages; see isLooping.
     */
    private boolean mCanLoop;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mViewPager = new ViewPager(getContext());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the modulo away from an empty list.
                if (!mDatas.isEmpty()) {
                    // With 3 pages, pager position 751 maps to page 1.
                    mIndicatorView.setCurrent(position % mDatas.size());
                }
            }
        });

        mIndicatorView = new MyPageIndicatorView(getContext());
        addView(mIndicatorView);
        setIndicatorAlign(IndicatorAlign.CENTER);
    }

    /**
     * Replaces all pages. A null list shows none.
     */
    public void setPages(List<T> datas, MZHolderCreator creator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolderCreator = creator;
        // One page needs no indicator.
        mIndicatorView.setVisibility(mDatas.size() > 1 ? VISIBLE : GONE);
        // The count is set before resetAdapter, so its setCurrent(0) stays within the dots.
        mIndicatorView.setCount(mDatas.size());
        resetAdapter();
    }

    public void setCanLoop(boolean canLoop) {
        // An unchanged value does nothing; a change rebuilds the adapter only if pages were
        // already set, and otherwise setPages picks it up later.
        if (mCanLoop == canLoop) {
            return;
        }
        mCanLoop = canLoop;
        if (mAdapter != null) {
            resetAdapter();
        }
    }

    private void resetAdapter() {
        mAdapter = new BannerAdapter();
        // A new adapter object makes the pager drop and rebuild every page view.
        mViewPager.setAdapter(mAdapter);
        // A looping pager starts on the first page of the middle copy.
        if (isLooping()) {
            // With 3 pages this is 250 * 3 = 750, a multiple of the size, so it shows list index 0
            // with about 750 positions on either side.
            mViewPager.setCurrentItem(LOOP_COPIES / 2 * mDatas.size(), false);
        }
        // The indicator goes back to the first dot in both modes, matching page 0.
        mIndicatorView.setCurrent(0);
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The indicator is always bottom-aligned; CENTER takes the default branch.
        switch (align) {
            case LEFT:
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        int margin = SysUtil.dpTopx(10);
        // 10dp side margins and 8dp above the bottom edge.
        params.setMargins(margin, 0, margin, SysUtil.dpTopx(8));
        mIndicatorView.setLayoutParams(params);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 3 looping pages give 1500 positions; a single page or looping off gives the plain
            // list size.
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object, compared by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % mDatas.size();
            // Each instantiation makes a new holder and view; views are not reused between
            // positions.
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index given is the position in the page list, not in the pager.
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, realPosition);
                    }
                }
            });
            container.addView(view);
            // This view is the object that destroyItem later removes from the container.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
