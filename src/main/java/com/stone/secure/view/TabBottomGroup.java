package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.stone.secure.R;
import com.stone.secure.bean.entity.TabBottomEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.event.TabBottomPointEvent;
import com.stone.secure.event.UnReadMessageEvent;
import com.stone.secure.utils.CompileManger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe: 底部TAB管理器
 */
public class TabBottomGroup extends LinearLayout {

    private Context mContext;

    //储存数据列表
    private ArrayList<TabBottomEntity> tabList;
    //点击监听
    private TabBottomSelect mTabBottomSelect;

    public TabBottomGroup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TabBottomGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TabBottomGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    //初始化，绑定订阅
    private void init() {
        // Registered in every constructor, so each instance receives UnReadMessageEvent as soon as
        // it is created.
        EventBus.getDefault().register(this);
    }

    //设定列表数据，赋予点击事件监听
    public void setData(ArrayList<TabBottomEntity> tabList, TabBottomSelect mTabBottomSelect) {
        // The list is kept by reference. Nothing is built until notifyDataChanged runs, and that
        // must come after setData or tabList is null.
        this.tabList = tabList;
        this.mTabBottomSelect = mTabBottomSelect;
    }

    public void notifyDataChanged() {
        setBackgroundColor(getResources().getColor(R.color.white));
        // Old tabs are removed first so a rebuild does not add a second set. Every rebuilt tab
        // starts unchecked, so call setChecked again afterwards.
        removeAllViews();
        createView();
    }

    //创建View
    private void createView() {
        for (int i = 0; i < tabList.size(); i++) {
            TabBottomChild tabBottomChild = new TabBottomChild(mContext);
            // The tag must be an Integer: the click handler casts it, and setChecked compares it
            // with an Integer.
            tabBottomChild.setTag(tabList.get(i).getTag());
            tabBottomChild.setCheckedIconResId(tabList.get(i).getCheckedIconResId());
            tabBottomChild.setDefaultIconResId(tabList.get(i).getDefaultIconResId());

            // Approval mode is checked before VIP mode and wins if both are on. Outside VIP mode
            // the checked and default title colours are the same, so only the icon shows the
            // selection.
            if (CompileManger.getInstance().isApprovalMode()) {
                tabBottomChild.setCheckedTitleColorResId(R.color.text_color_333333);
                tabBottomChild.setDefaultTitleColorResId(R.color.text_color_333333);
            } else if (CompileManger.getInstance().isVipMode()) {
                tabBottomChild.setCheckedTitleColorResId(R.color.tab_bottom_ispress);
                tabBottomChild.setDefaultTitleColorResId(R.color.tab_bottom_unpress);

            } else {
                tabBottomChild.setCheckedTitleColorResId(R.color.text_color_333333);
                tabBottomChild.setDefaultTitleColorResId(R.color.text_color_333333);
            }

            tabBottomChild.setTitle(tabList.get(i).getTitle());
            tabBottomChild.setUnCheck();

            tabBottomChild.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setChecked((Integer) tabBottomChild.getTag());
                }
            });
            addView(tabBottomChild);
        }
    }

    private int isCheckTag;

    //设定默认位置
    public void setChecked(int isCheckTag) {
        this.isCheckTag = isCheckTag;
        for (int i = 0; i < this.getChildCount(); i++) {
            TabBottomChild tabBottomChild = (TabBottomChild) this.getChildAt(i);
            // The listener is called once for each child whose tag matches. A tag with no matching
            // child unchecks every tab and calls nothing.
            if (tabBottomChild.getTag().equals(this.isCheckTag)) {
                tabBottomChild.setChecked();
                if (mTabBottomSelect != null)
                    mTabBottomSelect.onTabSelected(isCheckTag);
            } else {
                tabBottomChild.setUnCheck();
            }
        }

    }

    //更新底部红点的粘性事件
    private void postTabBottomPointEvent(boolean isExistMessage) {
        // Reuses the current sticky event so its other flags are kept and only isExistMessage
        // changes, then posts a fresh copy. With no sticky event yet, the other two flags start as
        // false.
        TabBottomPointEvent tabBottomPointEvent = EventBus.getDefault().getStickyEvent(TabBottomPointEvent.class);
        if (tabBottomPointEvent != null) {
            tabBottomPointEvent.isExistMessage = isExistMessage;
            EventBus.getDefault().postSticky(new TabBottomPointEvent(tabBottomPointEvent));
        } else {
            TabBottomPointEvent event =
                    new TabBottomPointEvent(isExistMessage, false, false);
            EventBus.getDefault().postSticky(event);
        }
    }

    @Subscribe
    public void onUnreadMessage(UnReadMessageEvent event) {
        // Events where isReceiver() is true leave the red dot untouched. A count of zero or less
        // posts false.
        if (event.isReceiver())
            return;
        if (LoginState.instance().isGuest()) {
            postTabBottomPointEvent(event.getNumber() > 0);
        } else {
            postTabBottomPointEvent(event.getNumber() > 0);
        }
    }


    @Subscribe
    public void onTabBottomPoint(TabBottomPointEvent event) {
    }

    public interface TabBottomSelect {
        void onTabSelected(int position);
    }
}
