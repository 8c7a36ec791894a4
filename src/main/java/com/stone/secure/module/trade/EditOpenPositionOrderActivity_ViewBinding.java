/*
 * Wires EditOpenPositionOrderActivity's views by id into its fields and sends clicks on the change
 * button to the activity's onClick. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument one does the lookups, failing with a message that names the
 * field when a view is missing or has another type. unbind nulls every field, removes the click
 * listener and throws if called a second time.
 */
package com.stone.secure.module.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.kchart.profit.ProfitView;

public class EditOpenPositionOrderActivity_ViewBinding implements Unbinder {
    private EditOpenPositionOrderActivity target;

    /**
     * Kept only so unbind can remove the click listener set below.
     */
    private View tvBtnChangeView;

    @UiThread
    public EditOpenPositionOrderActivity_ViewBinding(EditOpenPositionOrderActivity activity) {
        // The activity's content must already be set, since every lookup searches the decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditOpenPositionOrderActivity_ViewBinding(final EditOpenPositionOrderActivity target, View source) {
        this.target = target;

        target.tvChangeIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_change_introduce, "field 'tvChangeIntroduce'", TextView.class);
        target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
        target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_tv_buy_price, "field 'tvBuyPrice'", TextView.class);
        // The button is fetched once as a plain View and then cast into the field, so the same
        // view both fills tvBtnChange and receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_btn_change, "field 'tvBtnChange' and method 'onClick'");
        target.tvBtnChange = Utils.castView(view, R.id.tv_btn_change, "field 'tvBtnChange'", Button.class);
        tvBtnChangeView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs its pending
        // re-enable post, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.etStopLoss = Utils.findRequiredViewAsType(source, R.id.et_stop_loss, "field 'etStopLoss'", EditText.class);
        target.etTakeProfit = Utils.findRequiredViewAsType(source, R.id.et_take_profit, "field 'etTakeProfit'", EditText.class);
        target.profitview = Utils.findRequiredViewAsType(source, R.id.profitview, "field 'profitview'", ProfitView.class);
        target.tvStopLoss = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss, "field 'tvStopLoss'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_stop_profit, "field 'tvProfit'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.tvEmptyLoss = Utils.findRequiredViewAsType(source, R.id.tv_stop_loss_empty, "field 'tvEmptyLoss'", TextView.class);
        target.tvEmptyProfit = Utils.findRequiredViewAsType(source, R.id.tv_stop_profit_empty, "field 'tvEmptyProfit'", TextView.class);
        target.tvChangeWei = Utils.findRequiredViewAsType(source, R.id.tv_change_mo, "field 'tvChangeWei'", TextView.class);
        target.tvPriceOrPoint = Utils.findRequiredViewAsType(source, R.id.tv_price_or_point, "field 'tvPriceOrPoint'", TextView.class);
        target.tvLossPredict = Utils.findRequiredViewAsType(source, R.id.tv_loss_predict, "field 'tvLossPredict'", TextView.class);
        target.tvProfitPredict = Utils.findRequiredViewAsType(source, R.id.tv_profit_predict, "field 'tvProfitPredict'", TextView.class);
    }

    @Override
    public void unbind() {
        EditOpenPositionOrderActivity target = this.target;
        // Clearing target below is what makes a repeated unbind reach this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvChangeIntroduce = null;
        target.tvSellPrice = null;
        target.tvBuyPrice = null;
        target.tvBtnChange = null;
        target.etStopLoss = null;
        target.etTakeProfit = null;
        target.profitview = null;
        target.tvStopLoss = null;
        target.tvProfit = null;
        target.tvPrompt = null;
        target.tvEmptyLoss = null;
        target.tvEmptyProfit = null;
        target.tvChangeWei = null;
        target.tvPriceOrPoint = null;
        target.tvLossPredict = null;
        target.tvProfitPredict = null;

        // Removing the listener drops the button's hold on the activity through the anonymous
        // listener.
        tvBtnChangeView.setOnClickListener(null);
        tvBtnChangeView = null;
    }
}
