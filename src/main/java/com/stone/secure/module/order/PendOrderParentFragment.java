/*
 * Hosts the two pending-order modes for one symbol, price pending and timed pending, swapping a
 * PricePendOrderFragment or a TimerPendOrderFragment into one child container as the user taps the
 * two title texts. It always starts on price pending. It uses BaseOrderFragment only for symbol
 * and category and leaves the order hooks empty. While its view exists, it tracks
 * SymbolSelectedEvent.
 */
package com.stone.secure.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.event.SymbolSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 行情内部  价格挂单 定时挂单 父Fragment
 */
public class PendOrderParentFragment extends BaseOrderFragment {

    /**
     * Tab ids compared in showFragment; currentFragmentPostion starts at -1, meaning no child is
     * shown yet.
     */
    private static final int PRICE_PEND = 0;
    private static final int TIMER_OPEND = 1;
    @BindView(R.id.tv_pricePend)
    TextView tvPricePend;
    @BindView(R.id.tv_timerPend)
    TextView tvTimerPend;
    private int currentFragmentPostion = -1;

    public static PendOrderParentFragment newInstance(String symbol, String category) {
        Bundle bundle = new Bundle();
        PendOrderParentFragment pendOrderFragment = new PendOrderParentFragment();
        bundle.putString(SYMBOL, symbol);
        bundle.putString("category", category);
        pendOrderFragment.setArguments(bundle);
        return pendOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pendorder_parent;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        mSymbol = getArguments().getString(SYMBOL);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the child is chosen here; title colours change only on taps, so the initial colours
        // come from the layout.
        showFragment(PRICE_PEND);
    }

    @OnClick({R.id.tv_pricePend, R.id.tv_timerPend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pricePend:
                setPriceOrTimerSelectedView(true);
                showFragment(PRICE_PEND);
                break;
            case R.id.tv_timerPend:
                setPriceOrTimerSelectedView(false);
                showFragment(TIMER_OPEND);
                break;
            default:
                break;
        }
    }

    private void setPriceOrTimerSelectedView(boolean isPrice) {
        if (isPrice) {
            // The active tab text uses mainCenter and the other uses text_gray.
            tvPricePend.setTextColor(getResources().getColor(R.color.mainCenter));
            tvTimerPend.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            tvPricePend.setTextColor(getResources().getColor(R.color.text_gray));
            tvTimerPend.setTextColor(getResources().getColor(R.color.mainCenter));
        }
    }

    private void showFragment(int fragmentPostion) {
        // Tapping the current tab keeps its child and the values entered there.
        if (currentFragmentPostion == fragmentPostion) {
            return;
        }

        if (fragmentPostion == PRICE_PEND) {
            // Each switch creates a new child from the current mSymbol and mCategory.
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentlayout, PricePendOrderFragment.newInstance(mSymbol, mCategory)).commit();
        } else if (fragmentPostion == TIMER_OPEND) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentlayout, TimerPendOrderFragment.newInstance(mSymbol, mCategory)).commit();
        }
        this.currentFragmentPostion = fragmentPostion;
    }

    @Override
    public boolean checkValueVaild() {
        // Always false, because this host never submits itself; its children do.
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
        // Children created on later switches read this value; the child already shown keeps its
        // own symbol.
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
