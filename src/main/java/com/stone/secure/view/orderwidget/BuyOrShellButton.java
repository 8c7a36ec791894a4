/*
 * Shows a trade direction label over a price in a vertical button, coloured from TradeUtil's
 * up/down scheme. setBuy and setSelected both call refreshView. refreshView rebuilds the label,
 * background and both text colours from isBuy and the selected state, so the two can be changed in
 * any order. setPrice and getPrice go straight to the price view.
 */
package com.stone.secure.view.orderwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

/**
 * 功能描述: 买入 / 卖出按钮，显示方向和价格（买入显示 Ask，卖出显示 Bid，由页面传入）
 * 选中时底色为方向颜色、文字白色；未选中时文字为方向颜色
 */
public class BuyOrShellButton extends LinearLayout {

    private TextView tvSide;
    private BiggerDecimalRealTimeTextView tvPrice;
    /**
     * Defaults to buy, so a new button shows 买入 in the up colour until setBuy is called.
     */
    private boolean isBuy = true;

    public BuyOrShellButton(Context context) {
        super(context);
        initView();
    }

    public BuyOrShellButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, DensityUtil.dp2px(6), 0, DensityUtil.dp2px(6));
        tvSide = new TextView(getContext());
        // setTextSize with no unit is in sp.
        tvSide.setTextSize(14);
        tvSide.setGravity(Gravity.CENTER);
        tvPrice = new BiggerDecimalRealTimeTextView(getContext());
        tvPrice.setTextSize(16);
        tvPrice.setGravity(Gravity.CENTER);
        addView(tvSide);
        addView(tvPrice);
        // Applies the initial unselected buy look.
        refreshView();
    }

    /**
     * @param isBuy true 为买入，false 为卖出
     */
    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
        refreshView();
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setPrice(String price) {
        tvPrice.setPriceText(price);
    }

    public String getPrice() {
        // Returns the text the price view shows right now, trimmed.
        return tvPrice.getText().toString().trim();
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected in refreshView sees the new state.
        super.setSelected(selected);
        refreshView();
    }

    /**
     * Colours follow TradeUtil's up/down scheme: buy uses the up colour, sell the down colour.
     */
    private void refreshView() {
        tvSide.setText(isBuy ? "买入" : "卖出");
        int textColor;
        if (isSelected()) {
            setBackgroundResource(isBuy ? TradeUtil.upBackground() : TradeUtil.downBackground());
            textColor = Color.WHITE;
        } else {
            // Unselected buttons of both directions share this background and differ only in text
            // colour.
            setBackgroundResource(R.drawable.bg_hand_unselected);
            textColor = isBuy ? TradeUtil.upColor(getResources()) : TradeUtil.downColor(getResources());
        }
        tvSide.setTextColor(textColor);
        tvPrice.setTextColor(textColor);
    }
}
