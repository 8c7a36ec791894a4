package com.stone.secure.view.marqueelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives MarqueeLayout one row per item: a view inflated from getItemLayoutId and filled by
 * initView.
 */
public abstract class MarqueeLayoutAdapter<T> {

    private final List<T> mDatas;

    /**
     * A null list gives no rows.
     */
    public MarqueeLayoutAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, mDatas.get(position));
        return view;
    }

    public abstract void initView(View view, int position, T item);

    protected abstract int getItemLayoutId();
}
