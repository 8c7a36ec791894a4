/*
 * Lists plain text entries in item_trade_more rows for a ListView-style widget, one row per
 * CharSequence in the list given at construction. Rows are recycled: each inflated view stores its
 * ViewHolder as a tag, so later binds only reset the text.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stone.secure.R;

import java.util.List;

public class MoreAdapter extends BaseAdapter {
  private List<CharSequence> mData;
  private LayoutInflater mLayoutInflater;
  public Context mContext;

  public MoreAdapter(Context mContext, List<CharSequence> mData) {
    this.mContext = mContext;
    this.mData = mData;

    // The inflater field is always null at this point, so it is always created from the given
    // context.
    if (mLayoutInflater == null) {

      mLayoutInflater = LayoutInflater.from(mContext);
    }
  }

  @Override
  public int getCount() {
    return mData.size();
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
    ViewHolder holder;
    // A fresh row is inflated only when there is no view to reuse. A reused row brings its holder
    // back through getTag.
    if (convertView == null) {
      holder = new ViewHolder();
      // Inflating with a null parent leaves the row's layout params to the list when it attaches
      // the view.
      convertView = mLayoutInflater.inflate(R.layout.item_trade_more, null);
      holder.tv = (TextView) convertView.findViewById(R.id.tv);
      convertView.setTag(holder);
    } else {

      holder = (ViewHolder) convertView.getTag();
    }
    holder.tv.setText(mData.get(position));
    return convertView;
  }


  static class ViewHolder {
    TextView tv;
  }

}
