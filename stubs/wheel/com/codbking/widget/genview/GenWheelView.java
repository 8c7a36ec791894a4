// Stands in for codbking DatePicker's com.codbking.widget.genview.GenWheelView (not served).
package com.codbking.widget.genview;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one wheel row. convertView is the row's view from the last draw, or null.
 */
public abstract class GenWheelView {

    protected GenWheelView() {
    }

    protected abstract View genBody(Context context, View convertView, Object element, int position);
}
