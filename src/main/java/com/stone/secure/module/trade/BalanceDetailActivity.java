/*
 * Shows one deposit or withdrawal record, passed as the Serializable "history" extra. initArgument
 * reads the record and sets the title, initViews finds the text views, and loadData fills them.
 * loadData dereferences dataBean and its Comment, so both must be non-null.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.utils.DateUtil;

public class BalanceDetailActivity extends BaseActivity {
    /**
     * Several fields are bound to ids named for other data: tvOrder to tv_volume, tvTime to
     * tv_price, tvJine to tv_open_time and tvBan to tv_close_time.
     */
    private TextView tvType, tvSymbol, tvOrder, tvTime, tvJine, tvBan, tvFollower;

    private TradeHistoryEntity.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banlace_detail;
    }

    @Override
    protected void initArgument() {
        Intent intent = getIntent();
        dataBean = (TradeHistoryEntity.DataBean) intent.getSerializableExtra("history");
        mTitle.setText("出/入金详细");
    }


    @Override
    protected void initViews() {
        tvType = (TextView) findViewById(R.id.tv_buytype);
        tvSymbol = (TextView) findViewById(R.id.tv_symbol);
        tvOrder = ((TextView) findViewById(R.id.tv_volume));
        tvTime = ((TextView) findViewById(R.id.tv_price));
        tvJine = ((TextView) findViewById(R.id.tv_open_time));
        tvBan = ((TextView) findViewById(R.id.tv_close_time));
        tvFollower = ((TextView) findViewById(R.id.tv_follower));
    }

    @Override
    protected void loadData() {
        // The symbol row shows "Credit" when the comment contains that word, and "Balance" for any
        // other comment.
        if (dataBean.Comment.contains("Credit")) {
            tvSymbol.setText("Credit");
        } else {
            tvSymbol.setText("Balance");
        }

        // A positive Profit counts as a deposit with the red background. Zero or negative counts
        // as a withdrawal with the green one, so Profit 0 shows 取款.
        if (dataBean.Profit > 0) {
            tvType.setText("存款");
            tvType.setBackgroundResource(R.drawable.red_bg);
        } else {
            tvType.setText("取款");
            tvType.setBackgroundResource(R.drawable.green_bg);
        }
        // The three children are read by position (0 direction, 1 amount, 2 unit), so the layout
        // must keep three TextViews in that order.
        ViewGroup priceLayout = (ViewGroup) findViewById(R.id.layout_price);
        priceLayout.setVisibility(View.VISIBLE);
        TextView direction = (TextView) priceLayout.getChildAt(0);
        TextView price = (TextView) priceLayout.getChildAt(1);
        TextView unit = (TextView) priceLayout.getChildAt(2);
        if (dataBean.Profit > 0) {
            direction.setText("存款");
        } else {
            direction.setText("取款");
        }
        price.setText(dataBean.Profit + "");
        unit.setText("美元");

        tvOrder.setText(dataBean.OrderId);
        tvTime.setText(DateUtil.getDateTime(dataBean.OpenTime));
        tvJine.setText("" + dataBean.Profit);
        // Copies the type label set above, so this must run after the Profit check.
        tvBan.setText(tvType.getText());
        tvFollower.setText(dataBean.Comment);
    }

    @Override
    public String getScreenName() {
        return "出入金明细";
    }
}
