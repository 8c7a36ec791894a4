// Stand-in for SmartRefreshLayout 1.0.x (not served here): the refresh layout as listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
