/*
 * Text view that shows a price string and recolours it when the value changes. The realtime_type
 * XML attribute chooses the comparison: against the previously displayed value, against a fixed
 * value, or none. Each update compares first and then replaces the text, because the previous
 * price is read back from the text itself.
 */
package com.stone.secure.view.realtime;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;

/**
 * 功能描述:  根据价格涨跌刷新文字颜色的文本
 */

public class SimpleRealTimeTextView extends AppCompatTextView {

    public static final int COMPARE_WITH_NONE = 0;
    public static final int COMPARE_WITH_LASTVALUE = 1;
    public static final int COMPARE_WITH_FIXEDVALUE = 2;

    protected  int compareType;

    private double fixedCompareValue;

    public SimpleRealTimeTextView(Context context) {
        super(context);
    }

    public SimpleRealTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleRealTimeTextView);
        // Views built without attributes keep compareType at 0, which is COMPARE_WITH_NONE.
        compareType = typedArray.getInt(R.styleable.SimpleRealTimeTextView_realtime_type, COMPARE_WITH_NONE);
        typedArray.recycle();
    }


    public void setFixedCompareValue(int value) {
        this.fixedCompareValue = value;
    }


    public void setPriceText(String priceText) {
        refreshPriceStatus(priceText);
        setText(priceText);
    }


    /**
     * 刷新价格的颜色状态
     */
    protected void refreshPriceStatus(String newPriceString) {
        // This is read before the new text is set, so it still holds the old price.
        String prePriceString = getText().toString().trim();

        try {
            // Both strings must parse even in fixed mode. An empty or non-numeric old or new text
            // throws, is caught below, and leaves the colour unchanged.
            double prePrice = Double.parseDouble(prePriceString);
            double newPrice = Double.parseDouble(newPriceString);
            // 设置文本颜色
            switch (compareType) {
                case COMPARE_WITH_LASTVALUE:
                    setRealTimeColor(prePrice, newPrice);
                    break;
                case COMPARE_WITH_FIXEDVALUE:
                    setRealTimeColor(this.fixedCompareValue, newPrice);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setRealTimeColor(double prePrice, double newPrice) {
        // Equal prices keep whatever colour was set last.
        if (prePrice < newPrice) {
            setTextColor(TradeUtil.upColor(this.getResources()));

        } else if (prePrice > newPrice) {
            setTextColor(TradeUtil.downColor(this.getResources()));
        }
    }
}
