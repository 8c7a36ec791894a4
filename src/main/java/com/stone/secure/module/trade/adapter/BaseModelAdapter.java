/*
 * Backs a ListView-style list with a list of string-keyed maps, holding a LayoutInflater for
 * subclasses and reading each item's view type from its map. setData, clear and both removeItem
 * overloads change the stored list and then call notifyDataSetChanged so the list redraws.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

public class BaseModelAdapter extends BaseAdapter {

    /**
     * Stored by reference, so clear and removeItem also change the caller's list.
     */
    protected List<? extends Map<String, ?>> mData;
    protected final LayoutInflater mInflater;
    protected int mViewTypeCount = 1;

    public BaseModelAdapter(Context context, int viewTypeCount) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewTypeCount = viewTypeCount;
    }

    public BaseModelAdapter(Context context, List<? extends Map<String, ?>> data, int viewTypeCount) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
        mViewTypeCount = viewTypeCount;
    }

    public void setData(List<? extends Map<String, ?>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to the given map, following List.remove(Object).
     */
    public void removeItem(Map<String, ?> data) {
        mData.remove(data);
        notifyDataSetChanged();
    }

    public List<? extends Map<String, ?>> getmData() {
        return mData;
    }

    /**
     * Each map's "TypeKey" value is turned to text and parsed as an int; it must lie between 0 and
     * getViewTypeCount() - 1, and a missing or non-numeric value throws.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(mData.get(position).get("TypeKey").toString());
    }

    @Override
    public int getViewTypeCount() {
        return mViewTypeCount;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }
}
