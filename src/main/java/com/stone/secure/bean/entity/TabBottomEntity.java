/*
 * Holds one bottom tab's display data: two icon resource ids for the default and checked states, a
 * title and an int tag, all changeable through setters.
 */
package com.stone.secure.bean.entity;

/**
 * Tab Bottom View Bean
 *
 */

public class TabBottomEntity {
    // 默认状态
    private int defaultIconResId;
    // 选中状态
    private int checkedIconResId;
    // 标签
    private String title;
    private int tag;

    /**
     * The arguments run default icon, checked icon, tag, then title, which differs from the field
     * order, so callers must pass the int tag third and the title last.
     */
    public TabBottomEntity(int defaultIconResId, int checkedIconResId, int tag, String title) {
        this.defaultIconResId = defaultIconResId;
        this.title = title;
        this.tag = tag;
        this.checkedIconResId = checkedIconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultIconResId() {
        return defaultIconResId;
    }

    public int getCheckedIconResId() {
        return checkedIconResId;
    }

    public int getTag() {
        return tag;
    }

    public void setDefaultIconResId(int defaultIconResId) {
        this.defaultIconResId = defaultIconResId;
    }

    public void setCheckedIconResId(int checkedIconResId) {
        this.checkedIconResId = checkedIconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
