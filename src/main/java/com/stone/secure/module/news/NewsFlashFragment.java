/*
 * Shows a paged flash-news timeline. SmartRefreshLayout drives pull-to-refresh and load-more, and
 * both call requestData after setting pageIndex to 1 or incrementing it. Each response is merged
 * into mItems, and the whole list is sorted by FlashNewsResult.getSortSources and handed to
 * FlashNewsListAdapter. onCreate fills requestUrl, category and categoryTitle from the arguments
 * or from matching defaults. A private item decoration indents every row and draws a vertical
 * timeline line, adding a dot and a horizontal tick for child rows.
 */
package com.stone.secure.module.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.kchart.util.KDisplayUtil;
import com.stone.secure.module.news.adapter.FlashNewsListAdapter;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.FlashNewsResult;
import com.stone.secure.net.rxnet.result.SourceResult;
import com.stone.secure.utils.winutil.LogUtil;
import com.stone.secure.view.CommLoamoreFooter;
import com.view.widgets.groupadapter.adapters.GroupRecyclerViewAdapter;
import com.view.widgets.groupadapter.adapters.NoGroupFooterListAdapter;
import com.view.widgets.groupadapter.holder.BaseAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯
 */
public class NewsFlashFragment extends ViewPagerBaseFragment {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private FlashNewsListAdapter mAdapter;
    private String categoryTitle = "快讯";
    private String category;
    private String requestUrl;
    /**
     * Sent with each request as a string. pageIndex starts at 0, but the first refresh sets it to
     * 1 before any request goes out.
     */
    private int pageSize = 20;
    private int pageIndex;

    private static final String HTTP_REQUEST_URL = "http_request_url";
    private static final String TRACKER_CATEGORY = "tracker_category";
    private static final String CATEGORY_TITLE = "CATEGORY_TITLE";

    public static final String NEWS_FLASH_NEWS_CATEGORY = "快讯";

    /**
     * Packs the flash-news URL, tracker category and title into arguments, which onCreate reads
     * back under the same keys.
     */
    public static NewsFlashFragment newNewsFlashInstance() {
        Bundle bundle = new Bundle();
        bundle.putString(HTTP_REQUEST_URL, Api.getGetFlashNewsList());
        bundle.putString(TRACKER_CATEGORY, "首页-财经资讯-快讯");
        bundle.putString(CATEGORY_TITLE, NEWS_FLASH_NEWS_CATEGORY);
        NewsFlashFragment fragment = new NewsFlashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return categoryTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the same three values as newNewsFlashInstance are filled in, so both
        // creation paths end in identical state.
        if (getArguments() == null) {
            requestUrl = Api.getGetFlashNewsList();
            category = "首页-财经资讯-快讯";
            categoryTitle = NEWS_FLASH_NEWS_CATEGORY;
        } else {
            requestUrl = getArguments().getString(HTTP_REQUEST_URL);
            category = getArguments().getString(TRACKER_CATEGORY);
            categoryTitle = getArguments().getString(CATEGORY_TITLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotnews;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new FlashNewsListAdapter(getActivity());
        mAdapter.setOnChildClickListener(new GroupRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupRecyclerViewAdapter adapter, BaseAdapterViewHolder holder, int groupPosition, int childPosition) {
            }
        });

        refreshLayout.setRefreshFooter(new CommLoamoreFooter(getActivity()));

        // A refresh resets to page 1, which makes a successful response clear mItems before adding
        // to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting. onFailure rolls the increment
                // back.
                pageIndex++;
                requestData();
            }
        });
        // The decoration checks the adapter's type at draw time, so it can be added before
        // setAdapter.
        recycleview.addItemDecoration(new TimelineStickyHeaderDecoration(getActivity()));
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mAdapter);
        // The initial load goes through onRefresh, the same page-1 path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void fetchData() {
        // The same refresh, delayed by 300 ms.
        refreshLayout.autoRefresh(300);
    }

    /**
     * Holds every page loaded so far. Sorting is redone over the whole list after each page.
     */
    private List<FlashNewsResult.FlashNewsEntity> mItems = new ArrayList<>();

    public void requestData() {

        RxHttpManager.getFlashNews(pageIndex + "", pageSize + "", new CustomObjCallback<SourceResult>(SourceResult.class) {
            @Override
            public void onSuccess(SourceResult result) {
                // Both indicators are finished whichever gesture started the request. The null
                // check covers the binding having been cleared by unbind before the response
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Page 1 replaces the contents and later pages append. For example, pages 1 and 2
                // of size 20 give 40 entries.
                if (pageIndex == 1) {
                    mItems.clear();
                    mItems.addAll(result.getData());
                } else {
                    mItems.addAll(result.getData());
                }
                // The full accumulated list and 0 are passed each time, and the sorted result
                // replaces the adapter's data.
                mAdapter.setDatas(FlashNewsResult.getSortSources(mItems, 0));
            }

            @Override
            public void onFailure(Exception e) {
                // Rolls back the increment so the next load-more asks for the same page again. A
                // failure on page 3 leaves pageIndex at 2, so the next load-more requests page 3.
                // Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Draws a timeline beside the rows of a vertical list. It reserves left space in
     * getItemOffsets, then in onDraw paints a vertical line for every visible child, plus a dot
     * and a short horizontal tick for rows of child view type.
     */
    private class TimelineStickyHeaderDecoration extends RecyclerView.ItemDecoration {

        /**
         * 圆点半径
         */
        static final public int DEFAULT_OVALRADIUS = 4;

        /**
         * 顶部偏移
         */
        static final public int DEFAULT_TOP = 6;
        /**
         * 宽度
         */
        static final public int DEFAULT_WIDTH = 60;

        private int width;
        private int top;
        /**
         * After construction these hold values scaled by KDisplayUtil.dip2px. The initial 8 for
         * ovalRadius is always overwritten.
         */
        private int ovalRadius = 8;

        protected View currStickyView;
        protected View nextStickyView;

        protected int currGroupPosition;

        protected RecyclerView.ViewHolder viewHolder;

        protected Rect stickyRect = new Rect();
        protected NoGroupFooterListAdapter groupAdapter;

        /**
         * 设置垂直线和水平线的颜色  可以设置分割线的颜色
         */
        private Paint verticalPaint;
        private Paint horizontalPaint;
        private Paint mPaint;

        private Context mContext;

        /**
         * @param context  上下文
         * @param width    形状的宽度
         * @param ovalSize 圆点大小
         */
        public TimelineStickyHeaderDecoration(final Context context, int width, int top, int ovalSize) {
            // Each size argument passes through KDisplayUtil.dip2px. With the defaults this means
            // 60 for the width, 6 for the top offset and 4 for the dot radius.
            mContext = context;
            this.width = KDisplayUtil.dip2px(context, width);
            this.top = KDisplayUtil.dip2px(context, top);
            this.ovalRadius = KDisplayUtil.dip2px(context, ovalSize);
            this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.mPaint.setColor(context.getResources().getColor(R.color.yellow));//圆点颜色
            this.verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.verticalPaint.setColor(context.getResources().getColor(R.color.text_hint_color));  //垂直线颜色
            this.horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.horizontalPaint.setColor(context.getResources().getColor(R.color.circle_yellow));//横向线颜色

        }

        public TimelineStickyHeaderDecoration(Context context) {
            this(context, DEFAULT_WIDTH, DEFAULT_TOP, DEFAULT_OVALRADIUS);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int position = 0; position < childCount; position++) {
                View view = parent.getChildAt(position);
                // This local top shadows the field, so the offset is read as this.top.
                int top = view.getTop();
                int bottom = view.getBottom();
                // x is half the decoration width past the left padding, the middle of the inset
                // reserved in getItemOffsets. The 2 px vertical line spans the child's height. For
                // the first visible child it starts at the fixed offset instead of the view top.
                // The dot's centre y is the view top plus the offset plus the radius.
                int x = parent.getPaddingLeft() + width / 2;
                //竖线
                c.drawRect(x, position == 0 ? this.top : top, x + 2, bottom, verticalPaint);
                //圆点
                int y = top + this.top + ovalRadius;

                // Only a NoGroupFooterListAdapter gets dots and ticks. Any other adapter gets just
                // the vertical line.
                if (parent.getAdapter() instanceof NoGroupFooterListAdapter) {
                    NoGroupFooterListAdapter groupAdapter = ((NoGroupFooterListAdapter) parent.getAdapter());
                    if (groupAdapter != null) {
                        int childPosition = parent.getChildAdapterPosition(view);
                        groupAdapter.getGroupPositionForPosition(childPosition);
                        int viewType = groupAdapter.getItemViewType(childPosition);
                        LogUtil.e(" >>> viewType = " + viewType + "  , header viewtype = " + GroupRecyclerViewAdapter.TYPE_HEADER +
                                " , footer viewtype = " + GroupRecyclerViewAdapter.TYPE_FOOTER +
                                " , child viewtype = " + GroupRecyclerViewAdapter.TYPE_CHILD);

                        // Child rows get a horizontal tick from x to width + ovalRadius / 4 and a
                        // dot. Header and footer rows keep only the vertical line.
                        if (viewType == GroupRecyclerViewAdapter.TYPE_CHILD) {
                            LogUtil.e(" >>> viewType == GroupRecyclerViewAdapter.TYPE_CHILD 绘制横直线 和 圆点");
                            //横线
                            c.drawRect(x, y, width + ovalRadius / 4, y + 2, horizontalPaint);
                            //圆点
                            c.drawCircle(x, y, ovalRadius, mPaint);
                        } else {
                            LogUtil.e(" >>> viewType != GroupRecyclerViewAdapter.TYPE_CHILD 不绘制横直线 和 圆点");
                        }
                    }
                }
            }
        }

        /**
         * True only for a LinearLayoutManager, or a subclass, set to VERTICAL. Anything else skips
         * the insets.
         */
        private boolean isVertical(RecyclerView parent) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                return orientation == LinearLayoutManager.VERTICAL;
            }
            return false;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (!isVertical(parent)) {
                return;
            }
            // Every row is inset by the full width on the left. Header and footer rows shrink to a
            // quarter of it, so 60 dp becomes 15 dp.
            outRect.set(width, 0, 0, 0);
            if (parent.getAdapter() instanceof NoGroupFooterListAdapter) {
                NoGroupFooterListAdapter groupAdapter = ((NoGroupFooterListAdapter) parent.getAdapter());
                int position = parent.getChildAdapterPosition(view);
                if (groupAdapter.getItemViewType(position) == groupAdapter.getHeaderViewType(position)
                        || groupAdapter.getItemViewType(position) == groupAdapter.getFooterViewType(position)) {
                    outRect.set(width / 4, 0, 0, 0);
                }
            }
        }


        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Nothing extra is drawn over the items.
            super.onDrawOver(c, parent, state);
        }
    }

}
