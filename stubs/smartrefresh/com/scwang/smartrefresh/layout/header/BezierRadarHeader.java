// Stand-in for SmartRefreshLayout 1.0.x (not served here): the default pull-down header, here a
// plain progress spinner in the accent colour on a 100 dp strip.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BezierRadarHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgressBar;

    public BezierRadarHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(100)));
        mProgressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(30);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public BezierRadarHeader setAccentColor(int accentColor) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
        return this;
    }
}
