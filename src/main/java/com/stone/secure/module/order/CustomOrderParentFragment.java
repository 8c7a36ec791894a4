/*
 * Hosts two order modes for one symbol, immediate order and pending orders, swapping a
 * CustomOrderFragment or a PendOrderParentFragment into one child container. Tab taps restyle the
 * two headers and swap the child. initView picks the starting tab from the defaultFragment
 * argument. It uses BaseOrderFragment only for the symbol and category fields and leaves the order
 * hooks empty. While its view exists, it keeps mSymbol in step with SymbolSelectedEvent.
 */
package com.stone.secure.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.event.SymbolSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 行情内部  即时单 挂单 父Fragment
 */
public class CustomOrderParentFragment extends BaseOrderFragment {

    /**
     * Argument key for the starting tab: 2 opens pending orders, and 1, also the default when the
     * key is absent, opens immediate order.
     */
    private static final String DEFAULT_FRAGMENT = "defaultfragment";
    @BindView(R.id.rl_customorder)
    RelativeLayout btnCustomOrder;
    @BindView(R.id.rl_pendorder)
    RelativeLayout btnPendOrder;
    @BindView(R.id.tvLeftTitle)
    TextView tvLeftTitle;
    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    /**
     * -1 means no child is shown yet, so the first showFragment call always commits.
     */
    private int currentFragmentPostion = -1;
    private int defaultFragment = 1;//默认显示即时单还是挂单

    /**
     * BaseOrderFragment.initArgument reads category; symbol and starting tab are read by this
     * class.
     */
    public static CustomOrderParentFragment newInstance(String symbol, String category, int defaultFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(SYMBOL, symbol);
        bundle.putInt(DEFAULT_FRAGMENT, defaultFragment);
        bundle.putString("category", category);
        CustomOrderParentFragment customOrderFragment = new CustomOrderParentFragment();
        customOrderFragment.setArguments(bundle);
        return customOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_customorder_parent;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
        defaultFragment = getArguments().getInt(DEFAULT_FRAGMENT, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Any value other than 2 styles the immediate tab. showFragment gets the raw number and
        // commits a child only for 1 or 2.
        if (defaultFragment == 2) {
            setOrderOrPendView(false);
        } else {
            setOrderOrPendView(true);
        }
        showFragment(defaultFragment);
    }

    @OnClick({R.id.rl_customorder, R.id.rl_pendorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_customorder:
                setOrderOrPendView(true);
                showFragment(1);
                break;
            case R.id.rl_pendorder:
                setOrderOrPendView(false);
                showFragment(2);
                break;
            default:
                break;
        }
    }

    private void setOrderOrPendView(boolean isCustomOrder) {
        if (isCustomOrder) {
            // The active side gets the selected drawable and a selected title; the other side's
            // background is cleared.
            btnCustomOrder.setBackground(getResources().getDrawable(R.drawable.bg_shell_selected));
            btnPendOrder.setBackground(null);
            tvRightTitle.setSelected(false);
            tvLeftTitle.setSelected(true);
        } else {
            btnPendOrder.setBackground(getResources().getDrawable(R.drawable.bg_shell_selected));
            btnCustomOrder.setBackground(null);
            tvRightTitle.setSelected(true);
            tvLeftTitle.setSelected(false);
        }
    }

    private void showFragment(int fragmentPostion) {
        // Tapping the active tab keeps the current child and whatever was entered in it.
        if (currentFragmentPostion == fragmentPostion) {
            return;
        }

        if (fragmentPostion == 1) {
            // replace builds a fresh child on each switch, taking mSymbol and mCategory as they
            // are at that moment.
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentlayout, CustomOrderFragment.newInstance(mSymbol, mCategory)).commit();
        } else if (fragmentPostion == 2) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentlayout, PendOrderParentFragment.newInstance(mSymbol, mCategory)).commit();
        }
        // Updated for any number passed in, including ones that commit no child.
        this.currentFragmentPostion = fragmentPostion;
    }

    @Override
    public boolean checkValueVaild() {
        // Always false, because this host never submits orders itself; its children do.
        return false;
    }

    @Override
    public void requestTimeout() {

    }

    @Override
    public void refreshCacheView() {

    }

    @Override
    public void submitOrder() {

    }

    @Override
    public void saveCacheViewData() {

    }

    @Subscribe
    public void onSymbolSelected(SymbolSelectedEvent symbolSelectedEvent) {
        // Only children created after this event see the new symbol; the child already shown keeps
        // the one from its arguments.
        mSymbol = symbolSelectedEvent.getSymbol();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and unregistered in onDestroyView, so events arrive only
        // while the view is alive.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
