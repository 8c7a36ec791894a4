/*
 * Base for row data; holds only the row's event type, which CustomRowViewEntity and
 * FixedRowViewEntity set in their constructors.
 */
package com.stone.secure.view.rowview;

public class BaseRowViewEntity {
    //点击后对应的事件类型
    public RowViewType type;
}
