/*
 * A load-more footer that uses the layout passed to its constructor. That layout must contain
 * tv_loading, tv_loading_error and tv_loading_end, which the base LoadMoreView shows or hides for
 * each loading state.
 */
package com.stone.secure.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.stone.secure.R;

public class TopicLoadingMoreView extends LoadMoreView {
    private int layoutRes;

    public TopicLoadingMoreView(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tv_loading_end;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tv_loading_error;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tv_loading;
    }
}
