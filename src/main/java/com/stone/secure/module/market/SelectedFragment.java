package com.stone.secure.module.market;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.bean.ChoiseSymbolBean;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.ChooseEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.AddOptionalActivity;
import com.stone.secure.module.trade.adapter.MarketListAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选行情：the watch list (guest: local store, user: server custom group) with live prices, and a
 * footer that opens AddOptionalActivity.
 */
public class SelectedFragment extends MarketListFragment {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected;
    }

    @Override
    protected void initView() {
        recyclerView = getView().findViewById(R.id.recycle_choise);
        initList(recyclerView);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.item_add_choise, recyclerView, false);
        footer.setOnClickListener(v -> startActivity(new Intent(getContext(), AddOptionalActivity.class)));
        adapter.addFooterView(footer);
    }

    @Override
    protected void loadData() {
        seedWatchList();
        showList();
        if (!LoginState.instance().isGuest()) {
            // the server's group changes with every add or remove on AddOptionalActivity
            RxHttpManager.getCustomGroup(new CommonObjCallback<CustomGroupBean>(CustomGroupBean.class) {
                @Override
                public void onSuccess(CustomGroupBean bean) {
                    if (bean != null && getView() != null) {
                        ChooseManager.instance().setCustomGroupContent(bean);
                        showList();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    String getCategory() {
        return "行情-自选";
    }

    private void showList() {
        Collection<String> symbols = LoginState.instance().isGuest()
                ? ChooseManager.instance().getAllName() : ChooseManager.instance().getCustomGroupContent();
        adapter.setNewData(getChoiseList(symbols));
    }

    /**
     * The local watch list is never left empty (AddOptionalActivity keeps a tradable symbol in
     * it): on the first start it gets the symbols of the first subscribed whitelist group.
     */
    private void seedWatchList() {
        if (!ChooseManager.instance().getAll().isEmpty() || TradeUtil.getAfterWhiteParentBean() == null
                || SysUtil.isEmpty(TradeUtil.getAfterWhiteParentBean().getRpList())) {
            return;
        }
        List<WhiteChildBean> children = TradeUtil.getAfterWhiteParentBean().getRpList().get(0).getPdList();
        if (children != null) {
            for (WhiteChildBean child : children) {
                ChooseManager.instance().put(child.PdMT4Name, child.PdMT4Name);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Hidden with its page or with the whole market tab.
     */
    private boolean isShowing() {
        Fragment parent = getParentFragment();
        return !isHidden() && (parent == null || !parent.isHidden());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMsg(SocketReceiveEvent event) {
        if (event.type == 0) {
            if (isShowing()) {
                refreshPrices(adapter);
            }
        } else if (event.type == 5) {
            loadData();
        }
    }

    /**
     * Posted by AddInstrumentFragment on every add or remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoose(ChooseEvent event) {
        showList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        loadData();
    }

    /**
     * Rows for the symbols that have both symbol data and a quote, tradable ones first.
     */
    static List<ChoiseSymbolBean> getChoiseList(Collection<String> symbols) {
        List<ChoiseSymbolBean> list = new ArrayList<>();
        for (String symbol : symbols) {
            if (TradeUtil.hasData(symbol)) {
                list.add(getChoiseSymbolBean(symbol));
            }
        }
        TradeUtil.collectionsSymbolList(list);
        return list;
    }

    /**
     * null when the symbol has no data or no quote.
     */
    static ChoiseSymbolBean getChoiseSymbolBean(String name) {
        SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(name);
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(name);
        if (symbol == null || quote == null) {
            return null;
        }
        ChoiseSymbolBean bean = new ChoiseSymbolBean();
        bean.symbol = name;
        bean.bid = quote.Bid;
        bean.ask = quote.Ask;
        bean.time = quote.TickTime == null ? "" : quote.TickTime;
        bean.heigh = symbol.High;
        bean.low = symbol.Low;
        return bean;
    }

    /**
     * Rebinds only the rows whose prices changed, so each row's up/down colour compares with its
     * own last price.
     */
    static void refreshPrices(MarketListAdapter adapter) {
        List<ChoiseSymbolBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChoiseSymbolBean bean = getChoiseSymbolBean(data.get(i).symbol);
            if (bean != null && !bean.equals(data.get(i))) {
                data.set(i, bean);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
