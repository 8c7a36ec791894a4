// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item of a
// BaseMultiItemQuickAdapter, whose type picks the row layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
