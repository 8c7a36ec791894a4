/*
 * Edits or deletes one existing pending order, which arrives as the "hang" intent extra and is
 * kept in changData. initViews fills the price, stop loss and take profit fields from it. Quote
 * messages (msgType 0) keep the bid and ask labels, the price chart and the bound hints current.
 * Every edit of the three fields runs toCanChange, which turns out-of-range values red and shows
 * one prompt, and changePendingOrder repeats those checks before it sends an edit over the socket.
 * The edit and delete paths share the isSending and isMoveing flags, one progress dialog and
 * runnableTimeOut; a matching socket reply (msgType 1 or 4) or the timeout clears the flags.
 */
package com.stone.secure.module.trade;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.CloseRequestEntity;
import com.stone.secure.bean.socket.HangRequestEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.bean.socket.TransResultEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.database.manager.HistoryState;
import com.stone.secure.database.manager.PriceCache;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.entity.ProfitObj;
import com.stone.secure.kchart.profit.ProfitView;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.helper.buryingpoint.PointUrlManger;
import com.stone.secure.module.order.OrderUtil;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.socket.SocketHelper;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SpanUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改挂单
 */
public class EditPendingOrderActivity extends BaseActivity {

    /**
     * 下单需要其它数据界面部分
     */
    private TextView tvSellPrice;
    /**
     * Together with tvSellPrice, this holds the formatted ask text that bindViewData writes. The ±
     * buttons, the open price touch handler, fillData and changePendingOrder parse these labels
     * back with Double.parseDouble, so the labels must already hold plain numbers when those run,
     * or a NumberFormatException is thrown.
     */
    private TextView tvTvBuyPrice;

    /**
     * 当前下单的货币对
     */
    private String mSymbol = "GOLD";
    /**
     * 伸缩报价KLineView
     */
    private ProfitView profitview;
    /**
     * Shared quote cache. bindProfitView reads the tick list for mSymbol from it and seeds the
     * list with the current quote when it is empty.
     */
    private PriceCache cacheManager = PriceCache.instance();
    private ProgressDialog Prodialog;
    /**
     * initViews overwrites this with changData.Command. changePendingOrder reads it to choose the
     * stop loss and take profit direction, and only the values 2 to 5 have branches.
     */
    private int currentType = 2;//挂单类型
    private LinearLayout mllBond;
    private Handler handler;
    /**
     * Set after an edit request is sent and cleared by a matching reply, a refusal or the timeout.
     * onPriceChanged ignores type-1 and type-4 messages while neither this flag nor isMoveing is
     * set.
     */
    private boolean isSending;
    /**
     * Plays the same role for a delete request sent from the confirm dialog in showDelDialog.
     */
    private boolean isMoveing;

    /**
     * Read once in initViews, where its saved point-order preference picks the starting stop loss
     * and take profit mode.
     */
    private HistoryState hisState;
    private RadioGroup rgLossProfit;
    private RadioButton rbtPrice, rbtSpread;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    /**
     * The JSON of the last edit request. Success, failure and timeout reports attach it together
     * with startDate.
     */
    private String orderJson;
    private Date startDate;//发送时间
    /**
     * The JSON of the last delete request, paired with removeStartDate in the delete reports.
     */
    private String removeJson;
    private Date removeStartDate;//删除发送时间
    /**
     * Connection state captured when an edit is sent. The timeout reports send it as "1" or "0".
     */
    private boolean isSocketConnected;// socket连接
    private boolean isNetWorkConnected;// 当前网络
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pendingorder;
    }

    @Override
    public String getScreenName() {
        return "修改挂单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onPriceChanged receive socket events; onDestroy unregisters so a
        // finished screen stops getting them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending timeout so it cannot fire after the screen is gone. The handler is only
        // created in initViews, so this call assumes initViews has run.
        handler.removeCallbacks(runnableTimeOut);
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("修改挂单");
    }

    /**
     * The order being edited. Its OrderId is sent in both requests and matched against socket
     * replies, and its prices are the baseline for the no-change check in changePendingOrder.
     */
    private TradeInfoEntity.DataBean changData;

    @Override
    protected void initArgument() {
        // The extra must be present and must be a TradeInfoEntity.DataBean, because this line and
        // nearly every later method dereference changData without a null check.
        changData = (TradeInfoEntity.DataBean) getIntent().getSerializableExtra("hang");
        mSymbol = changData.Symbol;
    }

    private Button ivChangeHang;
    private ImageView ivMoveHang;
    private TextView tvEffective;
    private EditText openPrice;
    private EditText etStopLoss;
    private EditText takeProfit;
    private TextView tvChangeWei;
    /**
     * Filled by the ButterKnife binding rather than by findViewById, so it is only usable after
     * that binding has run.
     */
    @BindView(R.id.tv_change_hang)
    TextView tvChangeHang;

    @Override
    protected void initViews() {
        tvEffective = (TextView) findViewById(R.id.tv_type_effective);
        openPrice = (EditText) findViewById(R.id.et_price);
        tvSellPrice = (TextView) findViewById(R.id.tv_sell_price);
        tvTvBuyPrice = (TextView) findViewById(R.id.tv_tv_buy_price);
        ivMoveHang = (ImageView) findViewById(R.id.iv_move_hang);
        ivChangeHang = (Button) findViewById(R.id.iv_change_hang);
        etStopLoss = (EditText) findViewById(R.id.et_stop_loss);
        takeProfit = (EditText) findViewById(R.id.et_take_profit);
        profitview = (ProfitView) findViewById(R.id.profitview);
        tvChangeWei = (TextView) findViewById(R.id.tv_change_mo);
        Prodialog = new ProgressDialog(this);
        Prodialog.setCanceledOnTouchOutside(false);
        Prodialog.setCancelable(false);
        handler = new Handler();
        // Volume is stored in hundredths; for example, a Volume of 150 is shown as 1.5.
        float rea = changData.Volume / 100.0F;
        // From here on, currentType and changData.Command hold the same value.
        currentType = changData.Command;
        // Command chooses the colour and label of the header line; for a value outside 2 to 5,
        // tvChangeWei and tvChangeHang keep their layout text.
        if (changData.Command == 2) {
            tvChangeHang.setText("修改：#" + changData.OrderId + "   " + SymbolUtil.symbolDisName(changData.Symbol));
            tvChangeWei.setTextColor(getResources().getColor(R.color.red));
            tvChangeWei.setText("  买入限价 " + rea);
        } else if (changData.Command == 3) {
            tvChangeHang.setText("修改：#" + changData.OrderId + "   " + SymbolUtil.symbolDisName(changData.Symbol));
            tvChangeWei.setTextColor(getResources().getColor(R.color.green));
            tvChangeWei.setText("  卖出限价 " + rea);
        } else if (changData.Command == 4) {
            tvChangeHang.setText("修改：#" + changData.OrderId + "   " + SymbolUtil.symbolDisName(changData.Symbol));
            tvChangeWei.setTextColor(getResources().getColor(R.color.red));
            tvChangeWei.setText("  买入止损 " + rea);
        } else if (changData.Command == 5) {
            tvChangeHang.setText("修改：#" + changData.OrderId + "   " + SymbolUtil.symbolDisName(changData.Symbol));
            tvChangeWei.setTextColor(getResources().getColor(R.color.green));
            tvChangeWei.setText("  卖出止损 " + rea);
        }
        // Every price shown or compared on this screen goes through this symbol format, so values
        // round to the symbol's digits. changePendingOrder formats the original OpenPrice the same
        // way before comparing it with the field.
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        openPrice.setText(mFormat.format(changData.OpenPrice));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        // Calendar's actual maximum for DAY_OF_WEEK is 7, which is Calendar.SATURDAY, so this
        // moves the date to the Saturday of the current week.
        instance.set(Calendar.DAY_OF_WEEK,
                instance.getActualMaximum(Calendar.DAY_OF_WEEK));
        //不同货币，有效时间不一样
        if (TradeUtil.canExpiry(mSymbol)) {
            // The epoch timestamp counts as no expiry and is shown as blank; any other value is
            // shown with the "T" replaced by a space, for example "2020-05-01 12:00:00".
            if ((changData.Expiration).equals("1970-01-01T00:00:00")) {
                tvEffective.setText("");
            } else {
                tvEffective.setText((changData.Expiration).replaceAll("T", " "));
            }
        } else {
            // For symbols without expiry, the label shows the Saturday computed above with a fixed
            // 05:00:00. This is display only, since changePendingOrder always sends
            // changData.Expiration unchanged.
            tvEffective.setText(sdf.format(instance.getTime()) + " 05:00:00");
        }
        // A zero stop loss or take profit means none is set, so the field stays empty and a later
        // touch can fill in a default.
        if (changData.StopLoss != 0) {
            etStopLoss.setText(mFormat.format(changData.StopLoss));
        }
        if (changData.TakeProfit != 0) {
            takeProfit.setText(mFormat.format(changData.TakeProfit));
        }
        // Fires only while the open price is empty, for example after the clear-price link. It
        // then fills in the quote-based default through addNum.
        openPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(openPrice.getText().toString())) {
                    String sell = tvSellPrice.getText().toString().trim();
                    String buy = tvTvBuyPrice.getText().toString().trim();
                    double bidPrice = Double.parseDouble(buy);
                    double sellPrice = Double.parseDouble(sell);
                    DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
                    SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
                    // num is StopsLevel * Point, or 0 when the symbol is not cached; for example,
                    // StopsLevel 30 and Point 0.01 give 0.30.
                    double num = localSymbol == null ? 0 : (localSymbol.StopsLevel * localSymbol.Point);
                    double cha = bidPrice - num;
                    addNum(num, bidPrice, sellPrice, mFormat, cha);
                    // Setting the text already ran the watcher and toCanChange; this line only
                    // moves the cursor to the end of the new value.
                    openPrice.setSelection(openPrice.getText().toString().trim().length());
                }
                // Returning false lets the EditText handle the touch as usual, so focus and the
                // keyboard still work.
                return false;
            }
        });
        etStopLoss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN so one gesture fills the field once. Passing 0 with an
                // empty field makes the Sub helpers write the default rather than subtract a step.
                if (TextUtils.isEmpty(etStopLoss.getText().toString()) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    getDefaultPrice(etStopLoss, 0);
                }
                return false;
            }
        });
        takeProfit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TextUtils.isEmpty(takeProfit.getText().toString()) && event.getAction() == MotionEvent.ACTION_DOWN) {
                    getDefaultPrice(takeProfit, 0);
                }
                return false;
            }
        });
        ivSubLoss = (ImageView) findViewById(R.id.iv_stop_loss_sub);
        ivAddLoss = (ImageView) findViewById(R.id.iv_stop_loss_add);
        ivSubProfit = (ImageView) findViewById(R.id.iv_stop_profit_sub);
        ivAddProfit = (ImageView) findViewById(R.id.iv_stop_profit_add);
        ivSubPrice = (ImageView) findViewById(R.id.iv_price_sub);
        ivAddPrice = (ImageView) findViewById(R.id.iv_price_add);
        // All six ± icons share one listener, which tells the buttons apart by comparing the view
        // reference.
        ivSubLoss.setOnClickListener(listener);
        ivAddLoss.setOnClickListener(listener);
        ivSubProfit.setOnClickListener(listener);
        ivAddProfit.setOnClickListener(listener);
        ivSubPrice.setOnClickListener(listener);
        ivAddPrice.setOnClickListener(listener);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvStopLoss = (TextView) findViewById(R.id.tv_stop_loss);
        tvProfit = (TextView) findViewById(R.id.tv_stop_profit);
        tvEmptyPrice = (TextView) findViewById(R.id.tv_price_empty);
        tvEmptyLoss = (TextView) findViewById(R.id.tv_stop_loss_empty);
        tvEmptyProfit = (TextView) findViewById(R.id.tv_stop_profit_empty);
        // Clearing the open price also clears both stop fields and resets their labels and
        // colours, because their bounds are derived from the open price.
        tvEmptyPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrice.setText("");
                tvStopLoss.setText("止损");
                tvProfit.setText("止盈");
                etStopLoss.setText("");
                takeProfit.setText("");
                tvPrompt.setVisibility(View.GONE);
                toBlack();
                tvStopLoss.setTextColor(getResources().getColor(R.color.black));
                tvProfit.setTextColor(getResources().getColor(R.color.black));
                openPrice.requestFocus();
            }
        });
        // Clearing a single field fires the watcher, so toCanChange re-runs with that field empty,
        // which counts as valid.
        tvEmptyLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etStopLoss.setText("");
                etStopLoss.requestFocus();
            }
        });
        tvEmptyProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeProfit.setText("");
                takeProfit.requestFocus();
            }
        });
        /**
         * 延时自动填充默认值
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fillData();
            }
        }, 500);
        // The watchers are attached only after the fields were pre-filled above, so filling them
        // in did not run toCanChange.
        openPrice.addTextChangedListener(watcher);
        etStopLoss.addTextChangedListener(watcher);
        takeProfit.addTextChangedListener(watcher);
        hisState = HistoryState.instance();
        rgLossProfit = (RadioGroup) findViewById(R.id.rg_loss_profit);
        // The saved mode is checked before the listener is attached, so restoring it does not
        // clear the fields. An order that already has a stop loss or take profit opens in price
        // mode, since those fields then hold prices.
        boolean hasLossProfit = changData.StopLoss != 0 || changData.TakeProfit != 0;
        rgLossProfit.check(hisState.isPointOrder() && !hasLossProfit ? R.id.rbtn_spread : R.id.rbtn_price);
        rbtPrice = (RadioButton) findViewById(R.id.rbtn_price);
        rbtSpread = (RadioButton) findViewById(R.id.rbtn_spread);
        // Attached after the initial check() so restoring the saved mode does not fire it. Each
        // later switch empties both fields through clearLossProfit and then revalidates.
        rgLossProfit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearLossProfit();
                toCanChange();
                if (checkedId == R.id.rbtn_spread) {
                    // Point mode accepts whole numbers only, which the Integer.parseInt calls in
                    // toCanChange, AddValue, SubValue and changePendingOrder rely on; price mode
                    // also allows a decimal point.
                    etStopLoss.setInputType(InputType.TYPE_CLASS_NUMBER);
                    takeProfit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    etStopLoss.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    takeProfit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });
        // The stop rows start hidden; this icon toggles both rows and the mode selector together
        // and swaps its arrow image.
        final ImageView ivMore = (ImageView) findViewById(R.id.iv_more);
        findViewById(R.id.ll_item_loss).setVisibility(View.GONE);
        findViewById(R.id.ll_item_profit).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space of the mode selector reserved while it is
        // hidden.
        rgLossProfit.setVisibility(View.INVISIBLE);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View loss = findViewById(R.id.ll_item_loss);
                View profit = findViewById(R.id.ll_item_profit);
                if (loss.getVisibility() == View.VISIBLE) {
                    loss.setVisibility(View.GONE);
                    profit.setVisibility(View.GONE);
                    rgLossProfit.setVisibility(View.INVISIBLE);
                    ivMore.setImageResource(R.drawable.icon_todown);
                } else {
                    loss.setVisibility(View.VISIBLE);
                    profit.setVisibility(View.VISIBLE);
                    rgLossProfit.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.drawable.icon_toup);
                }
            }
        });
        // Focus starts on the open price with the cursor placed after the pre-filled value.
        openPrice.requestFocus();
        openPrice.setSelection(openPrice.getText().toString().length());
    }

    private void clearLossProfit() {
        // The watcher is detached while the fields are emptied so that clearing them does not call
        // toCanChange. It is re-attached afterwards so that later typing is validated again.
        etStopLoss.removeTextChangedListener(watcher);
        takeProfit.removeTextChangedListener(watcher);
        etStopLoss.setText("");
        takeProfit.setText("");
        etStopLoss.addTextChangedListener(watcher);
        takeProfit.addTextChangedListener(watcher);
    }

    private TextView tvPrice;
    private TextView tvProfit;
    private TextView tvStopLoss;
    private TextView tvPrompt;
    private TextView tvEmptyPrice;
    private TextView tvEmptyLoss;
    private TextView tvEmptyProfit;
    private ImageView ivSubLoss;
    private ImageView ivAddLoss;
    private ImageView ivSubProfit;
    private ImageView ivAddProfit;
    private ImageView ivSubPrice;
    private ImageView ivAddPrice;

    /**
     * 填充默认值
     */
    private void fillData() {
        // Writes the bound hints into the three labels once, from the bid and ask labels and the
        // open price field. For example, with Command 2, an ask of 1800.50 and num 0.30, the price
        // hint is ≤1800.20; with an open price of 1795.00 the stop hint is ≤1794.70 and the profit
        // hint is ≥1795.30.
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        DecimalFormat format = TradeUtil.getDecimalFormat(mSymbol);
        //求点差
        double num = localSymbol == null ? 0 : (localSymbol.StopsLevel * localSymbol.Point);
        String buy = tvTvBuyPrice.getText().toString().trim();
        String sell = tvSellPrice.getText().toString().trim();
        double buyPrice = Double.parseDouble(buy);
        double sellPrice = Double.parseDouble(sell);
        double cha = buyPrice - num;
        String trim = openPrice.getText().toString().trim();
        // Throws NumberFormatException if the open price field is empty; initViews has filled it
        // from changData.OpenPrice before this runs.
        double chajia = Double.parseDouble(trim);
        // Commands 2 and 4 put the stop below and the profit above the open price, and commands 3
        // and 5 reverse both, each with a gap of num.
        if (changData.Command == 2) {
            tvPrice.setText("买入限价 (≤" + format.format(cha) + ")");
            tvStopLoss.setText("止损 (≤" + format.format(chajia - num) + ")");
            tvProfit.setText("止盈 (≥" + format.format(chajia + num) + ")");

        }
        if (changData.Command == 3) {
            tvPrice.setText("卖出限价 (≥" + format.format(sellPrice + num) + ")");
            tvStopLoss.setText("止损 (≥" + format.format(chajia + num) + ")");
            tvProfit.setText("止盈 (≤" + format.format(chajia - num) + ")");
        }
        if (changData.Command == 4) {
            tvPrice.setText("买入止损 (≥" + format.format(buyPrice + num) + ")");
            tvStopLoss.setText("止损 (≤" + format.format(chajia - num) + ")");
            tvProfit.setText("止盈 (≥" + format.format(chajia + num) + ")");
        }
        if (changData.Command == 5) {
            tvPrice.setText("卖出止损 (≤" + format.format(sellPrice - num) + ")");
            tvStopLoss.setText("止损 (≥" + format.format(chajia + num) + ")");
            tvProfit.setText("止盈 (≤" + format.format(chajia - num) + ")");
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both quote labels are parsed before the button is identified, so every ± click needs
            // numeric quote text.
            String buy = tvTvBuyPrice.getText().toString().trim();
            String sell = tvSellPrice.getText().toString().trim();
            double bidPrice = Double.parseDouble(buy);
            double sellPrice = Double.parseDouble(sell);
            DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
            // f is the symbol's price step, the amount one press of the price ± buttons adds or
            // removes.
            double f = TradeUtil.getFormatPoint(mSymbol);
            // The four stop and profit buttons go to getDefaultPrice, where 0 means step down and
            // 1 means step up.
            if (v == ivSubLoss) {
                getDefaultPrice(etStopLoss, 0);
                etStopLoss.requestFocus();
            } else if (v == ivAddLoss) {
                getDefaultPrice(etStopLoss, 1);
                etStopLoss.requestFocus();
            } else if (v == ivSubProfit) {
                getDefaultPrice(takeProfit, 0);
                takeProfit.requestFocus();
            } else if (v == ivAddProfit) {
                getDefaultPrice(takeProfit, 1);
                takeProfit.requestFocus();
            } else if (v == ivSubPrice) {
                String trim1 = openPrice.getText().toString().trim();
                double astring = Double.parseDouble(buy);
                double bstring = Double.parseDouble(sell);
                SymbolEntity.DataBean localSymbol1 = SymbolManager.instance().getSymbol(mSymbol);
                double num1 = localSymbol1 == null ? 0 : (localSymbol1.StopsLevel * localSymbol1.Point);
                double cha1 = astring - num1;
                // An empty price field is filled with the quote-based default instead of being
                // stepped.
                if (TextUtils.isEmpty(trim1)) {
                    addNum(num1, astring, bstring, mFormat, cha1);
                } else {
                    // One step down from the current value, for example 1800.00 − 0.01 = 1799.99
                    // when f is 0.01. The result is formatted to the symbol's digits before it is
                    // written back.
                    double chaq = Double.parseDouble(trim1) - f;
                    openPrice.setText(mFormat.format(chaq));
                    // Only the stop and profit labels move with the new price. setText above has
                    // already fired the watcher, so colours and the prompt are up to date.
                    toChanStop(num1, chaq, mFormat);
                }
                openPrice.requestFocus();
            } else if (v == ivAddPrice) {
                String trim1 = openPrice.getText().toString().trim();
                double astring = Double.parseDouble(buy);
                double bstring = Double.parseDouble(sell);
                SymbolEntity.DataBean localSymbol1 = SymbolManager.instance().getSymbol(mSymbol);
                double num1 = localSymbol1 == null ? 0 : (localSymbol1.StopsLevel * localSymbol1.Point);
                double cha1 = astring - num1;
                if (TextUtils.isEmpty(trim1)) {
                    addNum(num1, astring, bstring, mFormat, cha1);
                } else {
                    double chaq = Double.parseDouble(trim1) + f;
                    openPrice.setText(mFormat.format(chaq));
                    toChanStop(num1, chaq, mFormat);
                }
                openPrice.requestFocus();
            }
        }
    };

    private void addNum(double num1, double astring, double bstring, DecimalFormat format, double cha1) {
        // Each candidate is formatted and parsed back so it sits on the symbol's precision. Here
        // astring is the ask label value and bstring is the bid label value.
        double bid = Double.parseDouble(format.format(cha1));
        double ask = Double.parseDouble(format.format(bstring + num1));
        double ask1 = Double.parseDouble(format.format(astring + num1));
        double bid1 = Double.parseDouble(format.format(bstring - num1));
        // Example, with ask 1800.50, bid 1800.20 and num 0.30: Command 2 writes 1800.20 (ask −
        // num), 3 writes 1800.50 (bid + num), 4 writes 1800.80 (ask + num) and 5 writes 1799.90
        // (bid − num). The stop and profit hints then sit num away from that value.
        if (changData.Command == 2) {
            openPrice.setText("" + format.format(bid));
            tvStopLoss.setText("止损 (≤" + format.format(bid - num1) + ")");
            tvProfit.setText("止盈 (≥" + format.format(bid + num1) + ")");
        }
        if (changData.Command == 3) {
            openPrice.setText("" + format.format(ask));
            tvStopLoss.setText("止损 (≥" + format.format(ask + num1) + ")");
            tvProfit.setText("止盈 (≤" + format.format(ask - num1) + ")");
        }
        if (changData.Command == 4) {
            openPrice.setText("" + format.format(ask1));
            tvStopLoss.setText("止损 (≤" + format.format(ask1 - num1) + ")");
            tvProfit.setText("止盈 (≥" + format.format(ask1 + num1) + ")");
        }
        if (changData.Command == 5) {
            openPrice.setText("" + format.format(bid1));
            tvStopLoss.setText("止损 (≥" + format.format(bid1 + num1) + ")");
            tvProfit.setText("止盈 (≤" + format.format(bid1 - num1) + ")");
        }
    }

    /**
     * 盈亏通用版本
     *
     * @param num
     */
    public void fillValue(EditText editText, double chaq, double num) {
        String text = editText.getText().toString().trim();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        if (TextUtils.isEmpty(text)) {
            editText.setText(mFormat.format(num));
        }

    }

    /**
     * Relabels only the stop and profit hints around the new price chaq, with the same directions
     * as fillData; the field contents are not touched.
     */
    private void toChanStop(double num1, double chaq, DecimalFormat format) {
        if (changData.Command == 2) {
            tvStopLoss.setText("止损 (≤" + format.format(chaq - num1) + ")");
            tvProfit.setText("止盈 (≥" + format.format(chaq + num1) + ")");
        }
        if (changData.Command == 3) {
            tvStopLoss.setText("止损 (≥" + format.format(chaq + num1) + ")");
            tvProfit.setText("止盈 (≤" + format.format(chaq - num1) + ")");
        }
        if (changData.Command == 4) {
            tvStopLoss.setText("止损 (≤" + format.format(chaq - num1) + ")");
            tvProfit.setText("止盈 (≥" + format.format(chaq + num1) + ")");
        }
        if (changData.Command == 5) {
            tvStopLoss.setText("止损 (≥" + format.format(chaq + num1) + ")");
            tvProfit.setText("止盈 (≤" + format.format(chaq - num1) + ")");
        }
    }

    /**
     * 点差版本
     *
     * @param num
     */
    public void AddValue(EditText editText, int num, int dChajia) {
        // Point-mode step: an empty field receives dChajia, which callers pass as StopsLevel, and
        // otherwise num is added to the integer in the field.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.setText("" + dChajia);
        } else {
            // Integer.parseInt throws if the field holds a decimal, which the integer-only input
            // type set for point mode keeps out.
            editText.setText("" + (Integer.parseInt(text) + num));

        }
        // Keeps the cursor after the last character once the text is replaced.
        editText.setSelection(editText.getText().toString().trim().length());
    }

    /**
     * 价格版本
     *
     * @param num
     */
    public void AddValue(EditText editText, double num, double dChajia) {
        // Price-mode step: an empty field receives dChajia, and otherwise num is added. Both
        // results are formatted with the symbol's DecimalFormat.
        String text = editText.getText().toString().trim();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        if (TextUtils.isEmpty(text)) {
            editText.setText(mFormat.format(dChajia));
        } else {
            editText.setText(mFormat.format(Double.parseDouble(text) + num));

        }
        editText.setSelection(editText.getText().toString().trim().length());
    }

    /**
     * 点差版本
     *
     * @param num
     */
    public void SubValue(EditText editText, int num, int dChajia) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.setText("" + dChajia);
        } else {
            // Point values are floored at 0, so stepping down from 0 leaves 0.
            editText.setText("" + Math.max((Integer.parseInt(text) - num), 0));
        }
        editText.setSelection(editText.getText().toString().trim().length());
    }

    /**
     * 价格版本
     *
     * @param num
     */
    public void SubValue(EditText editText, double num, double dChajia) {
        String text = editText.getText().toString().trim();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        if (TextUtils.isEmpty(text)) {
            editText.setText(mFormat.format(dChajia));
        } else {
            // Price values have no floor; a step below zero is written as a negative price, which
            // changePendingOrder later refuses.
            editText.setText(mFormat.format(Double.parseDouble(text) - num));
        }
        editText.setSelection(editText.getText().toString().trim().length());
    }

    /**
     * Binds the current quote and the chart once when the screen loads; later refreshes arrive
     * through onPriceChanged.
     */
    @Override
    protected void loadData() {
        //加载初始K线，用缓存中的所有报价
        bindViewData();
        bindProfitView();
    }

    /**
     * Runs on the main thread for each socket event. msgType 0 refreshes the quotes, while 4 and 1
     * settle a pending edit or delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChanged(SocketReceiveEvent event) {
        int msgType = JsonUtil.getMsgType(event.msg);
        if (msgType == 0) {
            // Each quote message rebuilds the whole chart and re-runs toCanChange through
            // bindViewData, so the bound hints follow the market.
            bindViewData();
            bindProfitView();
        }
        // A refused edit or delete ends the wait here; an accepted one is confirmed by the type-1
        // change that follows.
        if (msgType == 4) {
            // When the result is 0, the flags stay set here, so the progress dialog and the
            // timeout remain active until the type-1 message arrives.
            if ((!isSending && !isMoveing) || JsonUtil.getMsgResult(event.msg) == 0) {
                return;
            }
            if (isSending || isMoveing) {
                Prodialog.dismiss();
                ivChangeHang.setEnabled(true);
                handler.removeCallbacks(runnableTimeOut);
                // The reply is parsed into TransResultEntity, and its Data is handed to Constants,
                // whose getResult supplies the text for the toast, the log and the failure report.
                TransResultEntity resultEntity = JsonUtil.fromJson(event.msg, TransResultEntity.class);
                if (resultEntity.Result == 0) {
                    // 请求成功
                } else {
                    Constants constants = new Constants(resultEntity.Data);
                    ToastUtils.showLongToast(EditPendingOrderActivity.this, constants.getResult());
                    HsLogUtil.write(TAG, "修改挂单信息失败," + "原因：" + constants.getResult());
                    // The report goes to the edit event or the delete event depending on which
                    // flag is set; the edit is checked first.
                    if (isSending) {
                        BuryingPointUtil.sendSocketLogs(false, startDate, orderJson,
                                PointUrlManger.PointEvent.PEND_ODER_EDIT.functionName,
                                PointUrlManger.PointEvent.PEND_ODER_EDIT.functionDes,
                                constants.getResult());
                    } else if (isMoveing) {
                        BuryingPointUtil.sendSocketLogs(false, removeStartDate, removeJson,
                                PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                                PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes,
                                constants.getResult());
                    }
                }
                // Clearing both flags makes later replies for this request ignored and allows a
                // new request.
                isSending = false;
                isMoveing = false;
            }
        }
        if (msgType == 1) {
            if (!isSending && !isMoveing) {
                return;
            }
            // Only the first entry of Data is examined, so the message must carry at least one
            // item.
            TradeInfoEntity rep = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            TradeInfoEntity.DataBean info = rep.Data.get(0);
            if (isSending) {
                // An edit counts as done only when the reply names this order, has Operation 2 and
                // is not flagged IsOldTrade; any other type-1 message leaves the wait running.
                if (info.OrderId.equals(changData.OrderId)
                        && info.Operation == 2
                        && !info.IsOldTrade) {//过滤旧单
                    HsLogUtil.write(TAG, "修改挂单信息成功, " + "订单信息：" + info.toString());
                    // The updated order is passed to RxHttpManager as JSON before the success
                    // report is sent.
                    RxHttpManager.sendAddPendOrder(JsonUtil.toJson(info));
                    BuryingPointUtil.sendSocketLogs(false, startDate, orderJson,
                            PointUrlManger.PointEvent.PEND_ODER_EDIT.functionName,
                            PointUrlManger.PointEvent.PEND_ODER_EDIT.functionDes, null);
                    isSending = false;
                    Prodialog.dismiss();
                    ivChangeHang.setEnabled(true);
                    handler.removeCallbacks(runnableTimeOut);
                    // The success screen receives the whole reply under "info" and type 1, and
                    // this screen then closes.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", rep);
                    bundle.putInt("type", 1);
                    ActivityUtil.startActivity(this, EditSuccessfullyActivity.class, bundle);
                    finish();
                }
            }
            if (isMoveing) {
                // A delete counts as done only for this order with Operation 1 and IsOldTrade
                // false.
                if (info.OrderId.equals(changData.OrderId)
                        && info.Operation == 1
                        && !info.IsOldTrade) {
                    HsLogUtil.write(TAG, "删除挂单信息成功, " + "订单信息：" + info.toString());
                    RxHttpManager.sendDelPendOrder(info.OrderId);
                    BuryingPointUtil.sendSocketLogs(false, removeStartDate, removeJson,
                            PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                            PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes, null);
                    isMoveing = false;
                    Prodialog.dismiss();
                    handler.removeCallbacks(runnableTimeOut);
                    // A delete closes the screen without a success page. ivChangeHang is not
                    // touched on this path because the screen is finishing.
                    finish();
                }
            }
        }
    }

    private boolean changeResult;
    private double stopLoss;
    private double stopProfit;


    /**
     * 绑定报价数据，实时更新
     */
    public void bindViewData() {
        // getCurrentPrice runs immediately on the calling thread when just is built; subscribeOn
        // only moves the emission. RxJava 2 rejects null in just, so a quote for the symbol must
        // already be cached.
        Observable.just(getCurrentPrice())
                .map(new Function<QuoteEntity.DataBean, QuoteEntity.DataBean>() {
                    @Override
                    public QuoteEntity.DataBean apply(QuoteEntity.DataBean dataBean) throws Exception {
                        return dataBean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuoteEntity.DataBean>() {
                    @Override
                    public void accept(QuoteEntity.DataBean dataBean) throws Exception {
                        DecimalFormat mFormat = TradeUtil.getDecimalFormat(changData.Symbol);
                        double sell = dataBean.Bid;
                        // The bid goes to tvSellPrice and the ask to tvTvBuyPrice, each formatted
                        // to the symbol's digits and wrapped in a price span.
                        tvSellPrice.setText(SpanUtil.getPriceSpan(mFormat.format(sell)));
                        double buy = dataBean.Ask;
                        tvTvBuyPrice.setText(SpanUtil.getPriceSpan(mFormat.format(buy)));
                    }
                });
        // This runs before the posted label update, but toCanChange reads the quote from
        // SymbolManager rather than from the labels, so it is not affected by the delay.
        toCanChange();
    }

    /**
     * 监听输入框输入的值验证是否可以修改
     */
    private void toCanChange() {
        // Validates the three fields against the live quote and the open price. Flags a (price), b
        // (stop) and c (profit) start true and are cleared on a breach, then set colours and at
        // most one prompt.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        String trim = openPrice.getText().toString().trim();
        String s = etStopLoss.getText().toString().trim();
        String s1 = takeProfit.getText().toString().trim();
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        double num = localSymbol == null ? 0 : (localSymbol.StopsLevel * localSymbol.Point);
        boolean a = true;
        boolean b = true;
        boolean c = true;
        // The formatted ask − num, or 0 without a quote. For example, an ask of 1800.50 with num
        // 0.30 gives 1800.20, the highest open price Command 2 accepts.
        double quoteNum = Double.parseDouble(mFormat.format(quote != null ? (quote.Ask - num) : 0));
        // With an empty price, the method returns early and leaves colours, hints and the prompt
        // as they were.
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        double chajia = Double.parseDouble(trim);
        // Command 2 rules: the price must be ≤ ask − num, the stop ≤ price − num and the profit ≥
        // price + num. An empty stop or profit is accepted.
        if (changData.Command == 2) {
            tvPrice.setText("买入限价 (≤" + mFormat.format(quoteNum) + ")");
            tvStopLoss.setText("止损 (≤" + mFormat.format(chajia - num) + ")");
            tvProfit.setText("止盈 (≥" + mFormat.format(chajia + num) + ")");
            if (TextUtils.isEmpty(trim)) {
                tvPrompt.setVisibility(View.GONE);
                toBlack();
                tvStopLoss.setTextColor(getResources().getColor(R.color.black));
                tvProfit.setTextColor(getResources().getColor(R.color.black));
                return;
            }
            // Both bounds are rounded to the symbol's digits, so equality at the edge passes; for
            // example, with a price of 1795.00 and num 0.30, a stop of 1794.70 is valid.
            double lossNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) - num));
            double profitNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) + num));
            if (!TextUtils.isEmpty(trim) && Double.parseDouble(trim) > quoteNum) {
                a = false;
            }
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            if (!TextUtils.isEmpty(s) && Double.parseDouble(s) > lossNum) {
                b = false;
            } else if (!TextUtils.isEmpty(s)) {
                int i = Double.parseDouble(s) < lossNum ? -1 :
                        (Double.parseDouble(s) == lossNum ? 0 : 1);
            }
            if (!TextUtils.isEmpty(s1) && Double.parseDouble(s1) < profitNum) {
                c = false;
            } else if (!TextUtils.isEmpty(s1)) {
                int i = Double.parseDouble(s1) > profitNum ? 1 : (Double.parseDouble(s1) == profitNum ? 0 : -1);
            }
        }
        // Command 3 rules: the price must be ≥ bid + num. quote is dereferenced here, as in
        // commands 4 and 5, so it must not be null.
        if (changData.Command == 3) {
            if (TextUtils.isEmpty(trim)) {
                tvPrompt.setVisibility(View.GONE);
                toBlack();
                tvStopLoss.setTextColor(getResources().getColor(R.color.black));
                tvProfit.setTextColor(getResources().getColor(R.color.black));
                return;
            }
            double lossNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) - num));
            double profitNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) + num));
            tvPrice.setText("卖出限价 (≥" + mFormat.format(quote.Bid + num) + ")");
            tvStopLoss.setText("止损 (≥" + mFormat.format(chajia + num) + ")");
            tvProfit.setText("止盈 (≤" + mFormat.format(chajia - num) + ")");
            if (!TextUtils.isEmpty(trim)
                    && Double.parseDouble(trim) < Double.parseDouble(mFormat.format(quote.Bid + num))) {
                a = false;
            }
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            // For this sell side the stop must be at least profitNum (price + num) and the take
            // profit at most lossNum (price − num).
            if (!TextUtils.isEmpty(s) && Double.parseDouble(s) < profitNum) {
                b = false;
            }
            if (!TextUtils.isEmpty(s1) && Double.parseDouble(s1) > lossNum) {
                c = false;
            }
        }
        // Command 4 rules: the price must be ≥ ask + num, the stop ≤ price − num and the profit ≥
        // price + num.
        if (changData.Command == 4) {
            if (TextUtils.isEmpty(trim)) {
                tvPrompt.setVisibility(View.GONE);
                toBlack();
                tvStopLoss.setTextColor(getResources().getColor(R.color.black));
                tvProfit.setTextColor(getResources().getColor(R.color.black));
                return;
            }
            double lossNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) - num));
            double profitNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) + num));
            tvPrice.setText("买入止损 (≥" + mFormat.format(quote.Ask + num) + ")");
            tvStopLoss.setText("止损 (≤" + mFormat.format(chajia - num) + ")");
            tvProfit.setText("止盈 (≥" + mFormat.format(chajia + num) + ")");
            if (!TextUtils.isEmpty(trim)
                    && Double.parseDouble(trim) < Double.parseDouble(mFormat.format(quote.Ask + num))) {
                a = false;
            }
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            if (!TextUtils.isEmpty(s) && Double.parseDouble(s) > lossNum) {
                b = false;
            }
            if (!TextUtils.isEmpty(s1) && Double.parseDouble(s1) < profitNum) {
                c = false;
            }
        }
        // Command 5 rules: the price must be ≤ bid − num, the stop ≥ price + num and the profit ≤
        // price − num.
        if (changData.Command == 5) {
            if (TextUtils.isEmpty(trim)) {
                tvPrompt.setVisibility(View.GONE);
                toBlack();
                tvStopLoss.setTextColor(getResources().getColor(R.color.black));
                tvProfit.setTextColor(getResources().getColor(R.color.black));
                return;
            }
            double lossNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) - num));
            double profitNum = Double.parseDouble(mFormat.format(Double.parseDouble(trim) + num));
            tvPrice.setText("卖出止损 (≤" + mFormat.format(quote.Bid - num) + ")");
            tvStopLoss.setText("止损 (≥" + mFormat.format(chajia + num) + ")");
            tvProfit.setText("止盈 (≤" + mFormat.format(chajia - num) + ")");
            if (!TextUtils.isEmpty(trim)
                    && Double.parseDouble(trim) > Double.parseDouble(mFormat.format(quote.Bid - num))) {
                a = false;
            }
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            if (!TextUtils.isEmpty(s) && Double.parseDouble(s) < profitNum) {
                b = false;
            }
            if (!TextUtils.isEmpty(s1) && Double.parseDouble(s1) > lossNum) {
                c = false;
            }
        }
        // In point mode, the stop and profit checks above are replaced: each entry is a whole
        // number of points that must be at least StopsLevel. For example, with StopsLevel 30, "25"
        // is red and "30" passes.
        if(rbtSpread.isChecked()){
            tvStopLoss.setText("止损 (≥" + localSymbol.StopsLevel + ")");
            tvProfit.setText("止盈 (≥" + localSymbol.StopsLevel + ")");
            b = TextUtils.isEmpty(s) ? true : (Integer.parseInt(s) < localSymbol.StopsLevel ? false : true);
            c =  TextUtils.isEmpty(s1) ? true :  (Integer.parseInt(s1) < localSymbol.StopsLevel ? false : true);
        }else if(TextUtils.isEmpty(trim)){
            clearLossProfit();
        }
        // Each invalid part turns its label and its field red together, and valid parts go back to
        // black.
        int colorRed = getResources().getColor(R.color.red);
        int colorBlack = getResources().getColor(R.color.black);
        toRed(a == false ? colorRed : colorBlack);
        toChangeLossRed(b == false ? colorRed : colorBlack);
        toChangeProfitRed(c == false ? colorRed : colorBlack);
        // The prompt is hidden first, then shows only the first failure in the order price, stop
        // loss, take profit.
        tvPrompt.setVisibility(View.GONE);
        if (a == false) {
            tvPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText("您输入的价格不合理，请重新输入！");
            return;
        }
        if (b == false) {
            tvPrompt.setVisibility(View.VISIBLE);
            if(rbtSpread.isChecked()){
                tvPrompt.setText("您输入的止损点数不合理，请重新输入！");
            }else{
                tvPrompt.setText("您输入的止损价格不合理，请重新输入！");
            }
            return;
        }
        if (c == false) {
            tvPrompt.setVisibility(View.VISIBLE);
            if(rbtSpread.isChecked()){
                tvPrompt.setText("您输入的止盈点数不合理，请重新输入！");
            }else {
                tvPrompt.setText("您输入的止盈价格不合理，请重新输入！");
            }
        }
    }

    /**
     * The colour helpers each paint a label and its field together, so a hint and its value always
     * share a colour.
     */
    private void toChangeProfitRed(int color) {
        tvProfit.setTextColor(color);
        takeProfit.setTextColor(color);
    }

    private void toChangeLossRed(int color) {
        tvStopLoss.setTextColor(color);
        etStopLoss.setTextColor(color);
    }

    private void toBlack() {
        tvPrice.setTextColor(getResources().getColor(R.color.black));
        openPrice.setTextColor(getResources().getColor(R.color.black));
    }

    private void toRed(int color) {
        tvPrice.setTextColor(color);
        openPrice.setTextColor(color);
    }

    /**
     * Returns null when SymbolManager has no quote cached for the symbol; bindViewData needs a
     * non-null value.
     */
    public QuoteEntity.DataBean getCurrentPrice() {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(changData.Symbol);
        return quote;
    }

    /**
     * 绑定伸缩弹框数据
     */
    public void bindProfitView() {
        // Builds two series for ProfitView, the ask (red) and the bid (green), from the cached
        // ticks; both series are rebuilt on every call.
        ArrayList<KLineObj<ProfitObj>> data = new ArrayList<>();
        KLineObj<ProfitObj> kLineObj1 = new KLineObj<>();
        kLineObj1.setLineColor(getResources().getColor(R.color.red));
        kLineObj1.setTitle("买入");
        List<ProfitObj> data1 = new ArrayList<>();
        kLineObj1.setLineData(data1);
        data.add(kLineObj1);
        KLineObj<ProfitObj> kLineObj2 = new KLineObj<>();
        kLineObj2.setLineColor(getResources().getColor(R.color.green));
        kLineObj2.setTitle("卖出");
        List<ProfitObj> data2 = new ArrayList<>();
        kLineObj2.setLineData(data2);
        data.add(kLineObj2);

        List<QuoteEntity.DataBean> list = cacheManager.getList(mSymbol);
        // When no ticks are cached yet, the cache is opened with the current quote so the chart
        // gets at least that point.
        if (list == null || list.isEmpty()) {
            QuoteEntity.DataBean current = SymbolManager.instance().getQuote(mSymbol);
            cacheManager.open(mSymbol, current);
            list = cacheManager.getList(mSymbol);
        }
        // Each tick adds one point to both series under the same TickTime.
        for (int i = 0; i < list.size(); i++) {
            QuoteEntity.DataBean item = list.get(i);
            String time = item.TickTime;
            data1.add(new ProfitObj(time, item.Ask));
            data2.add(new ProfitObj(time, item.Bid));
        }
        profitview.setLineData(data);

    }

    /**
     * Both buttons do nothing when TradeUtil.canTimeGoTrade(this) returns false; the check is made
     * again on every click.
     */
    @OnClick({R.id.iv_move_hang, R.id.iv_change_hang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_move_hang://删除
                if (TradeUtil.canTimeGoTrade(this)) {
                    showDelDialog(changData);
                }
                break;
            case R.id.iv_change_hang://修改挂单
                if (TradeUtil.canTimeGoTrade(this)) {
                    changePendingOrder();
                }
                break;
        }
    }

    /**
     * 修改挂单
     */
    public void changePendingOrder() {
        // Validates the fields against the quote labels, converts the stop and profit entries to
        // prices, then sends the edit request. Any failed check shows a toast and returns before
        // anything is sent.
        HangRequestEntity hangRequestEntity = new HangRequestEntity();
        Gson gson = new Gson();
        hangRequestEntity.Data.OrderId = changData.OrderId;
        // The label text is parsed without trimming, so the labels must hold plain numeric text.
        String buy = tvTvBuyPrice.getText().toString();
        double buyPrice = Double.parseDouble(buy);
        String sell = tvSellPrice.getText().toString();
        double sellPrice = Double.parseDouble(sell);
        String trim = openPrice.getText().toString().trim();
        String s = etStopLoss.getText().toString().trim();
        String s1 = takeProfit.getText().toString().trim();
        // Zero in the original order means not set and becomes an empty string. Other values use
        // the symbol's format, as when the fields were filled. Sending is refused only when all
        // three fields equal these strings exactly; the comparison is on text, not on numeric value.
        DecimalFormat pastFormat = TradeUtil.getDecimalFormat(mSymbol);
        String past = changData.OpenPrice == 0 ? "" : pastFormat.format(changData.OpenPrice);
        String past1 = changData.StopLoss == 0 ? "" : pastFormat.format(changData.StopLoss);
        String past2 = changData.TakeProfit == 0 ? "" : pastFormat.format(changData.TakeProfit);
        if (s.equals(past1) && s1.equals(past2) && trim.equals(past)) {
            msLabel = "请修改不同的止盈止损价或挂单价格";
            showToast("请修改不同的止盈止损价或挂单价格");
            return;
        }
        double price = 0;
        // The empty-price check comes after the no-change check, so an order whose original price
        // formats to "" and which has no edits gets the no-change message.
        if (TextUtils.isEmpty(trim)) {
            msLabel = "请输入挂单价格";
            ToastUtils.showShortToast(EditPendingOrderActivity.this, "请输入挂单价格");
            return;
        } else {
            price = Double.parseDouble(trim);
        }
        // An empty field is stored as 0 in the stopLoss and stopProfit fields.
        if (!TextUtils.isEmpty(s)) {
            stopLoss = Double.parseDouble(s);
        } else {
            stopLoss = 0;
        }
        if (!TextUtils.isEmpty(s1)) {
            stopProfit = Double.parseDouble(s1);
        } else {
            stopProfit = 0;
        }
        // Only a negative value fails here; a price of 0 passes on to the range checks.
        if (Double.parseDouble(trim) < 0) {
            msLabel = "价格不能小于 ";
            ToastUtils.showShortToast(EditPendingOrderActivity.this, "价格不能小于 0");
            return;
        }
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        double num = localSymbol == null ? 0 : (localSymbol.StopsLevel * localSymbol.Point);


        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        // The same bounds as toCanChange, but taken from the quote labels. For example, with
        // Command 2, an ask of 1800.50 and num 0.30, the price must be ≤1800.20.
        if (changData.Command == 2) {
            if (price <= Double.parseDouble(mFormat.format(buyPrice - num))) {

            } else {
                msLabel = "挂单价格不合理";
                ToastUtils.showShortToast(EditPendingOrderActivity.this, "挂单价格不合理");
                return;
            }
            hangRequestEntity.Data.Price = price;
        } else if (changData.Command == 3) {
            if (price >= Double.parseDouble(mFormat.format(sellPrice + num))) {

            } else {
                msLabel = "挂单价格不合理";
                ToastUtils.showShortToast(EditPendingOrderActivity.this, "挂单价格不合理");
                return;
            }
            hangRequestEntity.Data.Price = price;
        } else if (changData.Command == 4) {
            if (price >= Double.parseDouble(mFormat.format(buyPrice + num))) {

            } else {
                msLabel = "挂单价格不合理";
                ToastUtils.showShortToast(EditPendingOrderActivity.this, "挂单价格不合理");
                return;
            }
            hangRequestEntity.Data.Price = price;
        } else if (changData.Command == 5) {
            if (price <= Double.parseDouble(mFormat.format(sellPrice - num))) {

            } else {
                msLabel = "挂单价格不合理";
                ToastUtils.showShortToast(EditPendingOrderActivity.this, "挂单价格不合理");
                return;
            }
            hangRequestEntity.Data.Price = price;
        }
        /**
         * 判断是否填写了止损价
         */

        if (rbtSpread.isChecked()) {
            // Point mode: the typed whole number of points is turned into a stop price.
            String stopSell = etStopLoss.getText().toString();
            if (!TradeUtil.isNull(stopSell)) {
                int stopsLevel = Integer.parseInt(stopSell);
                // Fewer points than StopsLevel are refused; localSymbol is dereferenced, so the
                // symbol must be cached.
                if (stopsLevel < localSymbol.StopsLevel) {
                    msLabel = "止损点数不合理";
                    ToastUtils.showShortToast(EditPendingOrderActivity.this, "止损点数不合理");
                    return;
                }
                double sendStopsPrice = 0;
                // Commands 2 and 4 place the stop below the price and 3 and 5 place it above. For
                // example, a price of 1790.00, 50 points and Point 0.01 give 1789.50 for Command 2
                // and 1790.50 for Command 3.
                if (currentType == 2) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (price - stopsLevel * localSymbol.Point));
                }
                if (currentType == 4) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (price - stopsLevel * localSymbol.Point));
                }
                if (currentType == 3) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (stopsLevel * localSymbol.Point + price));
                }
                if (currentType == 5) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (stopsLevel * localSymbol.Point + price));
                }

                hangRequestEntity.Data.StopLoss = mFormat.format(sendStopsPrice);
            }
        } else {
            // Price mode: the typed stop must lie at least num away from the new price in the
            // order's loss direction.
            String stopSell = etStopLoss.getText().toString();
            if (!TradeUtil.isNull(stopSell)) {
                double stopDouble = Double.parseDouble(stopSell);
                if (currentType == 2) {
                    if (stopDouble <= Double.parseDouble(mFormat.format(price - num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止损价不合理");
                        return;
                    }
                }
                if (currentType == 4) {
                    if (stopDouble <= Double.parseDouble(mFormat.format(price - num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止损价不合理");
                        return;
                    }
                }
                if (currentType == 3) {
                    if (stopDouble >= Double.parseDouble(mFormat.format(price + num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止损价不合理");
                        return;
                    }
                }
                if (currentType == 5) {
                    if (stopDouble >= Double.parseDouble(mFormat.format(price + num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止损价不合理");
                        return;
                    }
                }
                // An empty stop field skips this block entirely, so Data.StopLoss is not assigned
                // here.
                hangRequestEntity.Data.StopLoss = mFormat.format(stopDouble);
            }
        }

        /**
         * 判断是否填写了止盈价
         */
        if (rbtSpread.isChecked()) {
            // Point mode for the take profit, with the directions reversed from the stop: 2 and 4
            // add the points and 3 and 5 subtract them.
            String stopSell = takeProfit.getText().toString();
            if (!TradeUtil.isNull(stopSell)) {
                int stopsLevel = Integer.parseInt(stopSell);
                if (stopsLevel < localSymbol.StopsLevel) {
                    ToastUtils.showShortToast(EditPendingOrderActivity.this, "止盈点数不合理");
                    return;
                }
                double sendStopsPrice = 0;
                // For example, a price of 1790.00, 50 points and Point 0.01 give 1790.50 for
                // Command 2 and 1789.50 for Command 3.
                if (currentType == 2) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (stopsLevel * localSymbol.Point + price));
                }
                if (currentType == 4) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (stopsLevel * localSymbol.Point + price));
                }
                if (currentType == 3) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (price - stopsLevel * localSymbol.Point));
                }
                if (currentType == 5) {
                    sendStopsPrice = OrderUtil.formatNum(mFormat, (price - stopsLevel * localSymbol.Point));
                }
                hangRequestEntity.Data.TakeProfit = mFormat.format(sendStopsPrice);
            }
        } else {
            // Price mode: the take profit must be at least num beyond the new price in the profit
            // direction.
            String stopSell = takeProfit.getText().toString();
            if (!TradeUtil.isNull(stopSell)) {
                double stopDouble = Double.parseDouble(stopSell);
                if (currentType == 2) {
                    if (stopDouble >= Double.parseDouble(mFormat.format(price + num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止盈价不合理");
                        return;
                    }
                }
                if (currentType == 4) {
                    if (stopDouble >= Double.parseDouble(mFormat.format(price + num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止盈价不合理");
                        return;
                    }
                }
                if (currentType == 3) {
                    if (stopDouble <= Double.parseDouble(mFormat.format(price - num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止盈价不合理");
                        return;
                    }
                }
                if (currentType == 5) {
                    if (stopDouble <= Double.parseDouble(mFormat.format(price - num))) {

                    } else {
                        ToastUtils.showShortToast(EditPendingOrderActivity.this, "止盈价不合理");
                        return;
                    }
                }
                // This value is sent as Double.toString of the parsed number rather than through
                // mFormat, so 1800.50 goes out as "1800.5".
                hangRequestEntity.Data.TakeProfit = stopDouble + "";
            }
        }


        // The expiration is sent exactly as received; the label set in initViews is not read back.
        hangRequestEntity.Data.Expiration = changData.Expiration;

        String json = gson.toJson(hangRequestEntity);

        HsLogUtil.write(TAG, "发送修改挂单请求..." + json);
        // The send time and connection state are captured just before sending so that the reports
        // reflect this attempt.
        startDate = new Date();
        isSocketConnected = SocketHelper.isConnected;
        isNetWorkConnected = SysUtil.isNetConnected();
        orderJson = json;
        // The request goes out on the TRADE channel; the result comes back asynchronously through
        // onPriceChanged.
        SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
        isSending = true;
        Prodialog.setMessage("正在修改，请稍后...");
        Prodialog.show();
        // The edit button stays disabled until a reply or the timeout re-enables it, which blocks
        // a second edit while one is pending.
        ivChangeHang.setEnabled(false);
        // After 15 seconds without a matching reply, runnableTimeOut ends the wait.
        handler.postDelayed(runnableTimeOut, 15 * 1000);
    }


    /**
     * 删除弹框
     *
     * @param hangData
     */
    private void showDelDialog(final TradeInfoEntity.DataBean hangData) {
        // Shows a confirmation dialog with the order's id, symbol, trade name, volume and price.
        // Only the confirm button sends anything.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_hang, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_order_detail);
        // Volume is again divided by 100 for display, and the price is formatted with the symbol's
        // digits.
        float rea = hangData.Volume / 100.0F;
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(hangData.Symbol);
        tvDetail.setText("删除：#" + hangData.OrderId + "  "
                + SymbolUtil.symbolDisName(hangData.Symbol)
                + "  " + SymbolUtil.tradeDisName(hangData.Command) + " " + rea + " at " + mFormat.format(hangData.OpenPrice));
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                CloseRequestEntity closeRequestEntity = new CloseRequestEntity();
                // The request carries TransactionType 77 and the order id; onPriceChanged treats a
                // type-1 reply with Operation 1 for this id as success.
                closeRequestEntity.Data.TransactionType = 77;
                closeRequestEntity.Data.OrderId = hangData.OrderId;
                String json = gson.toJson(closeRequestEntity);
                SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
                dialog.dismiss();
                removeJson = json;
                removeStartDate = new Date();
                // The flag is set after sending so that onPriceChanged resolves the reply as a
                // delete.
                isMoveing = true;
                Prodialog.setMessage("正在删除，请稍后...");
                Prodialog.show();
                // A delete waits 8 seconds before runnableTimeOut fires, against 15 for an edit;
                // both use the same Runnable, so either removeCallbacks cancels it.
                handler.postDelayed(runnableTimeOut, 8 * 1000);
            }
        });
    }

    /**
     * Ends whichever request is pending. It hides the dialogs, re-enables the edit button, reports
     * the timeout to the edit or delete event and clears both flags, so a late reply is ignored.
     */
    private Runnable runnableTimeOut = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
            Prodialog.dismiss();
            HsLogUtil.write(TAG, "修改挂单超时!");
            showToast("操作超时");
            ivChangeHang.setEnabled(true);
            // The timeout report attaches the connection snapshot as "1" or "0" strings.
            if (isSending) {
                BuryingPointUtil.sendSocketTimoutLogs(false, startDate, orderJson,
                        PointUrlManger.PointEvent.PEND_ODER_EDIT.functionName,
                        PointUrlManger.PointEvent.PEND_ODER_EDIT.functionDes, "修改挂单超时",
                        isSocketConnected ? "1" : "0",
                        isNetWorkConnected ? "1" : "0");
            } else if (isMoveing) {
                BuryingPointUtil.sendSocketTimoutLogs(false, removeStartDate, removeJson,
                        PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                        PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes, "删除挂单超时",
                        isSocketConnected ? "1" : "0",
                        isNetWorkConnected ? "1" : "0");
            }
            isSending = false;
            isMoveing = false;
        }
    };

    private TradeHistoryEntity.DataBean toHistory(TradeInfoEntity.DataBean dataBean) {
        TradeHistoryEntity.DataBean bean = new TradeHistoryEntity.DataBean();
        bean.OrderId = dataBean.OrderId;
        bean.Symbol = dataBean.Symbol;
        bean.Command = dataBean.Command;
        bean.Volume = dataBean.Volume;
        bean.OpenTime = dataBean.OpenTime;
        bean.OpenPrice = dataBean.OpenPrice;
        bean.ClosePrice = dataBean.ClosePrice;
        bean.CloseTime = dataBean.CloseTime;
        bean.StopLoss = dataBean.StopLoss;
        bean.TakeProfit = dataBean.TakeProfit;
        bean.Profit = dataBean.Profit;
        return bean;
    }

    /**
     * 挂单失败
     */
    public void showSureBuy() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changehang_false, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared by all three fields: any text change, typed or set in code, re-runs toCanChange.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            toCanChange();
        }
    };

    /**
     * 获取默认值
     */
    public void getDefaultPrice(EditText editText, int num) {
        // Fills an empty field with a default, or steps its current value up (num 1) or down (any
        // other num). quote and localSymbol are dereferenced without null checks, so both must be
        // cached for mSymbol.
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        SymbolEntity.DataBean localSymbol = SymbolManager.instance().getSymbol(mSymbol);
        String openPrice1 = OrderUtil.getText(openPrice);
        double num1 = localSymbol.StopsLevel * localSymbol.Point;
        double chajia = TradeUtil.getFormatPoint(mSymbol);
        // In point mode, the stop and profit fields step by one point from a default of
        // StopsLevel; the open price always uses the price branch below.
        if (editText != openPrice && rbtSpread.isChecked()) {
            if (num == 1) {
                AddValue(editText, 1, localSymbol.StopsLevel);
            } else {
                SubValue(editText, 1, localSymbol.StopsLevel);
            }
        } else {
            //字符初始值
            if (changData.Command == 2) {
                // Command 2: the price default is ask − num1. For example, an ask of 1800.50 with
                // num1 0.30 gives 1800.20, and each press moves the value by chajia.
                double defaultPrice = OrderUtil.formatNum(mFormat, quote.Ask - num1);
                if (editText == openPrice) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                    // Stepping the open price ends here; the stop and profit defaults below need
                    // an open price to work from.
                    return;
                }
                // Stop and profit defaults are derived from the open price, so an empty price
                // shows a toast and leaves the field unchanged.
                if (TextUtils.isEmpty(openPrice1)) {
                    showToast("价格不能为空");
                    return;
                }
                double openPrice2 = Double.parseDouble(openPrice1);
                // For a buy-side order, the stop default is open − num1 and the profit default is
                // open + num1; for example, 1795.00 gives 1794.70 and 1795.30.
                defaultPrice = OrderUtil.formatNum(mFormat, openPrice2 - num1);
                double openPrice3 = OrderUtil.formatNum(mFormat, openPrice2 + num1);
                if (editText == etStopLoss) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                }
                if (editText == takeProfit) {
                    if (num == 1) {
                        AddValue(editText, chajia, openPrice3);
                    } else {
                        SubValue(editText, chajia, openPrice3);
                    }
                }
            } else if (changData.Command == 3) {
                // Command 3: the price default is bid + num1, and the stop and profit defaults
                // below are open + num1 and open − num1.
                double defaultPrice = OrderUtil.formatNum(mFormat, quote.Bid + num1);
                if (editText == openPrice) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                    return;
                }
                if (TextUtils.isEmpty(openPrice1)) {
                    showToast("价格不能为空");
                    return;
                }
                double openPrice2 = Double.parseDouble(openPrice1);
                defaultPrice = OrderUtil.formatNum(mFormat, openPrice2 + num1);
                double openPrice3 = OrderUtil.formatNum(mFormat, openPrice2 - num1);
                if (editText == etStopLoss) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                }
                if (editText == takeProfit) {
                    if (num == 1) {
                        AddValue(editText, chajia, openPrice3);
                    } else {
                        SubValue(editText, chajia, openPrice3);
                    }
                }
            } else if (changData.Command == 4) {
                // Command 4: the price default is ask + num1, and the stop and profit sit below
                // and above the open price as for Command 2.
                double defaultPrice = OrderUtil.formatNum(mFormat, quote.Ask + num1);
                if (editText == openPrice) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                    return;
                }
                if (TextUtils.isEmpty(openPrice1)) {
                    showToast("价格不能为空");
                    return;
                }
                double openPrice2 = Double.parseDouble(openPrice1);
                defaultPrice = OrderUtil.formatNum(mFormat, openPrice2 - num1);
                double openPrice3 = OrderUtil.formatNum(mFormat, openPrice2 + num1);
                if (editText == etStopLoss) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                }
                if (editText == takeProfit) {
                    if (num == 1) {
                        AddValue(editText, chajia, openPrice3);
                    } else {
                        SubValue(editText, chajia, openPrice3);
                    }
                }
            } else if (changData.Command == 5) {
                // Command 5: the price default is bid − num1, and the stop and profit sit above
                // and below the open price as for Command 3.
                double defaultPrice = OrderUtil.formatNum(mFormat, quote.Bid - num1);
                if (editText == openPrice) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                    return;
                }
                if (TextUtils.isEmpty(openPrice1)) {
                    showToast("价格不能为空");
                    return;
                }
                double openPrice2 = Double.parseDouble(openPrice1);
                defaultPrice = OrderUtil.formatNum(mFormat, openPrice2 + num1);
                double openPrice3 = OrderUtil.formatNum(mFormat, openPrice2 - num1);
                if (editText == etStopLoss) {
                    if (num == 1) {
                        AddValue(editText, chajia, defaultPrice);
                    } else {
                        SubValue(editText, chajia, defaultPrice);
                    }
                }
                if (editText == takeProfit) {
                    if (num == 1) {
                        AddValue(editText, chajia, openPrice3);
                    } else {
                        SubValue(editText, chajia, openPrice3);
                    }
                }
            }
        }


    }
}
