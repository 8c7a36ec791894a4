// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item of a
// BaseSectionQuickAdapter, either a section header or a row carrying t.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    /**
     * A header row; t stays null.
     */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /**
     * A normal row carrying t.
     */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
