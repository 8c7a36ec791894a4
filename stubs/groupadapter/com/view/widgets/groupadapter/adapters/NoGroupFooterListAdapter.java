// Stands in for com.view.widgets.groupadapter.adapters.NoGroupFooterListAdapter (private library, not served).
package com.view.widgets.groupadapter.adapters;

import android.content.Context;

import com.view.widgets.groupadapter.holder.BaseAdapterViewHolder;

/**
 * A grouped list where every group has a header and no footer.
 */
public abstract class NoGroupFooterListAdapter extends GroupRecyclerViewAdapter {

    public NoGroupFooterListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindFooterViewHolder(BaseAdapterViewHolder holder, int groupPosition) {
    }
}
