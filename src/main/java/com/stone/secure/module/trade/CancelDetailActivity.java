/*
 * Shows the details of a pending order, either a cancelled one from history (the "history" extra)
 * or a current one (the "detail" extra). When both extras are present, history wins in the title
 * and in loadData. When neither is present, the title is left alone and no views are filled.
 * fillDataBean and fillInfoBean fill the same views; the info path shows "--" for the close time.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.utils.DateUtil;

public class CancelDetailActivity extends BaseActivity {
    private TextView tvType, tvSymbol, tvVolume, tvPrice, tvOpenTime, tvCloseTime, tvStopProfit, tvStopLoss, tvOrderId, tvComment, tvLixi, tvFee, tvFollower;

    /**
     * Set from the "history" extra; null when the screen is opened for a current order.
     */
    private TradeHistoryEntity.DataBean dataBean;
    /**
     * Set from the "detail" extra; used only when dataBean is null.
     */
    private TradeInfoEntity.DataBean infoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancleorder_detail;
    }

    @Override
    protected void initArgument() {
        Intent intent = getIntent();
        dataBean = (TradeHistoryEntity.DataBean) intent.getSerializableExtra("history");
        infoBean = (TradeInfoEntity.DataBean) intent.getSerializableExtra("detail");
        // The same precedence as loadData, so the title always matches the record that gets shown.
        if (dataBean != null) {
            mTitle.setText("挂单取消明细");
        } else if (infoBean != null) {
            mTitle.setText("挂单明细");
        }
    }

    @Override
    protected void initViews() {
        tvType = (TextView) findViewById(R.id.tv_buytype);
        tvSymbol = (TextView) findViewById(R.id.tv_symbol);
        tvVolume = ((TextView) findViewById(R.id.tv_volume));
        tvPrice = ((TextView) findViewById(R.id.tv_price));
        tvOpenTime = ((TextView) findViewById(R.id.tv_open_time));
        tvCloseTime = ((TextView) findViewById(R.id.tv_close_time));
        tvStopProfit = ((TextView) findViewById(R.id.tv_stop_profit));
        tvStopLoss = ((TextView) findViewById(R.id.tv_stop_loss));
        tvOrderId = (TextView) findViewById(R.id.tv_orderid);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvLixi = (TextView) findViewById(R.id.tv_rate_diff);
        tvFee = (TextView) findViewById(R.id.tv_shouxu);
        tvFollower = ((TextView) findViewById(R.id.tv_follower));


    }

    @Override
    protected void loadData() {
        if (dataBean != null) {//历史
            fillDataBean();
        } else if (infoBean != null) {
            fillInfoBean();
        }
    }

    /**
     * Fills the views from the history record, including its close time.
     */
    private void fillDataBean() {
        tvType.setText(SymbolUtil.tradeDisName(dataBean.Command));
        // The background follows the display text from SymbolUtil.tradeDisName: red when it
        // contains 买入, green otherwise.
        if (tvType.getText().toString().contains("买入")) {
            tvType.setBackgroundResource(R.drawable.red_bg);
        } else {
            tvType.setBackgroundResource(R.drawable.green_bg);
        }
        tvSymbol.setText(SymbolUtil.symbolDisName(dataBean.Symbol));
        // Volume is stored in hundredths of a lot, so 150 is shown as "1.5".
        tvVolume.setText(dataBean.Volume / 100f + "");
        tvPrice.setText(dataBean.OpenPrice + "");
        tvOpenTime.setText(DateUtil.getDateTime(dataBean.OpenTime));
        tvCloseTime.setText(DateUtil.getDateTime(dataBean.CloseTime));
        //止盈位置
        tvStopProfit.setText(dataBean.TakeProfit == 0 ? "--" : dataBean.TakeProfit + "");//若为0
        //止损位置
        tvStopLoss.setText(dataBean.StopLoss == 0 ? "--" : dataBean.StopLoss + "" + "");

        tvOrderId.setText(dataBean.OrderId + "");
        tvComment.setText(dataBean.Comment);
        tvLixi.setText(dataBean.OrderSwaps + "");//利息
        tvFee.setText(dataBean.Commission + "");
        // The follower row is always "--" on this screen, for both record kinds.
        tvFollower.setText("--");
    }

    /**
     * Same steps as fillDataBean, but a current order has no close time, so that row shows "--".
     */
    private void fillInfoBean() {
        tvType.setText(SymbolUtil.tradeDisName(infoBean.Command));
        if (tvType.getText().toString().contains("买入")) {
            tvType.setBackgroundResource(R.drawable.red_bg);
        } else {
            tvType.setBackgroundResource(R.drawable.green_bg);
        }
        tvSymbol.setText(SymbolUtil.symbolDisName(infoBean.Symbol));
        tvVolume.setText(infoBean.Volume / 100f + "");
        tvPrice.setText(infoBean.OpenPrice + "");
        tvOpenTime.setText(DateUtil.getDateTime(infoBean.OpenTime));
        tvCloseTime.setText("--");
        //止盈位置
        tvStopProfit.setText(infoBean.TakeProfit == 0 ? "--" : infoBean.TakeProfit + "");//若为0
        //止损位置
        tvStopLoss.setText(infoBean.StopLoss == 0 ? "--" : infoBean.StopLoss + "");

        tvOrderId.setText(infoBean.OrderId + "");
        tvComment.setText(infoBean.Comment);
        tvLixi.setText(infoBean.OrderSwaps + "");//利息
        tvFee.setText(infoBean.Commission + "");
        tvFollower.setText("--");
    }

    @Override
    public String getScreenName() {
        return "挂单明细";
    }
}
