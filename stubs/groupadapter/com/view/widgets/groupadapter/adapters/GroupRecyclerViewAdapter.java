// Stands in for com.view.widgets.groupadapter.adapters.GroupRecyclerViewAdapter (private library, not served).
package com.view.widgets.groupadapter.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.view.widgets.groupadapter.holder.BaseAdapterViewHolder;

/**
 * A RecyclerView adapter over groups: each group is an optional header row, its child rows and an
 * optional footer row, in that order. Subclasses give the counts, the layouts and the binding.
 */
public abstract class GroupRecyclerViewAdapter extends RecyclerView.Adapter<BaseAdapterViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;
    /** The layout of each view type, noted when the type is first handed out. */
    private final SparseIntArray mLayouts = new SparseIntArray();

    public interface OnChildClickListener {
        void onChildClick(GroupRecyclerViewAdapter adapter, BaseAdapterViewHolder holder, int groupPosition, int childPosition);
    }

    public GroupRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseAdapterViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseAdapterViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseAdapterViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Call after the group data changed.
     */
    public void changeDataSet() {
        notifyDataSetChanged();
    }

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition) {
        return TYPE_CHILD;
    }

    private int getGroupItemCount(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroupItemCount(i);
        }
        return count;
    }

    /**
     * The group holding the adapter position, or -1 when no group does.
     */
    public int getGroupPositionForPosition(int position) {
        return locate(position)[0];
    }

    /**
     * {group, view type, child position} of an adapter position; the child position is -1 for a header
     * or footer, and the group -1 when no group holds the position.
     */
    private int[] locate(int position) {
        int first = 0;
        for (int group = 0; position >= 0 && group < getGroupCount(); group++) {
            int count = getGroupItemCount(group);
            if (position < first + count) {
                int offset = position - first;
                if (hasHeader(group)) {
                    if (offset == 0) {
                        return new int[]{group, TYPE_HEADER, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(group)) {
                    return new int[]{group, TYPE_CHILD, offset};
                }
                return new int[]{group, TYPE_FOOTER, -1};
            }
            first += count;
        }
        return new int[]{-1, RecyclerView.INVALID_TYPE, -1};
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int group = place[0];
        switch (place[1]) {
            case TYPE_HEADER:
                mLayouts.put(getHeaderViewType(group), getHeaderLayout(group));
                return getHeaderViewType(group);
            case TYPE_CHILD:
                mLayouts.put(getChildViewType(group), getChildLayout(group));
                return getChildViewType(group);
            case TYPE_FOOTER:
                mLayouts.put(getFooterViewType(group), getFooterLayout(group));
                return getFooterViewType(group);
            default:
                return RecyclerView.INVALID_TYPE;
        }
    }

    @NonNull
    @Override
    public BaseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayouts.get(viewType), parent, false);
        return new BaseAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseAdapterViewHolder holder, int position) {
        int[] place = locate(position);
        switch (place[1]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder(holder, place[0]);
                holder.itemView.setOnClickListener(null);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder, place[0]);
                holder.itemView.setOnClickListener(null);
                break;
            default:
                onBindChildViewHolder(holder, place[0], place[2]);
                // The position is read again on click, in case rows moved since binding.
                holder.itemView.setOnClickListener(v -> {
                    int[] clicked = locate(holder.getAdapterPosition());
                    if (mOnChildClickListener != null && clicked[1] == TYPE_CHILD) {
                        mOnChildClickListener.onChildClick(GroupRecyclerViewAdapter.this, holder, clicked[0], clicked[2]);
                    }
                });
                break;
        }
    }
}
