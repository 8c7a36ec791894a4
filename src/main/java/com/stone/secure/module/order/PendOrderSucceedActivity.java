/*
 * Shows the confirmation screen after a pending order is placed, built from the first item of the
 * TradeInfoEntity passed in the intent. initArgument fills entity, mCategory and orderType, and
 * initViews and loadData both read entity.Data.get(0), so initArgument must have run before them.
 * initViews logs an analytics event and posts that item as JSON through RxHttpManager, and
 * loadData renders a coloured summary line plus the open time. The two buttons either return to
 * MainActivity with tab indices or reopen PlaceOrderActivity for the same symbol, then finish this
 * screen.
 */
package com.stone.secure.module.order;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;

public class PendOrderSucceedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_check_my_cancelled)
    Button btnCheckMyCancelled;
    @BindView(R.id.btn_continue_trading)
    Button btnContinueTrading;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    private TradeInfoEntity entity;
    /**
     * Handed back to PlaceOrderActivity as its default fragment position, where 2 equals
     * CUSTOM_PARENT, so this default reopens the custom-order page.
     */
    int orderType = 2;

    @Override
    protected void initToolBar() {
        mTitle.setText("挂单成功");
    }

    @Override
    protected void initArgument() {
        Intent intent = getIntent();
        // The entity must carry at least one Data item; every later step reads index 0 and an
        // empty list would throw IndexOutOfBoundsException.
        entity = (TradeInfoEntity) intent.getSerializableExtra("info");

        mCategory = getIntent().getStringExtra("category");

        // Falls back to 2 when the caller put no "ordertype" extra, matching the field's initial
        // value.
        orderType = intent.getIntExtra("ordertype", 2);

    }

    @Override
    protected void initViews() {
        EventCountUtil.sendEvent(mCategory, "挂单成功", "挂单成功");
        // Serialises only the first Data item, so any further items in the entity are neither sent
        // nor shown.
        RxHttpManager.sendAddPendOrder(JsonUtil.toJson(entity.Data.get(0)));
    }


    @Override
    protected void loadData() {
        // Builds "#id label volume name at price", e.g. OrderId 123, Command 2, Volume 150 gives
        // "#123 买入限价 1.5 <name> at <OpenPrice>".
        TradeInfoEntity.DataBean dataBean = entity.Data.get(0);
        StringBuilder sb = new StringBuilder();
        sb.append("#").append(dataBean.OrderId);
        if (dataBean.Command == 2) sb.append(" 买入限价 ");
        if (dataBean.Command == 3) sb.append(" 卖出限价 ");

        if (dataBean.Command == 4) sb.append(" 买入止损 ");
        if (dataBean.Command == 5) sb.append(" 卖出止损 ");

        // Volume is stored in hundredths of a lot, so 150 becomes 1.5; OpenPrice is appended
        // unformatted.
        sb.append(dataBean.Volume / 100f).append(" ").append(SymbolUtil.symbolDisName(dataBean.Symbol)).append(" at ").append(dataBean.OpenPrice);
        String str = sb.toString();
        SpannableString s = new SpannableString(str);
        // Commands 2 and 4 count as buys and are coloured green from the label to the display
        // name, 3 and 5 red. Any other Command has no label and stays uncoloured.
        if (dataBean.Command == 2 || dataBean.Command == 4) {
            int color = getResources().getColor(R.color.green);
            s.setSpan(new ForegroundColorSpan(color), str.indexOf("买入"), str.indexOf(SymbolUtil.symbolDisName(dataBean.Symbol)), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (dataBean.Command == 3 || dataBean.Command == 5) {
            int color = getResources().getColor(R.color.red);
            s.setSpan(new ForegroundColorSpan(color), str.indexOf("卖出"), str.indexOf(SymbolUtil.symbolDisName(dataBean.Symbol)), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvOrderInfo.setText(s);
        // The raw OpenTime string is reformatted by the socket manager singleton before display.
        tvOrderTime.setText(SocketTransactionManager.getInstance().checkDateFormatReplaceSss(dataBean.OpenTime));
    }


    @Override
    @OnClick({R.id.btn_check_my_cancelled, R.id.btn_continue_trading})
    public void onClick(View view) {

        if (view.getId() == R.id.btn_check_my_cancelled) {
            EventCountUtil.sendEvent(mCategory + "-挂单成功", "查看我的挂单", "挂单成功");
            //跳转到我的挂单
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and
            // hands it this intent instead of creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // MainActivity reads these two extras to pick the tab and sub-tab to open.
            intent.putExtra("jumpIndex", 2);
            intent.putExtra("jumpTwoIndex", 1);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.btn_continue_trading) {
            EventCountUtil.sendEvent(mCategory + "-挂单成功", "继续交易", "挂单成功");
            // The buy side uses the same rule as the green colouring in loadData: Command 2 or 4
            // is a buy, any other value opens the sell side.
            boolean buyType = entity.Data.get(0).Command == 2 || entity.Data.get(0).Command == 4;

            // Reopens order entry on the same symbol with the fragment position received in
            // "ordertype", then finishes so this screen is not left on the back stack.
            PlaceOrderActivity.startActivityForOrderType(entity.Data.get(0).Symbol, PendOrderSucceedActivity.this, "挂单成功", orderType, buyType);

            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pendordersuccess;
    }

    @Override
    public String getScreenName() {
        return "挂单成功";
    }
}
