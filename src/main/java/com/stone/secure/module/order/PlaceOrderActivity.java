/*
 * Order-entry screen that hosts either the simple-order or the custom-order fragment for one
 * symbol. The static starters pack symbol, category, buy/sell side and an optional default
 * fragment position into the intent. onCreate first rejects users with neither a real nor a demo
 * login and unknown symbols, setting isFinish so initViews skips setup; initArgument then resolves
 * the symbol against the tradable list, initViews picks the fragment and loadData fetches contract
 * settings for an expiry tip. Fragments use the OnOrderActionInterface methods to store and fetch
 * per-index view data and to show or hide the shared error prompt, and the symbol dialog
 * broadcasts a SymbolSelectedEvent when the symbol changes.
 */
package com.stone.secure.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.OnOrderActionInterface;
import com.stone.secure.bean.ContractSettings;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SymbolSelectedEvent;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.order.orderdata.CustomOrderParentViewData;
import com.stone.secure.module.order.orderdata.CustomOrderViewData;
import com.stone.secure.module.order.orderdata.IViewData;
import com.stone.secure.module.order.orderdata.PendOrderParentViewData;
import com.stone.secure.module.order.orderdata.PricePendViewData;
import com.stone.secure.module.order.orderdata.SimpleOrderViewData;
import com.stone.secure.module.order.orderdata.TimerPendViewData;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.tools.helper.UtilHepler;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaceOrderActivity extends BaseActivity implements OnOrderActionInterface {

    /**
     * Intent key for the trade side: true is BUY_TYPE, false is SHELL_TYPE, and a missing extra is
     * read as a buy.
     */
    public static final String TRADE_TYPE = "tradeType";
    public static final boolean BUY_TYPE = true;
    public static final boolean SHELL_TYPE = false;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_Symbol)
    TextView tvCurrentSymbol;

    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_vaildPrompt)
    TextView tvVaildPrompt;

    @BindView(R.id.tv_simple)
    TextView tvSimple;
    @BindView(R.id.tv_custom)
    TextView tvCustom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Per-page view state kept by the activity, indexed 0 to 5 by getViewData and resetViewData;
     * each stays null until a fragment stores it.
     */
    private SimpleOrderViewData mSimpleOrderViewData;
    private CustomOrderViewData mCustomOrderViewData;
    private PendOrderParentViewData mPendOrderParentViewData;
    private PricePendViewData mPricePendViewData;
    private TimerPendViewData mTimerPendViewData;
    private CustomOrderParentViewData mCustomOrderParentViewData;


    private List<String> mSymbolList;
    /**
     * Initial value only; initArgument always overwrites it from the intent or the tradable list.
     */
    private String mCurrentSymbol = "GOLD";

    /**
     * Values used both as showFragment positions and as DEFAULT_FRAGMENT extras; CUSTOM_ORDER and
     * CUSTOM_PARENT both open CustomOrderParentFragment.
     */
    public static final int SIMPLE_ORDER = 0;
    public static final int CUSTOM_ORDER = 1;
    public static final int CUSTOM_PARENT = 2;
    /**
     * Starts at -1 so the first showFragment call always commits a fragment.
     */
    private int currentFragmentPostion = -1;

    private static final String DEFAULT_FRAGMENT = "defaultfragment";
    private static final String SYMBOL = "symbol";


    /**
     * Read by showFragment as the child page for CustomOrderParentFragment, then reset to 0 after
     * the first fragment is shown.
     */
    private int defaultFragment = 0;

    private boolean tradeType;

    public static void startActivityForBuy(String symbol, Context context, String category) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra("category", category);
        intent.putExtra(TRADE_TYPE, true);
        context.startActivity(intent);
    }

    public static void startActivityForShell(String symbol, Context context, String category) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra("category", category);
        intent.putExtra(TRADE_TYPE, false);
        context.startActivity(intent);
    }

    /**
     * This overload always opens the buy side; use the five-argument version to choose the side.
     */
    public static void startActivityForOrderType(String symbol, Context context, String category, int orderType) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra("category", category);
        intent.putExtra(DEFAULT_FRAGMENT, orderType);
        intent.putExtra(TRADE_TYPE, true);
        context.startActivity(intent);
    }

    public static void startActivityForOrderType(String symbol, Context context, String category, int orderType, boolean tradeType) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra(SYMBOL, symbol);
        intent.putExtra("category", category);
        intent.putExtra(DEFAULT_FRAGMENT, orderType);
        intent.putExtra(TRADE_TYPE, tradeType);
        context.startActivity(intent);
    }

    /**
     * Set when the activity finishes during setup, so initViews can return before touching views
     * or fragments.
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // finish() only schedules the close, so super.onCreate still runs below; isFinish is what
        // stops initViews from building the page.
        if (!LoginState.instance().isReal() && !LoginState.instance().isDemo()) {
            EventCountUtil.sendEvent("下单-市价", "暂时无法交易用户未登录", "下单-市价");

            isFinish = true;
            showToast("请登录后交易");
            finish();
        } else if (SymbolManager.instance().getAllSymbol() == null || SymbolManager.instance().getAllSymbol().size() == 0 || SymbolManager.instance().getSymbol(getIntent().getStringExtra(SYMBOL)) == null) {
            isFinish = true;
            showToast("暂时无法交易此品种，请稍后再重试");
            finish();
        }

        super.onCreate(savedInstanceState);

        UtilHepler.SoftKeyboardUtil.disappearKeybaroad(PlaceOrderActivity.this);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbolList = getTradeSymbols();
        // A missing extra opens the simple-order page.
        defaultFragment = getIntent().getIntExtra(DEFAULT_FRAGMENT, SIMPLE_ORDER);
        mCurrentSymbol = getIntent().getStringExtra(SYMBOL);
        mCategory = getIntent().getStringExtra("category");
        tradeType = getIntent().getBooleanExtra(TRADE_TYPE, BUY_TYPE);
        // An empty symbol becomes "GOLD"; a symbol not in the tradable list is replaced by the
        // list's first entry, e.g. requested "C" with list ["A", "B"] becomes "A".
        if (StringUtil.isEmpty(mCurrentSymbol)) {
            mCurrentSymbol = "GOLD";
        }
        if (!mSymbolList.contains(mCurrentSymbol)) {
            if (mSymbolList.size() == 0) {
                isFinish = true;
                showToast("暂时无法交易此品种，请稍后再重试");
                finish();
                return;
            }
            mCurrentSymbol = mSymbolList.get(0);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Skips all view setup when onCreate or initArgument already decided to finish.
        if (isFinish) return;

        if (defaultFragment == SIMPLE_ORDER) {
            tvSimple.setSelected(true);
        } else {
            tvCustom.setSelected(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCurrentSymbol.setText(SymbolUtil.symbolDisName(mCurrentSymbol));

        // showFragment reads defaultFragment here, so the reset below must come after it.
        showFragment(defaultFragment);

        // After the first page, a later tap on the custom tab passes CUSTOM_ORDER as the child
        // page instead of the original default, e.g. a start with 2 gives the first fragment 2 and
        // later ones 1.
        defaultFragment = 0;

    }


    @Override
    protected void loadData() {

        getTips();

    }

    @OnClick({R.id.tv_custom, R.id.tv_simple, R.id.tv_Symbol, R.id.iv_close})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_simple:
                tvSimple.setSelected(true);
                tvCustom.setSelected(false);
                showFragment(SIMPLE_ORDER);
                break;
            case R.id.tv_custom:
                tvSimple.setSelected(false);
                tvCustom.setSelected(true);
                showFragment(CUSTOM_ORDER);
                break;
            case R.id.iv_close:
                rlTips.setVisibility(View.GONE);
                break;
            case R.id.rl_Symbol:
                showSymbolSelectDialog();
                break;
        }
    }

    private void getTips() {
        RxHttpManager.getContractRelatedSettings(new CommonObjCallback<ContractSettings>(ContractSettings.class) {
            @Override
            public void onSuccess(ContractSettings data) {
                if (data != null) {
                    String expiryDate = "";
                    // Only CHINA300 and CHA50 show the tip with their contract expiry date; any
                    // other symbol hides it, and null data leaves the tip unchanged.
                    if (mCurrentSymbol.equalsIgnoreCase("CHINA300") || mCurrentSymbol.equalsIgnoreCase("CHA50")) {
                        switch (mCurrentSymbol) {
                            case "CHINA300":
                                expiryDate = data.getExpiryDateByChina300();
                                break;
                            case "CHA50":
                                expiryDate = data.getExpiryDateByCHA50();
                                break;
                        }
                        rlTips.setVisibility(View.VISIBLE);
                        tvTips.setText(getString(R.string.china300_o_txt, expiryDate));
                    } else {
                        rlTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }

        });

    }

    /**
     * 加载相对应页面
     */
    private void showFragment(int position) {
        // Re-selecting the current tab keeps the existing fragment and its state instead of
        // replacing it.
        if (currentFragmentPostion == position) {
            return;
        }
        if (position == SIMPLE_ORDER) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, SimpleOrderFragment.newInstance(mCurrentSymbol, tradeType, mCategory)).commit();
        } else {
            if (position == CUSTOM_PARENT || position == CUSTOM_ORDER) {
                // The third argument picks the custom page's child page: defaultFragment when it
                // is not SIMPLE_ORDER, otherwise CUSTOM_ORDER.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, CustomOrderParentFragment.newInstance(mCurrentSymbol, mCategory, defaultFragment != SIMPLE_ORDER ? defaultFragment : CUSTOM_ORDER)).commit();
            }
        }
        currentFragmentPostion = position;
    }


    /**
     * Keeps only symbols that have a quote and pass both TradeUtil.canShow and canTrade, then
     * sorts them by their add index.
     */
    public List<String> getTradeSymbols() {
        SymbolManager symbolManager = SymbolManager.instance();
        List<SymbolEntity.DataBean> symbols = symbolManager.getAllSymbol();
        List<String> result = new ArrayList<>();
        for (SymbolEntity.DataBean symbol : symbols) {
            //只显示带有报价的商品
            if (symbolManager.hasQuote(symbol.Name) && TradeUtil.canShow(symbol.Name) && TradeUtil.canTrade(symbol.Name)) {
                result.add(symbol.Name);
            }
        }
        // Subtraction gives ascending order, e.g. indexes 3 and 1 compare as 2, so the index-1
        // symbol comes first.
        Collections.sort(result, (o1, o2) -> TradeUtil.getSymbolIndexForAdd(o1) - TradeUtil.getSymbolIndexForAdd(o2));

        // When nothing qualifies, the first two entries of R.array.symbol, passed through
        // Api.Base64BaseToDefaultApi, are used so the list is not empty.
        if (result.size() == 0) {
            result.add(Api.Base64BaseToDefaultApi(getResources().getStringArray(R.array.symbol)[0]));
            result.add(Api.Base64BaseToDefaultApi(getResources().getStringArray(R.array.symbol)[1]));
        }

        return result;
    }

    public void showSymbolSelectDialog() {
        ArrayList<String> items = new ArrayList<>();
        // Display names are added in mSymbolList order, so the dialog's selected index maps
        // straight back to mSymbolList.
        for (String symbol : mSymbolList) {
            items.add(SymbolUtil.symbolDisName(symbol));
        }
        SelectDialog dialog = new SelectDialog(this);
        dialog.setItems(items);
        dialog.setTitle("选择品种");
        dialog.setCurrItem(SymbolUtil.symbolDisName(mCurrentSymbol));
        dialog.setOnConfirm(() -> {
            int selectSymbolPostion = dialog.getCurrentIndex();
            String selectSymbol = mSymbolList.get(selectSymbolPostion);
            // A symbol without data is refused with a toast and the current symbol is kept.
            if (!TradeUtil.hasData(selectSymbol)) {
                showToast("暂无" + SymbolUtil.symbolDisName(selectSymbol) + "数据");
                return;
            }

            mCurrentSymbol = selectSymbol;

            tvCurrentSymbol.setText(SymbolUtil.symbolDisName(mCurrentSymbol));
            getTips();
            // The visible fragment is not replaced; listeners receive the new symbol through this
            // event.
            EventBus.getDefault().post(new SymbolSelectedEvent(mCurrentSymbol));
        });

        dialog.show();
    }

    @Override
    public IViewData getViewData(int index) {
        IViewData iViewData = null;
        // This index mapping is separate from the fragment constants: 1 is the custom parent's
        // data and 2 the custom order's, and an unknown index returns null.
        switch (index) {
            case 0:
                iViewData = mSimpleOrderViewData;
                break;
            case 1:
                iViewData = mCustomOrderParentViewData;
                break;
            case 2:
                iViewData = mCustomOrderViewData;
                break;
            case 3:
                iViewData = mPendOrderParentViewData;
                break;
            case 4:
                iViewData = mPricePendViewData;
                break;
            case 5:
                iViewData = mTimerPendViewData;
                break;
            default:
                break;
        }
        return iViewData;
    }

    @Override
    public void resetViewData(int index, IViewData iViewData) {
        // Storing new view data also hides any error prompt shown for the previous data.
        dimissErrorPromptView();
        //重置View Data
        switch (index) {
            case 0:
                // The caller must pass the subtype matching the index; any other type throws
                // ClassCastException.
                mSimpleOrderViewData = (SimpleOrderViewData) iViewData;
                break;
            case 1:
                mCustomOrderParentViewData = (CustomOrderParentViewData) iViewData;
                break;
            case 2:
                mCustomOrderViewData = (CustomOrderViewData) iViewData;

                break;
            case 3:
                mPendOrderParentViewData = (PendOrderParentViewData) iViewData;
                break;
            case 4:
                mPricePendViewData = (PricePendViewData) iViewData;
                break;
            case 5:
                mTimerPendViewData = (TimerPendViewData) iViewData;
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorPromptView(String content) {
        // Does nothing when the prompt view is not bound.
        if (tvVaildPrompt != null) {
            tvVaildPrompt.setVisibility(View.VISIBLE);
            tvVaildPrompt.setText(content);
        }
    }

    @Override
    public void dimissErrorPromptView() {
        if (tvVaildPrompt != null) {
            tvVaildPrompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public String getScreenName() {
        return "下单";
    }
}
