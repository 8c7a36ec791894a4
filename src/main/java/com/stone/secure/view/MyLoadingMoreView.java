/*
 * Tells the adapter library's load-more footer which layout to inflate and which child to show in
 * the loading, failed and finished states.
 */
package com.stone.secure.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.stone.secure.R;

/**
 * Load-more row of the news and Q&A lists, from layout_my_loading_more.
 */
public class MyLoadingMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_loading_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_loading_error;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_loading_end;
    }
}
