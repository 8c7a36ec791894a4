package com.stone.secure.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton whose text is bold while it is checked.
 */
public class BoldRadioButton extends AppCompatRadioButton {

    public BoldRadioButton(Context context) {
        super(context);
    }

    public BoldRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also runs from the super constructor for android:checked, so the XML state is bold too.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        getPaint().setFakeBoldText(checked);
        invalidate();
    }
}
