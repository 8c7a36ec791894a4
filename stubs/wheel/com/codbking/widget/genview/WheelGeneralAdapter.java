// Stands in for codbking DatePicker's com.codbking.widget.genview.WheelGeneralAdapter (not served).
package com.codbking.widget.genview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a WheelView from a list; each row's view comes from the GenWheelView.
 */
public class WheelGeneralAdapter {
    private final Context context;
    private final GenWheelView genWheelView;
    private List<?> data = new ArrayList<>();

    public WheelGeneralAdapter(Context context, GenWheelView genWheelView) {
        this.context = context;
        this.genWheelView = genWheelView;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getItemsCount() {
        return data.size();
    }

    public View getItem(int index, View convertView) {
        return genWheelView.genBody(context, convertView, data.get(index), index);
    }
}
