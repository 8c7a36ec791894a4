package com.stone.secure.module.researchinstitute.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.secure.module.researchinstitute.listener.OnItemFillListener;

import java.util.List;

/**
 * A list without recycling for short lists nested in other rows: one view per item, inflated
 * from itemLayoutId and filled by the listener.
 */
public class CustomListViewGroup<T> extends LinearLayout {

    private final List<T> mData;
    private final int mItemLayoutId;
    private OnItemFillListener<T> mListener;

    /**
     * orientation is LinearLayout.HORIZONTAL (0) or VERTICAL (1).
     */
    public CustomListViewGroup(Context context, int orientation, List<T> data, int itemLayoutId) {
        super(context);
        setOrientation(orientation);
        mData = data;
        mItemLayoutId = itemLayoutId;
    }

    public void setListener(OnItemFillListener<T> listener) {
        mListener = listener;
    }

    /**
     * Rebuilds every row from the list; call after setListener.
     */
    public void notifalDataSetChanged() {
        removeAllViews();
        if (mData == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mData.size(); i++) {
            View view = inflater.inflate(mItemLayoutId, this, false);
            if (mListener != null) {
                mListener.onItemFillData(mData.get(i), view, i);
            }
            addView(view);
        }
    }
}
