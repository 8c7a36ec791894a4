/*
 * Runs the app's main screen: a bottom tab bar selects one of several page fragments, which are
 * created on first use and then shown or hidden inside a single container. Lifecycle callbacks
 * start background requests (version check, promotion dialog, account info, live status,
 * whitelist), and their results open dialogs or change views. EventBus subscribers react to login,
 * logout, re-login, tab and unread-message events. A sticky TransactionEvent carries a jump target
 * from outside the app into processTranscation once the views exist. A chat client and a floating
 * chat button are switched on or off by a server flag, and the back key uses a two-press timer
 * before the process is ended.
 */
package com.stone.secure.module.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.rx.RxFragment;
import com.stone.secure.bean.VersionInfoEntity;
import com.stone.secure.bean.WhiteParentBean;
import com.stone.secure.bean.entity.TabBottomEntity;
import com.stone.secure.bean.live.LiveRoomBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.BaseEvent;
import com.stone.secure.event.BottomTabEvent;
import com.stone.secure.event.FOneBtnClickListener;
import com.stone.secure.event.LoginOutEvent;
import com.stone.secure.event.LoginSuccessEvent;
import com.stone.secure.event.RCMessageEvent;
import com.stone.secure.event.ReLoginEvent;
import com.stone.secure.event.TransactionEvent;
import com.stone.secure.module.classroom.HSLiveRoomActivity;
import com.stone.secure.module.dialog.ActivityDialog;
import com.stone.secure.module.dialog.UpdateVersionDialog;
import com.stone.secure.module.helper.CensusHelper;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.UserCertificationHelper;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.helper.JVerificationHelper;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.module.market.MarketNewFragment;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.trade.TradeFragment;
import com.stone.secure.module.trade.dialog.MessageDialog;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.result.HotActivityListResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.net.socket.signal.ReliableClient;
import com.stone.secure.tools.manager.ActivityManager;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.DialogOpportunityUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.StatusBarUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.DragFloatRCView;
import com.stone.secure.view.TabBottomGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TabBottomGroup.TabBottomSelect, FOneBtnClickListener {

    @BindView(R.id.activity_main)
    RelativeLayout activity_main;
    /**
     * The fragment now visible in the container; showFragment compares against it to skip repeated
     * selections and hides it before showing another.
     */
    public RxFragment currentFragment;
    public TabBottomGroup tabBottomGroup;
    private final String TAG = "MainActivity";
    private int containerId = R.id.container;
    /**
     * Starts as HOME_TAG, and initArgument overwrites it from the "tag" extra. initViews uses it
     * as the index of the first fragment it builds, and showFragment and processTranscation keep
     * it in step with the chosen page.
     */
    private int mCurrTag = HOME_TAG;

    /**
     * Indexed by the tag constants 0 to 5, so there are six slots; a slot stays null until
     * newFragmet fills it the first time that page is shown.
     */
    public RxFragment[] mFragments = new RxFragment[6];
    /**
     * Sent as the JUMP_INDEX value by reLogin; onNewIntent answers it by opening the login screen
     * instead of switching tabs.
     */
    public static final int LOGIN_PAGE = 99;
    /**
     * Message code that the handler answers by clearing isExit, 2000 ms after the first back
     * press.
     */
    public static final int EXIT = 2;   //退出
    /**
     * True only during the window after the first back press; a second press while it is set ends
     * the app.
     */
    private boolean isExit;

    /**
     * 从RC聊天室页面返回
     */
    public static final int FROM_RC_CHATROOM_PAGE=10;
    /**
     * Each tab constant is both an index into mFragments and the position passed to
     * tabBottomGroup.setChecked. GUESTGUIDE_TAG has no tab of its own and is shown in the trade
     * slot for guests.
     */
    public static final int HOME_TAG = 0;
    public static final int MARKET_TAG = 1;
    public static final int TRADE_TAG = 2;
    public static final int INTERACTIVE_TAG = 3;
    public static final int MY_TAG = 4;
    public static final int GUESTGUIDE_TAG = 5;

    /**
     * Intent extra key read by both initArgument and onNewIntent to choose which tab to jump to.
     */
    public static final String JUMP_INDEX = "jumpIndex";
    @BindView(R.id.viewDragFloat_RC)
    DragFloatRCView dragFloatRCView;
    /**
     * Preferences file for the chat button, opened in initFloatView before its click listener can
     * use it.
     */
    private SPUtils mSPUtils;

    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Set by isLiveBroadcast; it picks the college tab icon and decides whether choosing that tab
     * also opens the live room activity.
     */
    private boolean isViewLive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getScreenName() {
        return "首页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        // Registration here is matched by the unregister in onDestroy; until then every @Subscribe
        // method below receives events.
        EventBus.getDefault().register(this);
        getWindVaneListAPI();

        checkVersion();

        initFloatView();

        //是否需要启动极光一键快捷登录
        if ("9999".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) && LoginState.instance().isGuest()) {
            // Defaults to true, and nothing here writes it, so the quick login is offered whenever
            // the flag has not been stored as false elsewhere.
            boolean b = new SPUtils("frist_open_app").getBoolean("first_app", true);
            if (b){
                JVerificationHelper.get().loginAuth(this);
            }
        }


        //判断是否激活应用
        SPUtils spUtils = new SPUtils("app_Activation");
        // The default of true marks the first run. The flag is stored as false before
        // appActivation runs, so the activation reports go out once, unless the preferences are
        // cleared.
        boolean isActivation = spUtils.getBoolean("isActivation", true);
        if(isActivation){
            spUtils.putBoolean("isActivation",false);
            appActivation();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessage(RCMessageEvent event) {
        // The unread count lives in a static on the application object; the badge is visible only
        // when the count is above zero.
        dragFloatRCView.setNewVisible(HSApplication.unreadNum > 0);
        dragFloatRCView.setNewMsgNum(HSApplication.unreadNum);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These three requests run on every return to the foreground; getHotActivity limits itself
        // by time, while the other two repeat each time.
        getHotActivity();
        getUserInfo();
        isLiveBroadcast();
        // A guest who started login from the guest guide page comes back here logged in, so the
        // guide is replaced by the real trade page.
        if (!LoginState.instance().isGuest() && currentFragment instanceof GuestGuideFragment) {// App未登录时点击游客页面的GO开启的
            showFragment(TRADE_TAG);
        }
        if (LoginState.instance().isGuest()) {
            findViewById(R.id.ivTradeGuest).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivTradeGuest).setVisibility(View.GONE);
        }
        Log.e("MainActivity", "onResume: "+ AESCrypt.decrypt("jN0fWRJEtX16HiSOettXKQ=="));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Glide.get(MainActivity.this).clearMemory();
        // Clearing every tracked activity and logging out the chat client tie their lifetime to
        // this screen.
        ActivityManager.getInstance().clearAllActivity();
        if (reliableClient != null) {
            reliableClient.LogOut();
        }
        handler = null;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        Intent intent = getIntent();
        // The "tag" extra picks the starting tab, and jumpIndex falls back to that same value when
        // JUMP_INDEX is absent.
        mCurrTag = intent.getIntExtra("tag", HOME_TAG);
        int jumpIndex = intent.getIntExtra(JUMP_INDEX, mCurrTag);
        // The trade tab needs a login, so a guest asking for it is sent to the login screen and no
        // jump is scheduled.
        if (mCurrTag == 2 && LoginState.instance().isGuest()) {
            LoginUserActivity.startActivity(this, true, getScreenName());
        } else {
            if (jumpIndex == MARKET_TAG) {
                // Posted 500 ms later on the main looper, because tabBottomGroup is only assigned
                // in initViews; the null check covers the case where it is still unset.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tabBottomGroup != null) {
                            tabBottomGroup.setChecked(MARKET_TAG);
                        }
                    }
                }, 500);
            }
        }

    }

    /**
     * 请求是否显示弹框
     */
    private void getHotActivity() {

        // In approval mode the promotion dialog is never requested.
        if (CompileManger.getInstance().isApprovalMode()) {//过审模式
            return;
        }

        // The allowed window is tracked per account under the "hotactivity_show_time" key, so
        // switching accounts has its own limit.
        if (!DialogOpportunityUtil.canShowDialog("hotactivity_show_time", UserManager.instance().getAccount())) {//时间限制
            return;
        }

        RxHttpManager.getHotActivity(new CustomObjCallback<HotActivityListResult>(HotActivityListResult.class) {

            @Override
            public void onSuccess(HotActivityListResult hotActivityListResult) {//记录该账户显示弹框的时间
                // The show time is written on every successful reply, even an empty list, so an
                // empty reply still uses up the window.
                DialogOpportunityUtil.writeShowDialogtime("hotactivity_show_time", UserManager.instance().getAccount());
                // Only the first entry of the list is shown, using its image URL and link.
                if (hotActivityListResult.getData() != null && hotActivityListResult.getData().size()>0) {
                    ActivityDialog dialog = new ActivityDialog(MainActivity.this);
                    dialog.setUrl(hotActivityListResult.getData().get(0).getUrl());
                    dialog.setLink(hotActivityListResult.getData().get(0).getLink());
                    dialog.show();
                }
            }



            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        RxHttpManager.checkVersion(new CommonObjCallback<VersionInfoEntity>(VersionInfoEntity.class) {
            @Override
            public void onSuccess(VersionInfoEntity data) {
                // A null reply or an UpgradeType of 0 or 3 shows nothing; 1 makes the dialog
                // forced, and any other value shows an optional one.
                if (data == null || data.UpgradeType == 0 || data.UpgradeType == 3) {
                    return;
                }

                UpdateVersionDialog dialog = new UpdateVersionDialog(MainActivity.this);
                dialog.setNewVersion(data.VersionCode);
                dialog.setUpdateInfo(data.Description);
                dialog.isForce(data.UpgradeType == 1);
                dialog.setUpdateUrl(data.DownUrls);
                dialog.show();
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the back-key exit, so the socket is closed before the
        // process is ended.
        SocketManager.getInstance().close();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaulting to mCurrTag means an intent without the extra reselects the current tab; for
        // example, with mCurrTag at 1, jumpIndex becomes 1 and the market tab is checked again.
        int jumpIndex = intent.getIntExtra(JUMP_INDEX, mCurrTag);
        if (jumpIndex == HOME_TAG) {
            tabBottomGroup.setChecked(HOME_TAG);
        }

        if (jumpIndex == MARKET_TAG) {
            tabBottomGroup.setChecked(MARKET_TAG);
        }

        if (jumpIndex == TRADE_TAG) {
            tabBottomGroup.setChecked(TRADE_TAG);
            // currentFragment is checked after setChecked, so the sub-tab (default 0) is only
            // picked when a TradeFragment is the current page.
            int jumpTwoIndex = intent.getIntExtra("jumpTwoIndex", 0);
            if (currentFragment != null && currentFragment instanceof TradeFragment) {
                ((TradeFragment) currentFragment).selectTab(jumpTwoIndex);
            }
        }

        if (jumpIndex == MY_TAG) {
            tabBottomGroup.setChecked(MY_TAG);
        }

        if (jumpIndex == INTERACTIVE_TAG) {
            tabBottomGroup.setChecked(INTERACTIVE_TAG);
        }

        if (jumpIndex == LOGIN_PAGE) {
            LoginUserActivity.startActivity(this, true, getScreenName());
        }
        // The trade-tab guest marker is refreshed here, as in onResume and after login or logout,
        // because the login state may have changed while away.
        if (LoginState.instance().isGuest()) {
            findViewById(R.id.ivTradeGuest).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivTradeGuest).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Fragments that the FragmentManager restored after the activity was recreated are
        // removed, so the container holds only the fragments created below and mFragments stays in
        // step with it.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                if (f != null)
                    ft.remove(f);
            }
            ft.commit();
        }

        /**
         * 新建TAB页面
         */
        newFragmet(mCurrTag);
        /**
         * 加入容器
         */
        addFragment(mFragments[mCurrTag]);
        currentFragment = mFragments[mCurrTag];
        tabBottomGroup = findViewById(R.id.tabBottomGroup);
        // This must follow the findViewById above, because setDefaultTabBottomGroup dereferences
        // tabBottomGroup.
        setDefaultTabBottomGroup();
        //处理通过程序外传递过来的参数
        processTranscation();
    }

    private void processTranscation() {
        // removeStickyEvent both takes and clears the event, so each external jump is handled
        // once.
        TransactionEvent transactionEvent = EventBus.getDefault().removeStickyEvent(TransactionEvent.class);
        if (transactionEvent == null) {
            return;
        }
        // All activities except this one are closed before jumping, so the target opens on top of
        // the main screen.
        ActivityManager.getInstance().removeOtherActivity(getClass());
        // Flag 27 opens the coupon page at index 0 and flag 28 at index 1. Real accounts get the
        // coupon page, demo accounts get the message detail, and anyone else gets the login
        // dialog.
        if (transactionEvent.flag == 27 || transactionEvent.flag == 28) {//卡包
            if (LoginState.instance().isReal()) {
                Intent intent = new Intent(this, MyCouponActivity.class);
                intent.putExtra("index", transactionEvent.flag == 27 ? 0 : 1);
                startActivity(intent);
            } else if (LoginState.instance().isDemo()) {
                SysUtil.openMessageDetails(this, transactionEvent.messageId, transactionEvent.messageType, "消息详情");
            } else {
                showLoginDialog(this, transactionEvent.flag, transactionEvent.messageId, transactionEvent.messageType);
            }
        } else if (transactionEvent.flag == 26) {//进入账户
            if (LoginState.instance().isReal()) {
                mCurrTag = MY_TAG;
                tabBottomGroup.setChecked(MY_TAG);
            } else if (LoginState.instance().isDemo()) {
                SysUtil.openMessageDetails(this, transactionEvent.messageId, transactionEvent.messageType, "消息详情");
            } else {
                showLoginDialog(this, transactionEvent.flag, transactionEvent.messageId, transactionEvent.messageType);
            }
        } else if (transactionEvent.flag == 9 || transactionEvent.flag == 21) {//进入K线
            Intent intent = new Intent(this, KChartActivity.class);
            intent.putExtra("symbol", transactionEvent.content);
            intent.putExtra("category", "推送");
            startActivity(intent);
        } else if (transactionEvent.flag == 22) { // 进入交易
            if (LoginState.instance().isReal() || LoginState.instance().isDemo()) {
                mCurrTag = TRADE_TAG;
                tabBottomGroup.setChecked(TRADE_TAG);
            } else {
                showLoginDialog(this, transactionEvent.flag, transactionEvent.messageId, transactionEvent.messageType);
            }
            // The trade sub-tab is reset to 0 only if the trade page actually became current; for
            // a guest the login dialog shows instead and nothing changes.
            if (currentFragment != null && currentFragment instanceof TradeFragment) {
                ((TradeFragment) currentFragment).selectTab(0);
            }
        } else if (transactionEvent.flag == 25) {// 客服
            SysUtil.handleCustomerService(this);
        } else {//进入消息通知
            if (TextUtils.isEmpty(transactionEvent.content)) {
                SysUtil.openMessageDetails(this, transactionEvent.messageId, transactionEvent.messageType, "消息详情");
            } else {
                MyWebViewActivity.startDiscountActivity(this, transactionEvent.content, "");
            }

        }
    }

    /**
     * Rebuilt each time initLiveView runs, so the college icon follows isViewLive. Five tabs are
     * listed, and GUESTGUIDE_TAG is never one of them.
     */
    private void setDefaultTabBottomGroup() {
        ArrayList<TabBottomEntity> entities = new ArrayList<>();
        entities.add(new TabBottomEntity(R.drawable.icon_home_unpress, R.drawable.icon_home_ispress, HOME_TAG, "首页"));
        entities.add(new TabBottomEntity(R.drawable.icon_market_unpress, R.drawable.icon_market_ispress, MARKET_TAG, "行情"));
        entities.add(new TabBottomEntity(R.drawable.icon_trade_unpress, R.drawable.icon_trade_ispress, TRADE_TAG, "交易"));

        if (isViewLive) {
            entities.add(new TabBottomEntity(R.drawable.icon_zb_unpress, R.drawable.icon_zb_ispress, INTERACTIVE_TAG, "学院"));
        } else {
            entities.add(new TabBottomEntity(R.drawable.icon_hd_unpress, R.drawable.icon_hd_ispress, INTERACTIVE_TAG, "学院"));

        }
        entities.add(new TabBottomEntity(R.drawable.icon_my_unpress, R.drawable.icon_my_ispress, MY_TAG, "我的"));
        // This activity is passed as the tab bar's selection listener, so tab choices reach
        // onTabSelected.
        tabBottomGroup.setData(entities, this);
        tabBottomGroup.notifyDataChanged();
        // After the data is replaced, the saved tab is checked again so the bar matches the page
        // on screen.
        tabBottomGroup.setChecked(mCurrTag);
        if (LoginState.instance().isGuest()) {
            findViewById(R.id.ivTradeGuest).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivTradeGuest).setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onBottomEvent(BottomTabEvent event) {
        tabBottomGroup.setChecked(event.pos);
    }

    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case HOME_TAG:
                isCollege = false;
                showFragment(HOME_TAG);
                // Going to the home tab also repeats the chat switch request, so the floating
                // button reflects the latest server flag.
                checkRCState();
                break;
            case MARKET_TAG:
                isCollege = false;

                showFragment(MARKET_TAG);
                break;
            case TRADE_TAG:
                isCollege = false;

                // A guest gets GuestGuideFragment in slot 5; the bar still shows trade as checked
                // while mCurrTag becomes 5.
                if (LoginState.instance().isGuest()) {
                    showFragment(GUESTGUIDE_TAG);
                } else {
                    showFragment(TRADE_TAG);
                }
                break;
            case INTERACTIVE_TAG:
                showFragment(INTERACTIVE_TAG);
                if (isViewLive && !isCollege) {
                    Intent intent = new Intent(MainActivity.this, HSLiveRoomActivity.class);
                    startActivity(intent);
                }
                isCollege = true;
                break;
            case MY_TAG:
                isCollege = false;

                showFragment(MY_TAG);
                break;
            default:
                break;
        }
    }

    /**
     * 显示FRAGMENT
     *
     * @param position
     */
    public void showFragment(int position) {
        // Choosing the page already shown does nothing, so no transaction is committed.
        if (currentFragment == mFragments[position]) {
            return;
        }
        // A freshly added fragment is visible by default, so on the first visit only the previous
        // page needs hiding.
        if (mFragments[position] == null) {
            newFragmet(position);
            addFragment(mFragments[position]);
            if (currentFragment != null) {
                // commitAllowingStateLoss lets a switch go through even after the activity state
                // is saved, at the cost of that change being dropped if the state is later
                // restored.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
            currentFragment = mFragments[position];
        } else {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
            getSupportFragmentManager().beginTransaction().show(mFragments[position]).commitAllowingStateLoss();
            currentFragment = mFragments[position];
        }
        mCurrTag = position;
    }

    /**
     * 新增FRAGMENT
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 新建FRAGMEN
     *
     * @param position
     */
    private void newFragmet(int position) {
        // Positions outside the six tag constants leave the slot unchanged.
        switch (position) {
            case HOME_TAG:
                mFragments[position] = new HomeFragment();
                break;
            case MARKET_TAG:
                mFragments[position] = new MarketNewFragment();
                break;
            case TRADE_TAG:
                mFragments[position] = new TradeFragment();
                break;
            case INTERACTIVE_TAG:
                mFragments[position] = new CollegeFragment();
                break;
            case MY_TAG:
                mFragments[position] = new MyNewFragment();
                break;
            case GUESTGUIDE_TAG:
                mFragments[position] = new GuestGuideFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so it never reaches the default handling that
        // would close the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void exit() {

        // First press: show a toast and schedule EXIT 2000 ms later to reset isExit. A second
        // press inside that window finishes and kills the process 500 ms later. For example,
        // presses at 0 s and 1.5 s exit the app, while a press at 2.5 s counts as a new first
        // press.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(EXIT, 2000);

        } else {
            finish();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);// 延时杀进程
        }
    }


    private boolean isCollege = false;
    /**
     * Bound to the main looper, so isExit is only changed on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EXIT:
                    isExit = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pressing the OK button stores messageId and messageType on the sticky TransactionEvent,
     * reusing an existing event and its own flag, or creating one with the given flag if none
     * exists.
     */
    private void showLoginDialog(final Context context, final int flag, final String messageId, final String messageType) {
        // custom dialog
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.tvTitle.setText("请先登录真实账户");
        dialog.tvMessage.setText("登录后可查看卡券详情，请先登录");
        dialog.btnOk.setText("去登录");
        dialog.btnCancle.setText("取消");
        dialog.btnCancle.setOnClickListener(v -> dialog.dismiss());

        dialog.btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            final TransactionEvent transactionEvent = EventBus.getDefault().getStickyEvent(TransactionEvent.class);
            TransactionEvent temp = null;
            if (transactionEvent == null) {
                temp = new TransactionEvent(flag);
            } else {
                temp = transactionEvent;
            }
            temp.messageId = messageId;
            temp.messageType = messageType;
            EventBus.getDefault().postSticky(temp);

            // start2LoginActivity repeats the same merge through postEvent and also sets content
            // to the empty string, so the sticky event left for later holds the flag, id and type
            // with empty content.
            start2LoginActivity(context, flag, messageId, messageType, "");
        });
        dialog.show();
    }

    /**
     * 跳转到登录页
     *
     * @param context
     * @param flag
     * @param messageId
     * @param messageType
     * @param content
     */
    private void start2LoginActivity(Context context, int flag, String messageId, String messageType, String content) {
        postEvent(flag, messageId, messageType, content);
        LoginUserActivity.startActivity(context, true, "我的");
    }

    private void postEvent(int flag, String messageId, String messageType, String content) {
        final TransactionEvent transactionEvent = EventBus.getDefault().getStickyEvent(TransactionEvent.class);
        TransactionEvent temp = null;
        if (transactionEvent == null) {
            temp = new TransactionEvent(flag);
        } else {
            temp = transactionEvent;
        }
        temp.messageId = messageId;
        temp.messageType = messageType;
        temp.content = content;
        EventBus.getDefault().postSticky(temp);
    }

    /**
     * 显示新用户活动提示弹窗
     */
    private void showPackageTipDialog() {
        // The tip closes itself after 3000 ms; there is no button to dismiss it.
        Dialog dialog = ShowDialogUtil.showDialogTip(MainActivity.this, "您已经成功退出新用户首入活动。");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageReturnEvent(BaseEvent baseEvent) {
        // Only event code 1000 is handled; every other BaseEvent delivered here is ignored.
        if (baseEvent.event == 1000) {
            showPackageTipDialog();
        }
    }


    @Subscribe
    public void reLogin(ReLoginEvent event) {
        showToast("登录失效，请重新登录。");
        // The activity is relaunched with FLAG_ACTIVITY_CLEAR_TOP and JUMP_INDEX set to
        // LOGIN_PAGE; when this instance receives the intent, onNewIntent opens the login screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(JUMP_INDEX, LOGIN_PAGE);
        startActivity(intent);
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        // After login, the whitelist and the chat switch are requested again, and a login event of
        // type 0 also triggers the identity check.
        requestTheWhiteList();
        checkRCState();
        if((event).type==0){
            getUserOtherInfo();
        }
        if (LoginState.instance().isGuest()) {
            findViewById(R.id.ivTradeGuest).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivTradeGuest).setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        dragFloatRCView.setVisibility(View.GONE);
        //退出登录后 关闭客服连接
        if (reliableClient != null){
            reliableClient.LogOut();
            reliableClient = null;
        }

        if (LoginState.instance().isGuest()) {
            findViewById(R.id.ivTradeGuest).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ivTradeGuest).setVisibility(View.GONE);
        }
        requestTheWhiteList();
    }

    private void requestTheWhiteList() {
        // The reply is stored in TradeUtil and then posted again on the bus, so subscribers get it
        // without making their own request.
        RxHttpManager.getWhiteList(new CommonObjCallback<WhiteParentBean>(WhiteParentBean.class) {


            @Override
            public void onSuccess(WhiteParentBean whiteParentBean) {
                TradeUtil.setWhiteParentBean(whiteParentBean);
                EventBus.getDefault().post(whiteParentBean);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }


        });

    }

    private void getWindVaneListAPI() {

        RxHttpManager.getWindVaneListAPI(new CustomObjCallback<WhiteParentBean>(WhiteParentBean.class) {
            @Override
            public void onSuccess(WhiteParentBean whiteParentBean) {
                // The reply is saved as JSON in the "WindVane" preferences and not kept in memory
                // here.
                new SPUtils("WindVane").putString("WindVaneList", JsonUtil.toJson(whiteParentBean));
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 容联云聊天
     */
    private void initFloatView() {
        mSPUtils = new SPUtils(this,"rc_chatroom");
        // Tapping the button records IS_RC_USED as true, then opens the chat web page built from
        // the customer-service address.
        dragFloatRCView.setOnDragFloatOnclick(new DragFloatRCView.OnDragFloatOnclick() {
            @Override
            public void onClickIcon() {
                mSPUtils.putBoolean(IS_RC_USED,true);
                MyWebViewActivity.startRCWebActivity(MainActivity.this,
                        "客户经理聊天", Api.getRealChatUrl(Api.BaseDefaultApi.CUSTOMER_SERVICE_URL), "rc-chat");
            }

            @Override
            public void onCancel() {

            }
        });
    }
    private final String IS_RC_USED="is_rc_used";

    /**
     * 容联云客服开关接口
     */
    private void checkRCState() {
        // Guests never get the chat button or client, because the server flag is not even
        // requested for them.
        if (LoginState.instance().isGuest()) {
            return;
        }

        RxHttpManager.getRCStateRequest(new CommonObjCallback<Boolean>(Boolean.class) {

            @Override
            public void onSuccess(Boolean result) {
                // If the flag is true, the button is shown and a client is either created or
                // reconnected when it has lost its connection. If it is false, any client is
                // logged out and dropped and the button is hidden.
                if (result) {
                    dragFloatRCView.setVisibility(View.VISIBLE);
                    if (reliableClient == null) {
                        reliableClient = new ReliableClient();
                    } else {
                        if (!reliableClient.isConected()) {
                            reliableClient.reConnect();
                        }
                    }
                } else {
                    if (reliableClient != null){
                        reliableClient.LogOut();
                        reliableClient = null;
                    }
                    dragFloatRCView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 记录埋点接口结果
     *
     * @param pointBean
     */
    public static void setHttpPointResult(HttpPointBean pointBean, boolean isCallOk, String str) {
        // Result fields are added to the point record before it is sent; the null callback means
        // the outcome of the send is ignored.
        HttpPointBean resultBean = BuryingPointUtil.setResultAttr(pointBean, isCallOk, str);
        RxHttpManager.postServerApiLog(resultBean, null);
    }

    private ReliableClient reliableClient;

    @Override
    public void onFOneBtnClick() {
        // The switch to the market tab is delayed 500 ms on the main looper, with the same null
        // guard used in initArgument.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabBottomGroup != null) {
                    tabBottomGroup.setChecked(MARKET_TAG);
                }
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the chat page is handled, and it sends the user to the home tab,
        // which through onTabSelected also runs checkRCState again.
        switch (requestCode){
            case FROM_RC_CHATROOM_PAGE:
                tabBottomGroup.setChecked(HOME_TAG);
                break;
        }
    }

    /**
     * Sends the same request as getUserInfo. This login path also opens the certification dialog
     * when basic authentication is missing, while the onResume path only stores the reply.
     */
    private void getUserOtherInfo() {
        if (!LoginState.instance().isReal()) {
            return;
        }

        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {


            @Override
            public void onSuccess(UserOtherInfoResult userOtherInfoResult) {
                if (!userOtherInfoResult.IsBasicAuthentication) {
                    UserCertificationHelper.certificationDialog(MainActivity.this);
                }
                UserManager.instance().putAccountInfo(userOtherInfoResult);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void getUserInfo() {
        if (!LoginState.instance().isReal()) {
            return;
        }

        RxHttpManager.getUserInfo(new CommonObjCallback<UserOtherInfoResult>(UserOtherInfoResult.class) {


            @Override
            public void onSuccess(UserOtherInfoResult userOtherInfoResult) {
                UserManager.instance().putAccountInfo(userOtherInfoResult);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * The tab bar is rebuilt either way, so the college icon is updated to match isViewLive.
     */
    public void initLiveView(boolean isVisible) {
        if (isVisible) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }
        setDefaultTabBottomGroup();
    }

    private void isLiveBroadcast() {
        //仅9999渠道请求直播状态
        if(!"9999".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))){
            return;
        }
        RxHttpManager.isLiveBroadcast(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    LiveRoomBean liveRoomBean = JsonUtil.fromJson(result, LiveRoomBean.class);
                    // The stream counts as live only when content is non-empty; an unparsable
                    // reply is treated as not live, and initLiveView runs in every success case.
                    if (liveRoomBean != null && liveRoomBean.content != null && !liveRoomBean.content.isEmpty()) {
                        isViewLive = true;
                    } else {
                        isViewLive = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isViewLive = false;
                }
                initLiveView(isViewLive);
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the error message is shown as a toast and the live state is left
                // unchanged.
                showToast(e.getMessage());
            }
        });

    }

    @Override
    public Resources getResources() {
        // Each call applies a new Configuration with fontScale 1, so text sizes ignore the system
        // font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = (float) 1;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 激活APP时的数据统计
     */
    private void appActivation() {
        // Activation reports go to several endpoints in a fixed order.
        CensusHelper.requestCRM(this, "z3", "下载量、激活量、渠道", "other", "", "");//获得下载量
        RxHttpManager.sendUserBehavior("ACTIVATION");
        RxHttpManager.sendMiUserBehavior("APP_ACTIVE");
        RxHttpManager.sendOPPODataAPI("1");
        RxHttpManager.sendWhatData("1");
        RxHttpManager.send360DataAPI("APP_ACTIVATION");
        // GISM用户的埋点
        if (("com.wisdom.lion".equals(HSApplication.getProcessName(this)) && ("9934".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9935".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))||
                "9936".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))||
                "9912".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9910".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))))) {
            GismSDK.debug();
            GismSDK.init(GismConfig.newBuilder(HSApplication.getInstance())
                    .appID("YOUR_GISM_APP_ID_WISDOM")
                    .appName("wisdom")
                    .appChannel(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))
                    .build());
            GismSDK.onEvent(GismEventBuilder.onOpenGismEvent()
                    .openType("激活")
                    .build());
        }
        Log.i("GismSDK-->", "appActivation: "+ HSApplication.getProcessName(this));
        if (("com.hsunny8899.app".equals(HSApplication.getProcessName(this)) && ("9938".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9934".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9935".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9936".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9912".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL")) ||
                "9910".equals(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))))) {

            GismSDK.debug();
            Log.i("GismSDK-->", "GismSDK: init---------");
            GismSDK.init(GismConfig.newBuilder(HSApplication.getInstance())
                    .appID("YOUR_GISM_APP_ID_SUNSHINE")
                    .appName("sunshine")
                    .appChannel(SysUtil.getAppMetaData(this, "UMENG_CHANNEL"))
                    .build());
            GismSDK.onEvent(GismEventBuilder.onOpenGismEvent()
                    .openType("激活")
                    .build());
        }
    }

}
