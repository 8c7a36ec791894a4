// Stands in for com.view.widgets.ViewUtils (private library, not served).
package com.view.widgets;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * True when the view is shown and some part of it is inside the window now.
     */
    public static boolean isViewOnWindow(View view) {
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }
}
