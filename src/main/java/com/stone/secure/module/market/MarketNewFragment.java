/*
 * Drives the market tab: a tab bar whose first tab embeds a child SelectedFragment in the
 * fl_selected container, and whose other tabs each fill the inherited quote list with one
 * whitelist group's symbols. initTabs rebuilds the tab names and groups from TradeUtil's whitelist
 * and then calls selectTab, which swaps between the child fragment and recyclePrice and, for group
 * tabs, calls loadGroup. mCurrTab is shared by selectTab, loadGroup, getCategory and the EventBus
 * handlers, which reprice or reload the shown group on socket events and rebuild the tabs when the
 * whitelist changes. A notice banner and a guest or account bottom bar follow the login state.
 */
package com.stone.secure.module.market;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.bean.EnableMarketNoticeShowBean;
import com.stone.secure.bean.LiteralsBean;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.CrossFinishListEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.AccountInfoView;
import com.stone.secure.view.IndicatorTabBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行情 tab: tab 0 is the watch list (SelectedFragment), the other tabs list the quotes of one
 * whitelist group. The bottom bar shows the account or, for guests, the login entry.
 */
public class MarketNewFragment extends MarketListFragment implements View.OnClickListener {

    RecyclerView recyclePrice;
    TextView tvLogin;
    ViewGroup vgGuest;
    AccountInfoView infoView;
    IndicatorTabBar tablayout;
    TextView tvNotice;
    ImageView ivTishiClose;
    ConstraintLayout flTishiHead;
    FrameLayout fl_buttom_bar;

    /**
     * Holds SelectedFragment while tab 0 is shown.
     */
    private View flSelected;
    private SelectedFragment selectedFragment;
    /**
     * Index 0 is always 自选, so tab i above 0 maps to groups.get(i - 1).
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Groups of tabs 1..n, in tab order.
     */
    private List<MarketGroupBean> groups = new ArrayList<>();
    /**
     * Selected tab index, kept across hide and show; initTabs resets it to 0 when the tab list
     * shrinks below it.
     */
    private int mCurrTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_new;
    }

    @Override
    protected void initView() {
        flSelected = getView().findViewById(R.id.fl_selected);
        // Creates the adapter and must come before initTabs, because a non-zero mCurrTab makes
        // selectTab call loadGroup, which writes into adapter.
        initList(recyclePrice);
        tvLogin.setOnClickListener(this);
        ivTishiClose.setOnClickListener(this);
        // The banner starts hidden; only a successful getMarketNotice response with IsShow set and
        // some literals shows it.
        flTishiHead.setVisibility(View.GONE);

        tablayout.setOnTabSelectedListener(new IndicatorTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabBar.TabView view) {
                selectTab(view.getIndex());
            }
        });
        initTabs();
        bindLoginView();
    }

    @Override
    protected void loadData() {
        getMarketNotice();
    }

    @Override
    String getCategory() {
        return "行情-" + tabs.get(mCurrTab);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the login state may have changed, and re-selecting the current tab
        // reshows the child fragment or reloads the group's rows.
        if (!hidden) {
            bindLoginView();
            selectTab(mCurrTab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvLogin) {
            LoginUserActivity.startActivity(getContext(), true, "行情");
        } else if (v == ivTishiClose) {
            flTishiHead.setVisibility(View.GONE);
        }
    }

    /**
     * 自选 plus the groups of the subscribed whitelist; rebuilt whenever that list changes.
     */
    private void initTabs() {
        tabs = new ArrayList<>();
        groups = new ArrayList<>();
        tabs.add("自选");
        // Without a whitelist the bar holds only 自选 and groups stays empty.
        if (TradeUtil.getAfterWhiteParentBean() != null && !SysUtil.isEmpty(TradeUtil.getAfterWhiteParentBean().getRpList())) {
            for (MarketGroupBean group : TradeUtil.getAfterWhiteParentBean().getRpList()) {
                tabs.add(group.getPdGroupName());
                groups.add(group);
            }
        }
        // If the rebuilt list is shorter than the old selection, e.g. mCurrTab 3 with only 2 tabs,
        // the selection falls back to 自选.
        if (mCurrTab >= tabs.size()) {
            mCurrTab = 0;
        }
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(true);
        tablayout.initView(tabs);
        tablayout.setTabSelected(mCurrTab);
        selectTab(mCurrTab);
    }

    private void selectTab(int index) {
        mCurrTab = index;
        if (index == 0) {
            recyclePrice.setVisibility(View.GONE);
            if (selectedFragment == null) {
                selectedFragment = new SelectedFragment();
                // The child is added once and afterwards only shown or hidden;
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved.
                mXsjyFragmentManager.beginTransaction().add(R.id.fl_selected, selectedFragment).commitAllowingStateLoss();
            } else {
                mXsjyFragmentManager.beginTransaction().show(selectedFragment).commitAllowingStateLoss();
            }
            flSelected.setVisibility(View.VISIBLE);
        } else {
            if (selectedFragment != null) {
                mXsjyFragmentManager.beginTransaction().hide(selectedFragment).commitAllowingStateLoss();
            }
            flSelected.setVisibility(View.GONE);
            recyclePrice.setVisibility(View.VISIBLE);
            loadGroup();
        }
    }

    private void loadGroup() {
        // Tab 0 has no group, and an index past groups.size() would read out of range; e.g.
        // mCurrTab 2 needs at least 2 groups and reads groups.get(1).
        if (mCurrTab == 0 || mCurrTab > groups.size()) {
            return;
        }
        MarketGroupBean group = groups.get(mCurrTab - 1);
        List<String> symbols = new ArrayList<>();
        if (group.getPdList() != null) {
            for (WhiteChildBean child : group.getPdList()) {
                symbols.add(child.PdMT4Name);
            }
        }
        adapter.setMarketType(group.getPdType());
        // getChoiseList drops symbols without symbol data or quote and reorders the rest, so the
        // list can be shorter than the group.
        adapter.setNewData(SelectedFragment.getChoiseList(symbols));
    }

    private void bindLoginView() {
        if (LoginState.instance().isGuest()) {
            vgGuest.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.GONE);
        } else {
            vgGuest.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The market notice for the logged-in account: shown while the server says IsShow, each
     * sentence in its own colour.
     */
    private void getMarketNotice() {
        if (LoginState.instance().isGuest()) {
            flTishiHead.setVisibility(View.GONE);
            return;
        }
        RxHttpManager.getMarketNoticeEnable(UserManager.instance().getDemoAccount(), new CommonObjCallback<EnableMarketNoticeShowBean>(EnableMarketNoticeShowBean.class) {
            @Override
            public void onSuccess(EnableMarketNoticeShowBean bean) {
                // The response can arrive after the view is gone, when the bound views are no
                // longer on screen.
                if (getView() == null) {
                    return;
                }
                // A null body, IsShow false or an empty literal list each hide the banner.
                if (bean == null || !bean.isIsShow() || SysUtil.isEmpty(bean.getLiterals())) {
                    flTishiHead.setVisibility(View.GONE);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (LiteralsBean literal : bean.getLiterals()) {
                    // Each literal becomes a font tag, e.g. colour 336699 and text A give <font
                    // color='#336699'>A</font>, and Html.fromHtml renders the joined string.
                    sb.append("<font color='#").append(literal.getFontColor()).append("'>")
                            .append(literal.getSentence())
                            .append("</font>");
                }
                tvNotice.setText(Html.fromHtml(sb.toString()));
                flTishiHead.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged; the banner keeps its current visibility.
                e.printStackTrace();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMsg(SocketReceiveEvent event) {
        // On tab 0 the child SelectedFragment handles the same events itself.
        if (mCurrTab == 0) {
            return;
        }
        // Type 0 reprices only the rows whose quote changed, and only while this fragment is not
        // hidden; type 5 rebuilds the current group's rows.
        if (event.type == 0) {
            if (!isHidden()) {
                SelectedFragment.refreshPrices(adapter);
            }
        } else if (event.type == 5) {
            loadGroup();
        }
    }

    /**
     * Posted by TradeUtil.adjustWhiteList once the subscribed groups are known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWhiteListChanged(CrossFinishListEvent event) {
        // Rebuilding may reset mCurrTab to 0 and always re-selects the current tab.
        initTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        bindLoginView();
        // The bottom bar switches to the account view and the notice is requested for the account
        // now logged in.
        getMarketNotice();
    }

    @Override
    public String getScreenName() {
        return "行情";
    }
}
