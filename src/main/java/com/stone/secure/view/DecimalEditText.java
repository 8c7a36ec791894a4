/*
 * A number field whose decimal part is limited by an InputFilter appended to any filters the
 * layout set. init sets decimal input and installs the filter once. setDecimalDigits changes the
 * limit and switches the keyboard between decimal and whole numbers. The filter rebuilds the text
 * an edit would produce and rejects the whole edit when that text breaks the limit.
 */
package com.stone.secure.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 功能描述: 限制小数位数的数字输入框（默认 2 位，如手数）
 */
public class DecimalEditText extends AppCompatEditText {

    /**
     * Read by the filter on every edit, so a new value applies to the next edit, not to text
     * already entered.
     */
    private int decimalDigits = 2;

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Keeps filters from the layout, such as maxLength.
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = decimalFilter;
        setFilters(newFilters);
    }

    /**
     * @param decimalDigits 最多保留的小数位数，0 表示只能输入整数
     */
    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        // Only the input type changes here; the filter reads the new limit by itself.
        if (decimalDigits > 0) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    /**
     * Rejects an edit whose result has a second dot or more decimals than allowed, so "1.23" with
     * 2 digits cannot become "1.234". setText goes through the filter too.
     */
    private final InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text after the edit from the kept prefix, the inserted part and the kept
            // suffix, e.g. dest "1.2" with the cursor at the end and source "3" gives "1.23".
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int dot = result.indexOf('.');
            if (dot < 0) {
                return null;
            }
            // With 2 digits, "1.234" has its dot at 1 and length 5, so 5 - 1 - 1 = 3 > 2 and the
            // edit is rejected; with 0 digits any dot is rejected.
            if (decimalDigits <= 0 || result.indexOf('.', dot + 1) >= 0
                    || result.length() - dot - 1 > decimalDigits) {
                // An empty result drops the whole inserted text, while returning null accepts the
                // edit unchanged.
                return "";
            }
            return null;
        }
    };
}
