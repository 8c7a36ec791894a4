/*
 * Shows a two-item menu in the trade section's "more" page. initView fills a ListView with the two
 * labels, and a tap logs an event and opens MoreAccountFlowActivity with the whole label list and
 * the tapped item's id in a Bundle. The receiver reads them back under TRADE_MORE and
 * TRADE_MORE_POSITION. fetchData does nothing.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.trade.adapter.MoreAdapter;
import com.stone.secure.utils.EventCountUtil;

import java.util.ArrayList;

public class MoreFragment extends ViewPagerBaseFragment {

    public static final String TRADE_MORE = "trade_more";
    public static final String TRADE_MORE_POSITION = "trade_more_position";
    /**
     * These values match the list order in initView, where 0 is the history item and 1 is the
     * money flow item.
     */
    public static final int TRADE_MORE_HISTORY_PROFITLOSS = 0;
    public static final int TRADE_MORE_MONEY_FLOWING_WATER = 1;
    /**
     * Built in initView and read by the click listener, so taps use the same list that was passed
     * to the adapter.
     */
    private ArrayList<CharSequence> mListData;

    @Override
    public void fetchData() {

    }
                                                                                                                @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_more;
    }

    @Override
    protected void initView(View mRootView) {
        ListView listview = mRootView.findViewById(R.id.listview);
        mListData = new ArrayList<>();
        mListData.add("历史盈亏");
        mListData.add("资金流水");
        listview.setAdapter(new MoreAdapter(getActivity(), mListData));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses position to pick the label; the event name is the label text.
                EventCountUtil.sendEvent("交易",String.valueOf(mListData.get(position)));
                Intent intent = new Intent(getActivity(),
                        MoreAccountFlowActivity.class);
                Bundle bundle = new Bundle();
                // The whole list is passed along with the index, so the receiver can map the index
                // to a label.
                bundle.putCharSequenceArrayList(TRADE_MORE, mListData);
                // Sends the adapter's item id rather than the position, so MoreAdapter's ids must
                // equal the TRADE_MORE_* values for the right page to open.
                bundle.putInt(TRADE_MORE_POSITION, (int)id);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }
}
