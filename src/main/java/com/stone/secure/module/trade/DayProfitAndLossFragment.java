/*
 * Shows today's closed orders. showToday reads TradeManager's trade history and keeps the rows
 * that TradeUtil.isNormalOrder accepts and whose CloseTime DateTool.IsToday reports as today. It
 * sorts them with HistoryTimeComparator on an io thread. Then, on the main thread, it switches the
 * empty-state views and passes the list through DayProfitAndLossItemEntityConverter to the
 * adapter. It runs on resume, on fetchData and on socket events of type 2 or 8. EventBus delivery
 * is limited to the time between showFragment and hideFragment or onDestroyView, and every load
 * subscription lives in one CompositeDisposable that is cleared with the view.
 */
package com.stone.secure.module.trade;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.MiddleDividerItemDecoration;
import com.stone.secure.module.trade.adapter.DayProfitAndLossRecyclerAdapter;
import com.stone.secure.module.trade.converter.DayProfitAndLossItemEntityConverter;
import com.stone.secure.tools.DateTool;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.comparator.HistoryTimeComparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayProfitAndLossFragment extends ViewPagerBaseFragment {


    /**
     * Both empty-state views are bound by DayProfitAndLossFragment_ViewBinding, and updateStubView
     * shows or hides them together.
     */
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;

    private RecyclerView recyclerView;
    private DayProfitAndLossRecyclerAdapter dayProfitAndLossRecyclerAdapter;
    /**
     * Each showToday adds a subscription without disposing earlier ones; all of them are released
     * together in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshAllTime = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        showToday();

        // The parent's canShowDialog is called on each resume only when this page sits inside a
        // TradeFragment.
        if (getParentFragment() != null
                && (getParentFragment() instanceof TradeFragment)) {
            ((TradeFragment) getParentFragment()).canShowDialog();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // clear rather than dispose leaves the container usable, so loads started after the view
        // is recreated are still tracked instead of being disposed as soon as they are added.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        initRecycler(view);
    }

    @Override
    public void fetchData() {
        showToday();
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getScreenName() {
        return "当日盈亏";
    }

    private void initRecycler(View view) {
        MiddleDividerItemDecoration itemDecoration = new MiddleDividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(getActivity(), R.drawable.view_divider);
        itemDecoration.setDrawable(mDivider);
        recyclerView = view.findViewById(R.id.listview_history);
        dayProfitAndLossRecyclerAdapter =new DayProfitAndLossRecyclerAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(dayProfitAndLossRecyclerAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketReceiveEvent event) {
        // Nothing reloads while TradeFragment.isHidden is set; the next resume or fetchData
        // catches up.
        if (TradeFragment.isHidden) {
            return;
        }

        int type = event.type;
        // Types 2 and 8 both trigger the same reload.
        if (type == 2) {
            showToday();
        }
        if(type == 8){
            showToday();
        }
    }

    private void showToday() {
        // getAllTradeHistory is called on the caller's thread when the chain is built; the
        // filters, the list collection and the sort run on Schedulers.io().
        disposables.add(Observable.fromIterable(TradeManager.instance().getAllTradeHistory())
                .filter(new Predicate<TradeHistoryEntity.DataBean>() {
                    @Override
                    public boolean test(TradeHistoryEntity.DataBean temp) throws Exception {
                        return TradeUtil.isNormalOrder(temp.Command);
                    }
                })
                .filter(new Predicate<TradeHistoryEntity.DataBean>() {
                    @Override
                    public boolean test(TradeHistoryEntity.DataBean temp) throws Exception {
                        // Every "T" in CloseTime is replaced by a space before
                        // DateUtil.getTimeLong parses it. A row with a null CloseTime throws here,
                        // which ends the whole load in the empty error consumer below.
                        return DateTool.IsToday(DateUtil.getTimeLong(temp.CloseTime.replaceAll("T", " ")));
                    }
                })
                .toList()
                .map(new Function<List<TradeHistoryEntity.DataBean>, List<TradeHistoryEntity.DataBean>>() {
                    @Override
                    public List<TradeHistoryEntity.DataBean> apply(List<TradeHistoryEntity.DataBean> defaults) throws Exception {
                        Collections.sort(defaults, new HistoryTimeComparator());
                        return defaults;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TradeHistoryEntity.DataBean>>() {
                    @Override
                    public void accept(List<TradeHistoryEntity.DataBean> dataBeans) throws Exception {
                        // A null or empty list shows the empty-state views.
                        if (dataBeans != null && !dataBeans.isEmpty()) {
                            updateStubView(true);
                        } else {
                            updateStubView(false);
                        }
                        // The converter maps the sorted rows into adapter items; the adapter is
                        // checked because it exists only after initRecycler has run.
                        if(dayProfitAndLossRecyclerAdapter!=null){
                            dayProfitAndLossRecyclerAdapter.setItemEntities(DayProfitAndLossItemEntityConverter.DayProfitAndLossItemEntities(dataBeans));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * hasData true hides both empty-state views, and false shows them.
     */
    private void updateStubView(boolean hasData) {
        tvNoHistory.setVisibility(hasData ? View.GONE : View.VISIBLE);
        ivSub.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profitandloss;
    }
}
