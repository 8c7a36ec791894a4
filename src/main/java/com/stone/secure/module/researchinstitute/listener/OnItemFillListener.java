package com.stone.secure.module.researchinstitute.listener;

import android.view.View;

/**
 * Fills one row view with its item, for lists that build their rows themselves.
 */
public interface OnItemFillListener<T> {

    void onItemFillData(T itemData, View convertView, int position);
}
