// Stand-in for SmartRefreshLayout 1.0.x (not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
