/*
 * Fills the @BindView fields of BBIKChartActivity by finding each id in a view tree with a
 * required type, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that tree. After unbind, the activity's view fields are null and any code
 * that uses them would fail.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.kchart.XSBBIChartView;

public class BBIKChartActivity_ViewBinding implements Unbinder {
    private BBIKChartActivity target;

    /**
     * The decor view holds the whole window, so every id in the activity's content layout can be
     * found from it.
     */
    public BBIKChartActivity_ViewBinding(BBIKChartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws. The quoted field
     * name is included in the error message.
     */
    public BBIKChartActivity_ViewBinding(BBIKChartActivity target, View source) {
        this.target = target;
        target.varieties_tv = Utils.findRequiredViewAsType(source, R.id.varieties_tv, "field 'varieties_tv'", TextView.class);
        target.nullormore_icon = Utils.findRequiredViewAsType(source, R.id.nullormore_icon, "field 'nullormore_icon'", ImageView.class);
        target.xsbbi_tv = Utils.findRequiredViewAsType(source, R.id.xsbbi_tv, "field 'xsbbi_tv'", TextView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chartview, "field 'chartView'", XSBBIChartView.class);
        target.progress_windvane = Utils.findRequiredViewAsType(source, R.id.progress_windvane, "field 'progress_windvane'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.mLlKlinePrice = Utils.findRequiredViewAsType(source, R.id.ll_kline_price, "field 'mLlKlinePrice'", LinearLayout.class);
        target.mTvKlineOpen = Utils.findRequiredViewAsType(source, R.id.tv_kline_open, "field 'mTvKlineOpen'", TextView.class);
        target.mTvKlineHigh = Utils.findRequiredViewAsType(source, R.id.tv_kline_high, "field 'mTvKlineHigh'", TextView.class);
        target.mTvKlineLow = Utils.findRequiredViewAsType(source, R.id.tv_kline_low, "field 'mTvKlineLow'", TextView.class);
        target.mTvKlineClose = Utils.findRequiredViewAsType(source, R.id.tv_kline_close, "field 'mTvKlineClose'", TextView.class);
        target.tv_conclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tv_conclusion'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call hits the null check and
        // throws "Bindings already cleared.".
        BBIKChartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.varieties_tv = null;
        target.nullormore_icon = null;
        target.xsbbi_tv = null;
        target.chartView = null;
        target.progress_windvane = null;
        target.iv_close = null;
        target.mLlKlinePrice = null;
        target.mTvKlineOpen = null;
        target.mTvKlineHigh = null;
        target.mTvKlineLow = null;
        target.mTvKlineClose = null;
        target.tv_conclusion = null;
        target.time_tv = null;
    }
}
