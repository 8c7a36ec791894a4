/*
 * Shows a price and tints itself up or down by comparing each new number with either the text
 * currently shown or a fixed value. setPriceText runs refreshPriceStatus before replacing the
 * text, so the comparison still sees the old value. setUp and setDown apply either a background or
 * a text colour, plus an optional right-hand icon picked by the application's colouring scheme.
 * The comparison mode and both flags come from XML attributes.
 */
package com.stone.secure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;

public class RealTimeTextView extends AppCompatTextView {
    public static final int COMPARE_WITH_NONE = 0;
    //与上一次值比较
    public static final int COMPARE_WITH_LASTVALUE = 1;
    public static final int COMPARE_WITH_FIXEDVALUE = 2;//与设定的固定值比较

    private boolean showDrawableRight = false;
    private boolean hasBackGround = false;
    private double fixedCompareValue = 0;//设定的固定比较值
    protected int compareType = 0;

    /**
     * The int is widened to double and is only used when compareType is COMPARE_WITH_FIXEDVALUE.
     */
    public void setFixedCompareValue(int value) {
        this.fixedCompareValue = (double) value;
    }

    public RealTimeTextView(Context context) {
        super(context);
    }

    public RealTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RealTimeTextView);
        // Styleable entries are read by position: index 2 enables the right icon, 0 selects
        // background mode and 1 the comparison mode, which defaults to no comparison.
        showDrawableRight = typedArray.getBoolean(2, false);
        hasBackGround = typedArray.getBoolean(0, false);
        compareType = typedArray.getInt(1, COMPARE_WITH_NONE);
        typedArray.recycle();
    }

    //根据新价格刷新涨跌状态并显示
    public void setPriceText(String text) {
        // Must run before setText, because refreshPriceStatus reads the current text as the
        // previous value; swapped, every update would compare a value with itself and show up.
        refreshPriceStatus(text);
        setText(text);
    }

    public void setUp() {
        if (hasBackGround) {
            setBackgroundResource(TradeUtil.upBackground());
        } else {
            setTextColor(TradeUtil.upColor(getContext().getResources()));
        }

        if (showDrawableRight) {
            // The "red_rose_green" scheme uses icon_up; any other scheme uses icon_up2.
            if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up),
                        null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up2), null);
            }
        }

    }

    public void setDown() {
        if (hasBackGround) {
            setBackgroundResource(TradeUtil.downBackground());
        } else {
            setTextColor(TradeUtil.downColor(getContext().getResources()));
        }
        if (showDrawableRight) {
            if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down),
                        null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down2), null);
            }
        }

    }

    protected void refreshPriceStatus(String newText) {
        String prevText = getText().toString().trim();
        try {
            // Both texts must parse even in fixed-value mode, so an empty or non-numeric old text,
            // as on the first update, throws here and the colour stays as it was. With
            // COMPARE_WITH_NONE no case matches and nothing changes.
            double lastNum = Double.parseDouble(prevText);
            double currNum = Double.parseDouble(newText);
            switch (compareType) {
                case COMPARE_WITH_LASTVALUE:
                    setRealTimeColor(lastNum, currNum);
                    break;
                case COMPARE_WITH_FIXEDVALUE:
                    setRealTimeColor(fixedCompareValue, currNum);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRealTimeColor(double a, double b) {


        // a is the reference and b the new value; equal values count as up, e.g. 10.5 then 10.5
        // calls setUp. If either is NaN, neither branch runs.
        if (a <= b) {
            setUp();
        } else if (a > b) {
            setDown();
        }

    }
}
