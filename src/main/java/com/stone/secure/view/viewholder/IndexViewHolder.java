/*
 * Row view holder that adds a typed getter for IndexParamsSeekBar children, passing the lookup to
 * BaseViewHolder.getView.
 */
package com.stone.secure.view.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.view.widget.IndexParamsSeekBar;

public class IndexViewHolder extends BaseViewHolder {

    public IndexViewHolder(View view) {
        super(view);
    }

    /**
     * @param viewId 自定义seekbar ID
     * @return 对应的自定义seekbar
     */
    public IndexParamsSeekBar getIndexParamsSeekBar(int viewId) {
        IndexParamsSeekBar v = getView(viewId);
        return v;
    }

}
