/*
 * Flattens groups and their children into one RecyclerView position list for subclasses that
 * report group and child counts. getItemCount rebuilds the groupPositions table, and isGroup,
 * getGroupByIndex and getChildByIndex all search it, so getItemCount must run after any count
 * change and before binding. Binding and view types are then sent to the group or child hooks by
 * position.
 */
package com.stone.secure.module.trade.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseGroupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Start position of each group's header row, in ascending order; null from construction until
     * getItemCount builds it.
     */
    private int[] groupPositions;

    public BaseGroupAdapter() {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isGroup(position)) {
            onBindGroup(holder, getGroupByIndex(position));
        } else {
            onBindChildren(holder, getGroupByIndex(position), getChildByIndex(position));
        }
    }

    public void onBindGroup(VH holder, int group) {
    }

  public void onBindChildren(VH holder, int group, int children) {
  }

  public abstract int getGroupCount();

  public abstract int getChildrenCount(int group);

  public int getGroupViewType(int group) {
    return 0;
  }

  public int getChildrenViewType(int group, int children) {
    return 1;
  }

  @Override
  public int getItemCount() {
    groupPositions = null;

    int count = 0;
    int position = 0;
    if (getGroupCount() == 0) {
      return position;
    }

    // each group occupies one row followed by its children
    groupPositions = new int[getGroupCount()];
    // Example: groups with 2 and 3 children give groupPositions [0, 3] and a count of 7.
    for (int i = 0; i < getGroupCount(); i++) {
      groupPositions[i] = position++;
      position += getChildrenCount(i);
    }
    count = position;
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    if (isGroup(position)) {
      return getGroupViewType(getGroupByIndex(position));
    } else {
      return getChildrenViewType(getGroupByIndex(position), getChildByIndex(position));
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  protected boolean isGroup(int position) {
    for (int i = 0; i < getGroupCount(); i++) {
      if (position == groupPositions[i]) {
        return true;
      }
    }
    return false;
  }

  protected int getGroupByIndex(int index) {
    for (int i = 0; i < groupPositions.length; i++) {
      if (i == groupPositions.length - 1) {
        if (index >= groupPositions[i]) {
          return i;
        }
      } else {
        if ((index >= groupPositions[i]) && (index < groupPositions[i + 1])) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * For position 5 with [0, 3], the last group matches since 5 > 3, giving child 5 - 3 - 1 = 1;
   * header positions 0 and 3 match no group and give -1.
   */
  protected int getChildByIndex(int index) {
    for (int i = 0; i < groupPositions.length; i++) {
      if (i == groupPositions.length - 1) {
        if (index > groupPositions[i]) {
          return index - groupPositions[i] - 1;
        }
      } else {
        if ((index > groupPositions[i]) && (index < groupPositions[i + 1])) {
          return index - groupPositions[i] - 1;
        }
      }
    }
    return -1;
  }
}
