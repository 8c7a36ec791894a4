/*
 * Confirms that a trade's stop loss and take profit were changed. initViews reads a serialized
 * TradeInfoEntity and an int type from the launching intent, fills the time, detail, open price,
 * stop loss and stop profit views from the first data entry, and labels the button by type.
 * Tapping the button logs an event, returns to MainActivity with jump indices and finishes this
 * screen. The bound view fields must be set before initViews runs.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.EventCountUtil;

import java.text.DecimalFormat;

/**
 * 修改交易成功
 */
public class EditSuccessfullyActivity extends BaseActivity {


    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.tv_detail)
    TextView tvDetail;//详情
    @BindView(R.id.tv_ahangesuc_hang_money)
    TextView tvAhangesucHangMoney;//开仓价
    @BindView(R.id.tv_stop_loss)
    TextView tvStopLoss;//止损
    @BindView(R.id.tv_stop_profit)
    TextView tvStopProfit;//止盈
    @BindView(R.id.btn_share_trad)
    Button mBtnView;

    /**
     * Trade data received under the "info" extra; it is read only in initViews.
     */
    private TradeInfoEntity closeInfo;
    @BindView(R.id.activity_close_success)
    LinearLayout activityCloseSuccess;

    /**
     * Is 0 or 1 in the switch below and is forwarded as jumpTwoIndex; any other value keeps the
     * layout's default button text.
     */
    private  int type =0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ahangesuc_hang;
    }


    @Override
    protected void initToolBar() {
        mTitle.setText("修改成功");
    }

    @Override
    protected void initViews() {
        // The caller must pass a TradeInfoEntity whose Data list holds at least one entry, because
        // entry 0 is read at once and any later entries are ignored.
        closeInfo = (TradeInfoEntity) getIntent().getSerializableExtra("info");
        // Falls back to 0 when the extra is absent, giving the positions label.
        type = getIntent().getIntExtra("type",0);
        TradeInfoEntity.DataBean bean = closeInfo.Data.get(0);
        tvTime.setText(SocketTransactionManager.getInstance().checkDateFormatReplaceSss(bean.OpenTime));
        String tradeId =bean.OrderId;
        String tradKind= SymbolUtil.tradeDisName(bean.Command);
        // Volume is scaled down by 100 to show lots, so a Volume of 150 displays as 1.5.
        float lots =bean.Volume/100f;
        String variety = SymbolUtil.symbolDisName(bean.Symbol);
        tvAhangesucHangMoney.setText(bean.OpenPrice+"");
        // Joins "#", the order id, the trade kind, the lots, a space, the symbol name and " at "
        // with no other separators; the price is shown in its own view.
        String str="#"+tradeId+tradKind+lots+" "+variety+" at ";
        tvDetail.setText(str);
        // The format comes from the symbol, so stop loss and take profit show that symbol's
        // decimal places.
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(bean.Symbol);
        tvStopLoss.setText("止损： " +decimalFormat.format(bean.StopLoss));
        tvStopProfit.setText("止盈： "+decimalFormat.format(bean.TakeProfit));

        switch (type){
            case 0:
                mBtnView.setText("查看我的持仓");
                break;
            case 1:
                mBtnView.setText("查看我的挂单");
                break;
        }
    }



    /**
     * Both ids are routed here by the binding class, but only the button has a case, so taps on
     * the root layout do nothing.
     */
    @OnClick({R.id.btn_share_trad, R.id.activity_close_success})
    public   void onClick(View v){
        switch (v.getId()){
            case R.id.btn_share_trad:
                // The event label is the same whichever type was passed.
                EventCountUtil.sendEvent("交易-修改成功", "查看我的持仓","修改成功");
                Intent login =new Intent(this, MainActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
                // forward and gets this intent through onNewIntent, and the activities above it
                // are closed.
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                login.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                login.putExtra("jumpIndex",2);
                // The type received from the caller is passed on unchanged as the second index.
                login.putExtra("jumpTwoIndex",type);
                startActivity(login);
                // Removes this screen so Back from MainActivity does not return to it.
                finish();
                break;
        }

    }

    @Override
    public String getScreenName() {
        return "止损止盈修改成功";
    }


}
