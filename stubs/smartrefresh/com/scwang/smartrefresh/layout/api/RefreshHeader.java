// Stand-in for SmartRefreshLayout 1.0.x (not served here): a pull-down header. A header that is a
// View is shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
