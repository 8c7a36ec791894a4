/*
 * Row data with local drawable resource IDs, where 0 means no icon, plus a RowViewType chosen by
 * the caller.
 */
package com.stone.secure.view.rowview;

public class FixedRowViewEntity extends BaseRowViewEntity {
    /**
     * 图标
     */
    public int leftIconID;
    public int rightIconID;

    public String label;
    public String title;  //显示的标题

    public FixedRowViewEntity(int imgId, String title, int rightId, RowViewType type, String labelText) {
        this.leftIconID = imgId;
        this.title = title;
        this.rightIconID = rightId;
        this.type = type;
        this.label = labelText;
    }
}
