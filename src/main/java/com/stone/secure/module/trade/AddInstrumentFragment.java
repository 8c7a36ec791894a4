package com.stone.secure.module.trade;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.database.manager.AvailableTicketSymbolManger;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.ChooseEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.adapter.AddChoiseAdapter;
import com.stone.secure.module.trade.bean.AddOrDeleteSymbolItem;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the instruments of one market group and lets the user toggle each one in or out of their
 * chosen list. newInstance stores the group name in the arguments. initView reads it, wires the
 * adapter to listData, and routes both row and child clicks to onItemClick. When the page is
 * visible and the filtered market tree exists, loadData collects code and Chinese-name pairs for
 * the matching group, turns them into sorted items flagged as reference-only or selected, and
 * hands them to the adapter. A toggle updates the local chosen store and the item, sends the add
 * or remove request, posts a ChooseEvent and refreshes the row.
 */
public class AddInstrumentFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private static final String TYPE_ARG = "Type_arg";
    /**
     * initView replaces this default with the group name passed to newInstance, and that name is
     * what initSymbolList compares group names against.
     */
    private String type = TextUtils.Base64BaseToDefaultApi("5aSW5rGH");
    /**
     * Only gates the success log in addOrDelChoose.
     */
    private boolean DEBUG = false;
    private AddChoiseAdapter adapter;
    ChooseManager chooseman = ChooseManager.instance();
    /**
     * The same list is given to the adapter and indexed by onItemClick, so click positions refer
     * to it directly; getSymbolList appends to it and sorts it.
     */
    List<AddOrDeleteSymbolItem> listData = new ArrayList<>();


    public static AddInstrumentFragment newInstance(String groupName) {
        Bundle bundle = new Bundle();
        AddInstrumentFragment instance = new AddInstrumentFragment();
        bundle.putString(TYPE_ARG, groupName);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instrument;
    }

    @Override
    protected void initView() {
        // Expects arguments to be present, which holds when the fragment is created through
        // newInstance.
        type = getArguments().getString(TYPE_ARG);
        adapter = new AddChoiseAdapter(listData);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);

        // Tapping a child view and tapping the whole row both toggle the same item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddInstrumentFragment.this.onItemClick(position);
            }
        });
    }

    @Override
    protected void loadData() {
        // Nothing is loaded when the page is hidden, so the list stays empty.
        if (isHidden()) {
            return;
        }
        // Without the filtered market tree there are no group names to match against, so the list
        // is left unchanged.
        if (TradeUtil.getAfterWhiteParentBean()==null){
            return;
        }
        initSymbolList();
    }

    /**
     * 初始化交易品种
     */
    private void initSymbolList() {
        List<String[]> symbolList = new ArrayList<>();
        for (MarketGroupBean whiteGroupParentBean : TradeUtil.getAfterWhiteParentBean().getRpList()) {
            // Only groups whose name equals type contribute; if several groups share that name,
            // the children of all of them are added.
            if (type.equals(whiteGroupParentBean.getPdGroupName())) {
                for (WhiteChildBean whiteChildBean : whiteGroupParentBean.getPdList()) {
                    // Each array is [code, Chinese name], the order getSymbolList reads by index.
                    symbolList.add(new String[]{whiteChildBean.PdMT4Name,whiteChildBean.PdMT4ChName});
                }
            }
        }
        getSymbolList(symbolList);
        adapter.setNewData(listData);
    }

    public void getSymbolList(Collection<String[]> symbollist) {
        // Without symbol data a toast is shown and no items are added, but initSymbolList still
        // hands listData to the adapter afterwards.
        if (SymbolManager.instance().getAllSymbol() == null) {
            showToast("没有品类信息~~");
            return;
        }
        for (String[] symbol : symbollist) {
            AddOrDeleteSymbolItem symbolitem = new AddOrDeleteSymbolItem();
            symbolitem.setSymbol(symbol[0]);//英文代码
            symbolitem.setChSymbol(symbol[1]);//中文代码
            // Passing false selects the trade-mode check, not the choose-mode check, for guests.
            symbolitem.setReference(isReference(symbol[0], false));
            //判断是否已在自选中
            if (LoginState.instance().isGuest()){
                if (ChooseManager.instance().contains(symbol[0])) {
                    symbolitem.setSelected(true);
                } else {
                    symbolitem.setSelected(false);
                }
            }else {
                if (ChooseManager.instance().getCustomGroupContent().contains(symbol[0])){
                    symbolitem.setSelected(true);
                }else {
                    symbolitem.setSelected(false);
                }
            }

            listData.add(symbolitem);
        }
        // Uses the items' natural ordering, so the positions the adapter reports on click are
        // positions after this sort.
        Collections.sort(listData);
    }

    /**
     * item 点击
     * @param position
     */
    private void onItemClick(int position) {
        // The position comes from the adapter callback and is used directly as an index into
        // listData.
        AddOrDeleteSymbolItem addOrDeleteSymbolItem = listData.get(position);
        if (addOrDeleteSymbolItem.isSelected()) {//原来已经在自选中了，需要移除
            ChooseManager.instance().remove(listData.get(position).getSymbol());
            addOrDeleteSymbolItem.setSelected(false);
            ToastUtils.showShortToast(getContext(), "已移除自选!");
            // "1" asks the server to add and "2" to remove. The request does not block or roll
            // back: on failure it only logs, and the local store and row keep the new state.
            addOrDelChoose("2", listData.get(position).getSymbol());
        } else {//原来没在自选中了，需要添加
            ChooseManager.instance().put(listData.get(position).getSymbol(), listData.get(position).getSymbol());
            addOrDeleteSymbolItem.setSelected(true);
            ToastUtils.showShortToast(getContext(), "已添加自选!");
            addOrDelChoose("1", listData.get(position).getSymbol());
        }
        // Posted only after ChooseManager has changed, so a subscriber reading it then sees the
        // toggle.
        EventBus.getDefault().post(new ChooseEvent());
        adapter.notifyItemChanged(position);
    }

    private void addOrDelChoose(String type, String symbol) {
        RxHttpManager.addOrDelCustomBean(type, symbol, new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                if (DEBUG) {
                    Log.d("httpApiData:", "data:" + data.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns true when the symbol is reference-only, meaning it cannot be traded. For guests the
     * result is the inverse of TradeUtil's trade-mode check, using the choose variant when
     * isChooseOrTrade is true. For logged-in users the id is first replaced by its mapped value if
     * getIsSecretCurrency contains it. The symbol then counts as tradable if the available-ticket
     * list contains it or TradeUtil.canTrade accepts it.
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
        return !istrade;
    }

}
