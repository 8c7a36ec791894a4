/*
 * Fills one key/value row of a list from a KeyValue item, writing the key and value into their
 * TextViews and showing the row's divider for the final item.
 */
package com.stone.secure.module.market.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.KeyValue;
import com.stone.secure.module.researchinstitute.listener.OnItemFillListener;
import com.stone.secure.utils.SysUtil;

import java.util.List;

public class LiquidationDetailsImpl implements OnItemFillListener<KeyValue> {

    private final Context context;
    private final List<KeyValue> data;

    public LiquidationDetailsImpl(Context context, List<KeyValue> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onItemFillData(KeyValue itemData, View convertView, int position) {
        TextView keyView = convertView.findViewById(R.id.tv_key);
        TextView valueView = convertView.findViewById(R.id.tv_value);

        keyView.setText(itemData.key);
        valueView.setText(itemData.value);

        if (!SysUtil.isEmpty(data)) {
            // Example: with three entries, only position 2 makes the line visible; when
            // SysUtil.isEmpty reports the list empty, the check is skipped.
            if (position == data.size() - 1) {
                convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }
}
