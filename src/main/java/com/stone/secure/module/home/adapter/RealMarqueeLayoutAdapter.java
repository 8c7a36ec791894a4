/*
 * Fills each scrolling marquee row with one recent trade: a buy or sell tag, and a sentence naming
 * the account, price, direction, volume and symbol. The tag is enabled for buys and disabled for
 * sells. The sentence is built from appended text pieces, and one foreground-colour call sits
 * between the volume piece and the "手" piece.
 */
package com.stone.secure.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.RealTimeTradeResult;
import com.stone.secure.utils.SpanUtils;
import com.stone.secure.view.marqueelayout.MarqueeLayoutAdapter;

import java.util.List;

public class RealMarqueeLayoutAdapter extends MarqueeLayoutAdapter<RealTimeTradeResult.RealTimeTradeEntity> {
    public RealMarqueeLayoutAdapter(List<RealTimeTradeResult.RealTimeTradeEntity> realData) {
        super(realData);
    }

    @Override
    public void initView(View view, int position, RealTimeTradeResult.RealTimeTradeEntity realTimeTradeResult) {
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Command 1 means a buy; every other value, including 0 and negative values, is shown as a
        // sell.
        if (realTimeTradeResult.getCommand() == 1) {
            tvType.setText("买入");
            tvType.setEnabled(true);
        } else {
            tvType.setText("卖出");
            tvType.setEnabled(false);
        }
        // The price and volume are converted to text by concatenating them with an empty string,
        // so they print in Java's default number format.
        tvContent.setText(new SpanUtils()
                .append("用户" + realTimeTradeResult.getAccount() + "以")
                .append("" + realTimeTradeResult.getPrice())
                .append(realTimeTradeResult.getCommand() == 1 ? "买入" : "卖出")
                .append("" + realTimeTradeResult.getVolume())
                .setForegroundColor(ContextCompat.getColor(view.getContext(),R.color.textF25454))
                .append("手" + realTimeTradeResult.getSymbol())
                .create());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home_marquee_layout;
    }
}
