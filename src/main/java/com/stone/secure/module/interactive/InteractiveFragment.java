/*
 * Shows three ask tabs (real-time, square and mine) as pages of a ViewPager driven by a
 * SlidingTabLayout. initView registers with the default EventBus, builds the pages, then jumps to
 * the page given by the "type" argument. onDestroy unregisters, pairing with that registration. A
 * CreateAskEvent posted elsewhere switches the visible tab through setCurrentItem, and choosing
 * the third tab runs the login check. initView depends on tablayout and viewpager already being
 * bound.
 */
package com.stone.secure.module.interactive;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.event.CreateAskEvent;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.result.TabResult;
import com.stone.secure.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InteractiveFragment extends BaseFragment {


    public final static String INTERACTIVE_URL = Api.Base64BaseToDefaultApi("aHR0cDovL2h1ZG9uZy54czk5OTkuY29tLw==");

    @BindView(R.id.tablayout)
    public SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    List<TabResult> list;
    InteractivePageAdapter adapter;

    /**
     * The type stored here is read back in initView as the starting page index, or 0 when it is
     * absent.
     */
    public static InteractiveFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        InteractiveFragment fragment = new InteractiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interactive;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing.
        viewpager.setOffscreenPageLimit(2);
        createPagers();
        // This runs after createPagers because ViewPager ignores setCurrentItem while it has no
        // adapter. An index past the end is clamped, so type 5 opens page 2.
        if (getArguments() != null) {
            int position = getArguments().getInt("type", 0);
            viewpager.setCurrentItem(position);
        }

        tablayout.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 is the third tab added in createPagers, the my-ask page.
                if (position == 2) {
                    ExchangeAccountHelper.getInstance().checkLogin(getActivity());
                }
            }

            @Override
            public void onTabReselect(int position) {
                Log.e("MMM", "" + position);
            }
        });

    }

    private void createPagers() {
        list = new ArrayList<>();
        TabResult tabResult = new TabResult(getString(R.string.real_time_ask));
        TabResult tabResult1 = new TabResult(getString(R.string.square_ask));
        TabResult tabResult2 = new TabResult(getString(R.string.my_ask));
        // The add order fixes the page indices used by the tab listener and by CreateAskEvent
        // positions.
        list.add(tabResult);
        list.add(tabResult1);
        list.add(tabResult2);
        adapter = new InteractivePageAdapter(getChildFragmentManager(), list);
        viewpager.setAdapter(adapter);
        tablayout.setViewPager(viewpager);
        tablayout.notifyDataSetChanged();
    }


    /**
     * Only tablayout is checked, and it is null until the views are bound. The pager then jumps
     * without animation.
     */
    public void setCurrentItem(int index) {
        if (tablayout != null) {
            tablayout.setCurrentTab(index);
            viewpager.setCurrentItem(index, false);
        }
    }

    /**
     * The event is delivered on the posting thread, the EventBus default mode. Negative positions
     * are ignored.
     */
    @Subscribe
    public void createAsk(CreateAskEvent askEvent) {
        //事件处理
        if (askEvent.getPosition() >= 0) {

            setCurrentItem(askEvent.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
