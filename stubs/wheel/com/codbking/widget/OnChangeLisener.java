// Stands in for codbking DatePicker's com.codbking.widget.OnChangeLisener (not served).
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
