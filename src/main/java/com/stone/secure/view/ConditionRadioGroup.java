/*
 * A RadioGroup subclass that adds no behaviour of its own: both constructors pass straight to the
 * parent, so checking, reading and listening work exactly as in RadioGroup.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 挂单页面的条件选择，用法与 RadioGroup 相同（check / getCheckedRadioButtonId / setOnCheckedChangeListener）
 */
public class ConditionRadioGroup extends RadioGroup {

    public ConditionRadioGroup(Context context) {
        super(context);
    }

    public ConditionRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
