package com.stone.secure.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;

/**
 * Row of TextViews, one per value in handlist, with at most one shown as selected. Each view's tag
 * holds its value, and lookups go through that tag.
 */
public class HandRadioGroup extends LinearLayout {
    private OnHandSelected onHandSelected;
    private double[] handlist;
    /**
     * -1 means nothing is selected.
     */
    private double currentHand = -1;
    private int defaultUnselected = R.drawable.bg_hand_unselected;
    private int defaultSelected = R.drawable.bg_hand_selected;
    private int left = 13;
    private int top = 13;
    private int right = 13;
    private int bottom = 30;
    private boolean isShowHand=true;
    private Drawable customBackground;


    public HandRadioGroup(Context context) {
        super(context);
    }

    public HandRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the array. No views are built until notifyDataChanged().
     */
    public void initData(double[] handlist) {
        this.handlist = handlist;
    }

    public void setUnselectedDrawable(int unselectedResourceId) {
        this.defaultUnselected = unselectedResourceId;
    }

    public void setSelectedDrawable(int selectedResourceId) {
        this.defaultSelected = selectedResourceId;
    }
    public void setShowHand(boolean showHand){
        isShowHand=showHand;
    }
    /**
     * Values are in dp and are converted to pixels in notifyDataChanged().
     */
    public void setCustomPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setCustomBackground(Drawable background) {
        this.customBackground = background;
    }

    public void notifyDataChanged() {
        if (customBackground != null) {
            setBackground(customBackground);

        } else {
            setBackgroundColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setPadding(DensityUtil.dp2px(left), DensityUtil.dp2px(top),
                DensityUtil.dp2px(right), DensityUtil.dp2px(bottom));
        // This returns before removeAllViews(), so a null or empty list keeps the old children.
        // Background and padding are still applied.
        if (handlist == null || handlist.length <= 0) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < handlist.length; i++) {
            TextView tv = new TextView(getContext());
            // Prints the double as is, e.g. 1 shows "1.0手" and 0.5 shows "0.5手".
            tv.setText(handlist[i] + (isShowHand? "手":""));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(32), 1);
            params.rightMargin = DensityUtil.dp2px(7);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            // Boxed Double. findViewWithTag compares with equals, so views are found by value.
            tv.setTag(handlist[i]);
            tv.setBackground(getResources().getDrawable(defaultUnselected));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight and currentHand move even with no listener.
                    setSelected((double) v.getTag());
                    currentHand = (double) v.getTag();
                    if (onHandSelected != null) {
                        onHandSelected.onHandSelected((double) v.getTag());
                    }
                }
            });
            addView(tv);
        }
    }

    public void setNoSelected() {
        // Clears every highlight unless handlist itself contains -1.
        currentHand = -1.00;
        setSelected(-1);
    }

    public void setCurrentHand(double currentHand) {
        this.currentHand = currentHand;
        setSelected(currentHand);
    }

    private void setSelected(double hand) {
        if (handlist == null) {
            return;
        }
        for (int i = 0; i < handlist.length; i++) {
            View view = findViewWithTag(handlist[i]);
            if (view != null) {
                // Exact double comparison, so the value must equal an entry in handlist.
                if (handlist[i] == hand) {
                    view.setBackground(getResources().getDrawable(defaultSelected));
                } else {
                    view.setBackground(getResources().getDrawable(defaultUnselected));
                }
            }
        }
    }

    public double getCurrentHand() {
        return currentHand;
    }

    public void setOnHandSelected(OnHandSelected onHandSelected) {
        this.onHandSelected = onHandSelected;
    }

    public interface OnHandSelected {
        void onHandSelected(double hand);
    }
}
