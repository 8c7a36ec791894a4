/*
 * Shows flash-news rows in a RecyclerView, each with an HH:mm:ss time and the entry's text.
 * setData swaps in a whole list and redraws every row. addData appends to the current list and
 * announces only the new range, so paging must start with setData.
 */
package com.stone.secure.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.FlashNewsResult;
import com.stone.secure.utils.StringUtil;

import java.util.List;

public class FlashAdapter extends RecyclerView.Adapter<FlashAdapter.ViewHolder> {
    private List<FlashNewsResult.FlashNewsEntity> mDatas;

    public void setData(List<FlashNewsResult.FlashNewsEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void addData(List<FlashNewsResult.FlashNewsEntity> list) {
        // Captures the old size before appending, so the inserted range starts right after the
        // existing rows. With 20 rows and 10 new entries, positions 20 to 29 are announced. Needs
        // a non-null, modifiable list from setData.
        final int pos = this.mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    public FlashNewsResult.FlashNewsEntity getItem(int index){
       return mDatas.get(index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_flash, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // A null entry or empty text clears the row, so a recycled holder shows nothing stale.
        if (mDatas != null && mDatas.size() != 0) {
            FlashNewsResult.FlashNewsEntity flashNewsEntity = mDatas.get(i);
            if (flashNewsEntity != null && !StringUtil.isEmpty(flashNewsEntity.getContext())) {
                // The entry's timestamp is turned into a date string, then reformatted to show
                // only hours, minutes and seconds.
                String time = FlashNewsResult.dateFormat(FlashNewsResult.timeStamp2Date(flashNewsEntity.getTime(), ""), "HH:mm:ss");
                viewHolder.time.setText(time);
                viewHolder.content.setText(flashNewsEntity.getContext());
            } else {
                viewHolder.time.setText("");
                viewHolder.content.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_title);
        }

    }
}
