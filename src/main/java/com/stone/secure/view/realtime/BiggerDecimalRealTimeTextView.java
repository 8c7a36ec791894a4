/*
 * Price text view that updates its colour like its parent but renders the text through SpanUtil's
 * price span instead of as plain text.
 */
package com.stone.secure.view.realtime;

import android.content.Context;
import android.util.AttributeSet;

import com.stone.secure.utils.SpanUtil;

/**
 * 功能描述: 小数位数更大一点的字体
 */

public class BiggerDecimalRealTimeTextView extends SimpleRealTimeTextView {
    public BiggerDecimalRealTimeTextView(Context context) {
        super(context);
    }

    public BiggerDecimalRealTimeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setPriceText(String priceText) {
        // This must run before setText, because the colour check reads the old text.
        refreshPriceStatus(priceText);
        setText(SpanUtil.getPriceSpan(priceText));
    }


}
