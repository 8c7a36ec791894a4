/*
 * Stacks one CommonRowView per entity in a vertical column, with 1-pixel dividers between rows,
 * and reports a click on a row as that row's entity. setData must come before notifyDataChanged.
 * Each notifyDataChanged removes all children and rebuilds them from the current list.
 */
package com.stone.secure.view.rowview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.secure.R;

import java.util.List;

public class CommonRowViewGroup extends LinearLayout {

    private List<BaseRowViewEntity> listData;

    private OnRowViewClickListener listener;

    public void setListener(OnRowViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnRowViewClickListener {
        void onRowViewClick(BaseRowViewEntity data);
    }

    public CommonRowViewGroup(Context context) {
        super(context);
        init();
    }

    public CommonRowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * The list is kept by reference and read again on every click, so changing it without calling
     * notifyDataChanged makes clicks report entries of the changed list.
     */
    public void setData(List<BaseRowViewEntity> listData) {
        this.listData = listData;
    }

    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < listData.size(); i++) {
            CommonRowView row = new CommonRowView(getContext());
            row.notifyDataChanged(listData.get(i));
            // The tag is the entry's index, boxed to Integer, and both the click handler and
            // getRowViewByPosIndex use it; dividers carry no tag.
            row.setTag(i);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read on each click, so it can be set before or after the
                    // rows are built.
                    if (listener != null) {
                        int index = (int) v.getTag();
                        listener.onRowViewClick(listData.get(index));
                    }
                }
            });
            addView(row);
            // Dividers go only between rows: 3 entries give 5 children, in the order row, line,
            // row, line, row.
            if (i < listData.size() - 1) {
                View v = new View(getContext());
                v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                v.setBackgroundColor(getResources().getColor(R.color.line));
                addView(v);
            }

        }
    }

    public CommonRowView getRowViewByPosIndex(int posIndex) {
        // posIndex is the list index, not the child index; it is boxed to Integer and matched
        // against the row tags, giving null when no row has that tag.
        return (CommonRowView) findViewWithTag(posIndex);
    }
}
