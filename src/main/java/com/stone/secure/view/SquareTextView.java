/*
 * Text view whose height is forced to equal its measured width.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            /* 令宽度和高度永远相同，都使用 widthMeasureSpec。这样，如果
            TextView的宽度或高度参数中的任一个设置为“wrap_content”
            或给出一个固定值，宽度和高度都是相等的。
             */
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // Width comes from the provisional default-size pass above; e.g. 120 px wide gives an
        // exact 120 spec.
        int childWidthSize = getMeasuredWidth();
        int magicSpecHeight = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // Both specs are EXACTLY the width, so the view ends up 120 × 120 in that example whatever
        // height its parent asked for.
        super.onMeasure(magicSpecHeight, magicSpecHeight);
    }
}
