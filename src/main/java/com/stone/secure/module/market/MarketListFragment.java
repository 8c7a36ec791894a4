package com.stone.secure.module.market;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.module.trade.adapter.MarketListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * MarketNewFragment and SelectedFragment: on EventBus while the view lives, and a quote list whose
 * rows open their K chart.
 */
public abstract class MarketListFragment extends BaseFragment {

    MarketListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketListAdapter(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                KChartActivity.startActivity(getCategory(), adapter.getData().get(position).symbol, getContext());
            }
        });
    }

    /**
     * The category the K chart is opened with, read at the tap.
     */
    abstract String getCategory();
}
