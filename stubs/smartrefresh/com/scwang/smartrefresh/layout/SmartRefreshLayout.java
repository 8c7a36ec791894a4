// Stand-in for SmartRefreshLayout 1.0.x (not served here): a layout that hosts one content child,
// a header above it and a footer below it. Pulling the content down past the header height (or
// autoRefresh) refreshes, pulling it up past the footer height loads more; finishRefresh and
// finishLoadmore move it back.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Children from XML: a RefreshHeader view becomes the header, a RefreshFooter view the footer, and
 * the first other child the content. Without them a BezierRadarHeader and a spinner footer are
 * used. Loading more needs an OnLoadmoreListener and setEnableLoadmore(true) (the default).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_DURATION = 250;

    private View mContentView;
    private View mHeaderView;
    private View mFooterView;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int mHeaderHeight = DensityUtil.dp2px(100);
    private int mFooterHeight = DensityUtil.dp2px(60);

    private RefreshState mState = RefreshState.None;
    /**
     * How far the content is moved: down while above 0 (header), up while below 0 (footer).
     */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private boolean mEnableLoadmore = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDownRawY;
    private float mDragStartRawY;
    private boolean mDragging;
    private boolean mDragDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
                mHeaderView = child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mFooterView = child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        if (mHeaderView == null) {
            setRefreshHeader(new BezierRadarHeader(getContext()));
        }
        if (mFooterView == null) {
            // The default footer here is a plain FrameLayout with a spinner and is not a
            // RefreshFooter, so mRefreshFooter stays null and the multi-purpose listener's footer
            // callbacks get null as their footer. SmartRefreshLayout 1.0.x instead uses a
            // BallPulseFooter, which is a RefreshFooter.
            mFooterView = createDefaultFooter();
            addView(mFooterView, 0);
        }
    }

    private View createDefaultFooter() {
        FrameLayout footer = new FrameLayout(getContext());
        footer.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        int size = DensityUtil.dp2px(24);
        footer.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return footer;
    }

    /************************************************
     * 设置
     **************************************************/
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshHeader = header;
        mHeaderView = header instanceof View ? (View) header : null;
        if (mHeaderView != null) {
            // Behind the content.
            addView(mHeaderView, 0);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshFooter = footer;
        mFooterView = footer instanceof View ? (View) footer : null;
        if (mFooterView != null) {
            addView(mFooterView, 0);
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Gets the moves, state changes, and onRefresh/onLoadmore too (after the listeners above).
     */
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    /************************************************
     * 刷新 加载
     **************************************************/
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /**
     * Starts a refresh after delayed ms, unless one is already going on. Returns false then.
     */
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None) {
            return false;
        }
        postDelayed(() -> {
            if (mState == RefreshState.None) {
                startRefresh();
            }
        }, delayed);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /**
     * Ends the refresh after delayed ms; does nothing when not refreshing then.
     */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            // Only the multi-purpose listener hears that the refresh ended. In this stub
            // RefreshHeader has no methods, so the header itself is never told, and the finish
            // animation starts at once. SmartRefreshLayout calls the header's onFinish and waits
            // the number of milliseconds it returns before moving the content back.
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderFinish(mRefreshHeader, true);
            }
            setState(RefreshState.RefreshFinish);
            animateSpinner(0, () -> setState(RefreshState.None));
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        post(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onFooterFinish(mRefreshFooter, true);
            }
            setState(RefreshState.LoadFinish);
            animateSpinner(0, () -> setState(RefreshState.None));
        });
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, mHeaderHeight, mHeaderHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, mFooterHeight, mFooterHeight);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadmore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    /************************************************
     * 位移
     **************************************************/
    /**
     * Moves content, header and footer, and tells the multi-purpose listener: pulling while the
     * finger drags, releasing while animating.
     */
    private void moveSpinner(int spinner, boolean pulling) {
        int oldSpinner = mSpinner;
        mSpinner = spinner;
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(spinner, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(spinner, 0));
        }
        if (mMultiPurposeListener == null) {
            return;
        }
        // The pull and release progress reaches only the multi-purpose listener. The header and
        // footer views just move with the spinner and get no callbacks of their own, whereas
        // SmartRefreshLayout forwards this progress to the header and footer as well.
        if (spinner > 0 || oldSpinner > 0) {
            float percent = spinner * 1f / mHeaderHeight;
            if (pulling) {
                mMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, spinner, mHeaderHeight, mHeaderHeight);
            } else {
                mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, spinner, mHeaderHeight, mHeaderHeight);
            }
        } else if (spinner < 0 || oldSpinner < 0) {
            float percent = -spinner * 1f / mFooterHeight;
            if (pulling) {
                mMultiPurposeListener.onFooterPulling(mRefreshFooter, percent, -spinner, mFooterHeight, mFooterHeight);
            } else {
                mMultiPurposeListener.onFooterReleasing(mRefreshFooter, percent, -spinner, mFooterHeight, mFooterHeight);
            }
        }
    }

    private void animateSpinner(int target, Runnable onEnd) {
        if (mAnimator != null) {
            // Dropped first, so the old end action does not run.
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        if (onEnd != null) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        mAnimator.start();
    }

    /************************************************
     * 手势
     **************************************************/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev);
                }
                if (mDragging) {
                    onDrag(ev.getRawY() - mDragStartRawY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                break;
        }
        return true;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownRawY = ev.getRawY();
        mDragging = false;
    }

    /**
     * A vertical move past the touch slop starts a pull when the content under the finger cannot
     * scroll further that way. Raw y is used, since listeners may move this layout while pulling.
     */
    private void startDragIfNeeded(MotionEvent ev) {
        if (mDragging || mState != RefreshState.None || mContentView == null) {
            return;
        }
        float dy = ev.getRawY() - mDownRawY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        float x = mDownX - mContentView.getLeft() - mContentView.getTranslationX();
        float y = mDownY - mContentView.getTop() - mContentView.getTranslationY();
        if (dy > 0 && !canScroll(mContentView, x, y, -1)) {
            mDragDown = true;
            mDragging = true;
        } else if (dy < 0 && mEnableLoadmore && mLoadmoreListener != null && !canScroll(mContentView, x, y, 1)) {
            mDragDown = false;
            mDragging = true;
        }
        if (mDragging) {
            mDragStartRawY = ev.getRawY();
        }
    }

    /**
     * Whether view, or a descendant under (x, y), can scroll vertically in direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The content follows the finger at half speed, at most twice the header/footer height.
     */
    private void onDrag(float dy) {
        if (mDragDown) {
            // The pull grows linearly at half the finger's distance and stops hard at twice the
            // header height. For example, with a 100 dp header a 250 dp drag gives 125 dp, and any
            // drag from 400 dp on stays at 200 dp. SmartRefreshLayout damps the pull instead, so
            // the content slows as it nears its limit rather than stopping abruptly.
            int spinner = (int) Math.max(0, Math.min(dy / 2, mHeaderHeight * 2));
            moveSpinner(spinner, true);
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int spinner = (int) Math.min(0, Math.max(dy / 2, -mFooterHeight * 2));
            moveSpinner(spinner, true);
            setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    /************************************************
     * 布局
     **************************************************/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mContentView != null) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            width = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(
                resolveSize(Math.max(width + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec));

        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - horizontalPadding), MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            measureEdge(mHeaderView, edgeWidthSpec);
            if (mHeaderView.getMeasuredHeight() > 0) {
                mHeaderHeight = mHeaderView.getMeasuredHeight();
            }
        }
        if (mFooterView != null) {
            measureEdge(mFooterView, edgeWidthSpec);
            if (mFooterView.getMeasuredHeight() > 0) {
                mFooterHeight = mFooterView.getMeasuredHeight();
            }
        }
    }

    private void measureEdge(View view, int widthSpec) {
        int height = view.getLayoutParams().height;
        view.measure(widthSpec, height > 0
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * The header sits just above the top edge and the footer just below the bottom edge; moving
     * the spinner brings them in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            mContentView.layout(contentLeft, contentTop,
                    contentLeft + mContentView.getMeasuredWidth(), contentTop + mContentView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
