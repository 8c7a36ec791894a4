package com.stone.secure.module.trade;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.database.manager.AvailableTicketSymbolManger;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.adapter.AddInstrumentPagerAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.view.IndicatorTabBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one add-instrument page per market group under a tab bar and checks the chosen list when
 * the user tries to leave. initViews first builds the tab names from the full market tree. It then
 * hands them to the pager adapter and sizes both the offscreen limit and the tab columns to the
 * tab count, so every page is kept alive. On back, the screen refreshes the custom group from the
 * server and leaves only if at least one chosen symbol is tradable; otherwise a single-button
 * dialog appears and the screen stays open.
 */
public class AddOptionalActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    IndicatorTabBar tablayout;

    @BindView(R.id.viewpager_market)
    ViewPager viewpager;
    private List<String> tabs = new ArrayList<>();
    private AddInstrumentPagerAdapter addInstrumentPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addchoise;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("添加自选");
        mToolBar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // Must run first, because the adapter, offscreen limit and tab bar below all read tabs.
        initTab();
        addInstrumentPagerAdapter = new AddInstrumentPagerAdapter(getSupportFragmentManager());
        addInstrumentPagerAdapter.setList(tabs);
        viewpager.setAdapter(addInstrumentPagerAdapter);
        viewpager.setOffscreenPageLimit(tabs.size());
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(true);
        tablayout.initView(addInstrumentPagerAdapter.getTabs());
        tablayout.setViewPager(viewpager,false);
    }

    private void initTab() {
        // Tab names come from getWhiteParentBean, while each page matches its name against
        // getAfterWhiteParentBean, so a tab with no matching group there shows an empty page.
        List<MarketGroupBean> rpList = TradeUtil.getWhiteParentBean().getRpList();
        for (MarketGroupBean whiteGroupParentBean : rpList) {
            tabs.add(whiteGroupParentBean.getPdGroupName());
        }
    }

    /**
     * Same rule as in AddInstrumentFragment, where true means reference-only; leaveCheck calls it
     * with isChooseOrTrade true, so guests get the choose-mode check.
     */
    private boolean isReference(String id, boolean isChooseOrTrade) {
        boolean ismode;
        if (LoginState.instance().isGuest()) {
            ismode = isChooseOrTrade ? TradeUtil.isTradeModeOKForChoose(id) : TradeUtil.isTradeModeOK(id);
            return !ismode;
        }
        if (TradeUtil.getIsSecretCurrency() != null && TradeUtil.getIsSecretCurrency().containsKey(id)) {
            String secretID = TradeUtil.getIsSecretCurrency().getString(id);
            id = secretID;
        }
        boolean istrade = AvailableTicketSymbolManger.getInstance().isContains(id) || TradeUtil.canTrade(id);
        return !istrade;//这里要取反，true:不可交易
    }

    private boolean leaveCheck() {
        // Returns true at the first chosen symbol that is tradable. For example, chosen symbols A
        // (reference) and B (tradable) give true at B, while an empty store or only reference
        // symbols give false.
        for (String symbol : ChooseManager.instance().getAll().keySet()) {
            if (ChooseManager.instance().contains(symbol)) {
                if (isReference(symbol, true)) {//是参考产品
                } else {//可交易产品
                    return true;
                }
            }
        }
        return false;
    }

    private void showDialog() {
        ShowDialogUtil.showSinglePrimaryButton(AddOptionalActivity.this, getString(R.string.add_choose_dialog_title),
                getString(R.string.add_choose_dialog_button), new XsjyNewDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view, Dialog dialog) {
                    }

                    @Override
                    public void onCenterClickListener(View view, Dialog dialog) {

                    }

                    @Override
                    public void onRightClickListener(View view, Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "添加自选";
    }

    @Override
    public void onBackPressed() {
        // Starts the custom-group refresh before the leave check; the check reads only the local
        // chosen store, so it does not depend on this response.
        requestCustomProduct();
        if (leaveCheck()) {
            super.onBackPressed();
        } else {
            // Back is consumed here, and the dialog's right button only dismisses it, so the user
            // stays until a tradable symbol is chosen.
            showDialog();
        }
    }

    private static void requestCustomProduct() {
        RxHttpManager.getCustomGroup(new CommonObjCallback<CustomGroupBean>(CustomGroupBean.class) {
            @Override
            public void onSuccess(CustomGroupBean customGroupBean) {
                // A null body leaves the stored custom group unchanged, and a failure only logs.
                if (customGroupBean!=null){
                    ChooseManager.instance().setCustomGroupContent(customGroupBean);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }
}
