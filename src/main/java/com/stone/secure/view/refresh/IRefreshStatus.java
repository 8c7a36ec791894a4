/*
 * Callbacks a header receives at each pull-to-refresh stage, from pulling through refreshing to
 * reset.
 */
package com.stone.secure.view.refresh;

public interface IRefreshStatus {
    void pullToRefresh();

    /**
     * @param scrollOffset      滑动位置
     * @param scrollHeightRatio 高度比例
     */
    void pullProgress(float scrollOffset, float scrollHeightRatio);

    void releaseToRefresh();

    void refreshing();

    void reset();

}
