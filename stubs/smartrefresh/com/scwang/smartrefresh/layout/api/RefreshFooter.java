// Stand-in for SmartRefreshLayout 1.0.x (not served here): a pull-up footer. A footer that is a
// View is shown below the content while pulling and loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
