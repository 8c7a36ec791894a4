/*
 * Shows the account's pending orders in a RecyclerView, one expandable row per order with command,
 * lots, open and current price, stop loss, take profit and expiry. Each row has cancel, edit and
 * chart buttons, and a long press opens a bottom sheet with the same three actions. Every action
 * first checks that the symbol has data. Edit opens EditPendingOrderActivity with the order, and
 * chart opens KChartActivity. Cancel asks for confirmation in a second dialog, then hands a JSON
 * close request to the owning CurrPendFragment. setData replaces the list and rebinds all rows;
 * mOpenList holds the expanded order id for all rows.
 */
package com.stone.secure.module.trade.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.CloseRequestEntity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.module.trade.CurrPendFragment;
import com.stone.secure.module.trade.EditPendingOrderActivity;
import com.stone.secure.module.trade.viewHolder.OrderHolder;
import com.stone.secure.net.Api;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NumUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class CurrPendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TradeInfoEntity.DataBean> mList;
    private CurrPendFragment mCurrPendFragment;
    /**
     * Ids of expanded rows; the click handler clears it before adding, so it holds zero or one
     * OrderId, and a row shows its detail part only while its id is here.
     */
    private HashSet<String> mOpenList = new HashSet<>();

    /**
     * Views of the long-press bottom sheet; each showDialog call replaces all of them, so they
     * refer only to the sheet opened most recently.
     */
    private Dialog dialog;
    private View inflate;
    private TextView mItroduce;
    private TextView mMove;
    private TextView mModify;
    private TextView mChart;
    private TextView mCancle;

    /**
     * Keeps the fragment so a confirmed deletion can be handed back to it; the list starts empty
     * so getItemCount and binding work before setData is called.
     */
    public CurrPendAdapter(Context context, CurrPendFragment currPendFragment) {
        this.mContext = context;
        this.mCurrPendFragment = currPendFragment;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the given list itself and redraws every row; null is allowed, since getItemCount
     * treats it as zero rows.
     */
    public void setData(List<TradeInfoEntity.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and OrderHolder, so viewType is ignored and
        // onBindViewHolder can cast without checking.
        View layoutHolder = LayoutInflater.from(mContext).inflate(R.layout.item_current_order_list, parent, false);
        RecyclerView.ViewHolder holder = new OrderHolder(layoutHolder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindOrder((OrderHolder) holder, position);
    }

    /**
     * The listeners capture bean rather than reading mList again later, so a click acts on the
     * order that was shown when the row was bound.
     */
    public void bindOrder(OrderHolder orderHolder, final int position) {
        final TradeInfoEntity.DataBean bean = mList.get(position);
        // Tapping the top part toggles this order: if it is already open the set is cleared,
        // otherwise any other open row is closed and this one opened; the full rebind then
        // collapses the previous row.
        orderHolder.viewUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenList.contains(bean.OrderId)) {
                    mOpenList.clear();
                } else {
                    mOpenList.clear();
                    mOpenList.add(bean.OrderId);
                }
                notifyDataSetChanged();
            }
        });
        // Returning true consumes the long press, so the short-click toggle does not also fire.
        orderHolder.viewUp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog(bean);
                return true;
            }
        });
        // Visibility is set both ways because holders are recycled and may still show another
        // order's expanded state.
        if (mOpenList.contains(bean.OrderId)) {
            orderHolder.viewDown.setVisibility(View.VISIBLE);
        } else {
            orderHolder.viewDown.setVisibility(View.GONE);
        }

        //品种名称
        orderHolder.typeName.setText(SymbolUtil.symbolDisName(bean.Symbol));

        /***
         * 手数
         */
        float m = (float) bean.Volume / 100f;

        /***
         * 现价
         */
        double price = 0;
        // Without a quote price stays 0. For a Command other than 2 to 5 price stays 0 and the
        // command label is not written here.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(bean.Symbol);
        /***
         * 交易类型
         */
        if (bean.Command == 4) {
            // Commands 2 and 4 are buy orders priced at the quote's Ask, and 3 and 5 are sell
            // orders priced at Bid. The label adds lots from Volume / 100, so Volume 150 shows as
            // "1.50".
            orderHolder.command.setText("买入止损" + "  " + String.format("%.2f", m));
            price = quote == null ? 0 : quote.Ask;
        } else if (bean.Command == 2) {
            orderHolder.command.setText("买入限价" + "  " + String.format("%.2f", m));
            price = quote == null ? 0 : quote.Ask;
        } else if (bean.Command == 5) {
            orderHolder.command.setText("卖出止损" + "  " + String.format("%.2f", m));
            price = quote == null ? 0 : quote.Bid;
        } else if (bean.Command == 3) {
            orderHolder.command.setText("卖出限价" + "  " + String.format("%.2f", m));
            price = quote == null ? 0 : quote.Bid;
        }
        // The colour follows the label text: a label containing 买入 gets the up colour, and any
        // other text gets the down colour.
        if (orderHolder.command.getText().toString().contains("买入")) {
            orderHolder.command.setTextColor(TradeUtil.upColor(mContext.getResources()));
        } else {
            orderHolder.command.setTextColor(TradeUtil.downColor(mContext.getResources()));
        }

        //手数
        orderHolder.volume.setText(String.format("%.2f", m));

        //开仓价格，买入价格
        orderHolder.buyPrice.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.OpenPrice));

        //现价
        orderHolder.nowPrice1.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(price));

        //下单时间
        orderHolder.orderOpentime.setText(DateUtil.getDateTimeWithCrossbar(bean.OpenTime));

        //止损，止盈
        orderHolder.loss.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.StopLoss));
        orderHolder.profit.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));

        //订单号码
        orderHolder.orderId.setText("" + bean.OrderId);

        //现价
        orderHolder.nowPrice2.setText(TradeUtil.getDecimalFormat(bean.Symbol).format(price));

        //过期时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前时间
        Calendar cal = Calendar.getInstance();
        //取本周最后一天，时间固定为05:59:00
        cal.set(Calendar.DAY_OF_WEEK, cal.getActualMaximum(Calendar.DAY_OF_WEEK));
        // Symbols that allow expiry show the order's own Expiration, or "--" when it is empty or
        // holds the 1970 epoch. Other symbols show the date cal was moved to, the week's maximum
        // DAY_OF_WEEK (Saturday), followed by 05:59:00.
        if (TradeUtil.canExpiry(bean.Symbol)) {
            if (TextUtils.isEmpty(bean.Expiration) || bean.Expiration.contains("1970")) {
                orderHolder.date.setText("--");
            } else {
                // Expiration is split at the first T and rejoined with a space, so text of the
                // form yyyy-MM-ddTHH:mm:ss shows as the date, a space, then the time.
                int tIndex = bean.Expiration.indexOf("T");
                orderHolder.date.setText(bean.Expiration.substring(0, tIndex) + " " + bean.Expiration.substring(tIndex + 1));
            }
        } else {
            orderHolder.date.setText(sdf.format(cal.getTime()) + " 05:59:00");
        }

        // Actions are wired last, against the same bean whose values the row now displays.
        OrderActionSet(orderHolder, bean);
    }

    /**
     * Dims the cancel and edit buttons when the symbol cannot be traded; mutate gives the edit
     * background its own drawable state, so its alpha change does not reach other views sharing
     * that drawable. The listeners check canTrade again at click time, so dimmed buttons do
     * nothing and a change after binding is respected.
     */
    private void OrderActionSet(OrderHolder orderHolder, final TradeInfoEntity.DataBean bean) {
        if (!TradeUtil.canTrade(bean.Symbol)) {
            orderHolder.tvDel.setAlpha(0.5f);
            orderHolder.tvEdit.getBackground().mutate().setAlpha(125);
        } else {
            orderHolder.tvDel.setAlpha(1f);
            orderHolder.tvEdit.getBackground().mutate().setAlpha(255);
        }
        orderHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TradeUtil.canTrade(bean.Symbol)) {
                    revoke(bean);
                }
            }
        });
        orderHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TradeUtil.canTrade(bean.Symbol)) {
                    hangStart(bean);
                }
            }
        });
        // Chart is not gated by canTrade, only by the data check inside viewChart.
        orderHolder.tvChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewChart(bean);
            }
        });
    }

    /**
     * Cancel path: logs the event, requires symbol data, then requires canTimeGoTrade before
     * showing the confirmation dialog; no request is built until the user confirms there.
     */
    private void revoke(TradeInfoEntity.DataBean bean) {
        EventCountUtil.sendEvent("交易-挂单", "挂单-撤单");

        if (TradeUtil.hasData(bean.Symbol) == false) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        if (TradeUtil.canTimeGoTrade(mContext)) {
            showSureMove(bean, bean.OrderId);
        }
    }

    /**
     * Edit path passes the whole order as a Serializable under the key "hang" to
     * EditPendingOrderActivity; unlike cancel, it does not check canTimeGoTrade.
     */
    private void hangStart(TradeInfoEntity.DataBean bean) {
        EventCountUtil.sendEvent("交易-挂单", "交易-挂单-修改");

        if (TradeUtil.hasData(bean.Symbol) == false) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("hang", bean);
        ActivityUtil.startActivity(mContext, EditPendingOrderActivity.class, bundle);

    }

    private void viewChart(TradeInfoEntity.DataBean bean) {
        EventCountUtil.sendEvent("交易-挂单", "图表");

        if (TradeUtil.hasData(bean.Symbol) == false) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        // Take profit and stop loss are formatted with the symbol's DecimalFormat and parsed back,
        // which rounds them to the symbol's displayed precision before they reach the chart.
        double mTakeProfit = Double.parseDouble(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));
        double mLoss = Double.parseDouble(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.StopLoss));
        KChartActivity.startActivity("交易-挂单", bean.Symbol, mTakeProfit, mLoss, mContext);
    }

    /**
     * Builds a new bottom sheet on each long press, headed by the order id, symbol, command, lots
     * and open price. Each button dismisses the sheet before running the same method as the row
     * button, and calls revoke and hangStart directly, without the canTrade check the row buttons
     * make.
     */
    public void showDialog(TradeInfoEntity.DataBean bean) {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_long, null);
        //初始化控件
        mItroduce = inflate.findViewById(R.id.tv_order_introduce);
        mMove = inflate.findViewById(R.id.tv_move);
        mModify = inflate.findViewById(R.id.tv_modify);
        mChart = inflate.findViewById(R.id.tv_chart);
        mCancle = inflate.findViewById(R.id.tv_cancle);

        /***
         * 手数
         */
        float m = (float) bean.Volume / 100f;
        // m is concatenated as a float, so Volume 150 appears here as "1.5" rather than the "1.50"
        // used in the row.
        String description = "修改：" + "#" + bean.OrderId + " " + SymbolUtil.symbolDisName(bean.Symbol) +
                " , " + SymbolUtil.tradeDisName(bean.Command) + " " + m + " at " + TradeUtil.getDecimalFormat(bean.Symbol).format(bean.OpenPrice);
        mItroduce.setText(description);
        mMove.setText("删除");
        mMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                revoke(bean);
            }
        });
        mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hangStart(bean);
            }
        });
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                viewChart(bean);
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The sheet sits at the bottom of the screen at 95% of the display width; with bottom
        // gravity, lp.y lifts it 20 pixels above the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95);
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Joins the app name with the string TextUtils.Base64BaseToDefaultApi returns for a fixed
     * argument; bean is not read.
     */
    private String getTitleTwo(TradeInfoEntity.DataBean bean) {
        StringBuilder sb = new StringBuilder();
        sb.append(mContext.getString(R.string.app_name));
        sb.append(com.stone.secure.utils.TextUtils.Base64BaseToDefaultApi("77yM5rOo5YaM5bCx6LWgNTAw576O5YWD5Lqk5piT5pys6YeR77yM6K6p5oKo6L275p2+5Lqk5piT5LiN5Li65oqV6LWE5Lqk5a2m6LS544CC"));
        return sb.toString();
    }

    /**
     * Builds a message from open price, a direction word picked by Command 0 versus any other
     * value, symbol, profit, a string from Api.Base64BaseToDefaultApi and the rate from getRate;
     * the UserManager.instance() result is discarded.
     */
    private String getTitleOne(TradeInfoEntity.DataBean bean) {
        StringBuilder sb = new StringBuilder();
        UserManager.instance();

        sb.append(bean.OpenPrice);
        if (bean.Command == 0) {
            sb.append("买涨");
        } else {
            sb.append("买跌");
        }
        sb.append(bean.Symbol);

        sb.append("，赚了").append(bean.Profit).append(Api.Base64BaseToDefaultApi("576O5YWDLOaUtuebiueOhw==")).append(getRate(bean)).append("%，快来跟好友一起来赚钱。");
        return sb.toString();
    }

    /**
     * Profit as a percentage of account balance: Profit 25 with Balance 1000 gives 2.5 before
     * NumUtil.format. Returns empty text when no login data is held; a zero balance gives an
     * infinite or NaN double.
     */
    private String getRate(TradeInfoEntity.DataBean bean) {
        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
        if (socketInfo == null || socketInfo.Data == null) {
            return "";
        }
        double balance = socketInfo.Data.Balance;
        double profit = bean.Profit;
        double rate = profit / balance * 100d;
        return NumUtil.format(rate);
    }

    /**
     * The id is simply the position, so it follows the row's place in the list rather than the
     * order.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Confirmation dialog for deleting one pending order, held in a local variable separate from
     * the dialog field. Cancel only dismisses. Confirm builds a CloseRequestEntity with
     * TransactionType 77 and the order id, turns it into JSON and passes it with orderId to
     * CurrPendFragment.deletePendingOrder.
     */
    private void showSureMove(final TradeInfoEntity.DataBean changData, final String orderId) {
        View diag = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_hang, null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);

        dialog.setContentView(diag);
        dialog.show();
        TextView tvOrderDetail = diag.findViewById(R.id.tv_order_detail);
        int n = changData.Volume;
        String description = "删除：" + "#" + changData.OrderId + " " + SymbolUtil.symbolDisName(changData.Symbol)
                + " " + SymbolUtil.tradeDisName(changData.Command) + " at " + TradeUtil.getDecimalFormat(changData.Symbol).format(changData.OpenPrice);
        tvOrderDetail.setText(description);

        //关闭按钮
        diag.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定按钮
        diag.findViewById(R.id.tv_confirm_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CloseRequestEntity r = new CloseRequestEntity();
                r.Data.TransactionType = 77;
                r.Data.OrderId = changData.OrderId;

                String request = JsonUtil.toJson(r);
                mCurrPendFragment.deletePendingOrder(orderId, request);
            }
        });
    }
}
