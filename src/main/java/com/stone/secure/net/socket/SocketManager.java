/*
 * Keeps one shared websocket session for the app. login records the login JSON and account type,
 * builds a SocketClientConfig whose URL comes from a rotating per-type server index, and open
 * closes any current ISocketHelper before starting a new one. Incoming text arrives in
 * recevicedMessage, which reads its numeric type, stores quotes, trades, symbols, group and
 * account data in the shared managers, sometimes sends a quote subscription back, and posts a
 * SocketReceiveEvent on the default EventBus unless a branch returns early. A broadcast receiver
 * pauses the helper on background or network changes and resumes it in the foreground.
 */
package com.stone.secure.net.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.stone.secure.HSApplication;
import com.stone.secure.bean.SubscribeResult;
import com.stone.secure.bean.socket.GroupEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.ServerBean;
import com.stone.secure.bean.socket.SubscribeTradeSendEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.PriceCache;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.net.Api;
import com.stone.secure.net.socket.callback.ISocketHelper;
import com.stone.secure.net.socket.callback.ISocketServiceCallBack;
import com.stone.secure.net.socket.callback.WebSocketController;
import com.stone.secure.net.socket.util.SocketClientConfig;
import com.stone.secure.net.socket.util.SocketLogUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.OrderResponse;
import com.stone.secure.utils.SysUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocketManager implements ISocketServiceCallBack, WebSocketController {

    private static final String ACTION_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Broadcasts reach mBroadcastReceiver only from senders holding this permission, because
     * registerReceiver passes it as the broadcastPermission argument.
     */
    private static final String HSGF_PERMISSION = "com.stone.secure.HSGF_PERMISSION";

    /**
     * On this action the receiver asks SysUtil.isForeground() for the current state and resumes or
     * pauses the socket; nothing in the intent itself is read.
     */
    public static final String ACTION_BACKGROUND_FOREGROUND = "action_background_foreground_change";

    private static final String TAG = "SocketManager";
    /**
     * Created by getInstance on its first call; construction also registers the broadcast
     * receiver, so creating the instance has that side effect.
     */
    private static SocketManager instance;
    /**
     * A helper exists from construction, so the receiver can pause or resume before any login;
     * open replaces it and close sets it to null, which is why every use checks for null.
     */
    private ISocketHelper mSocketHelper = new SocketHelper(this);
    /**
     * Per-account-type counters advanced by moveToNextUrl and reduced modulo the server list size
     * in getUrl, so they may grow past the list length and still pick a valid entry.
     */
    private int realUrlPos = 0;
    private int demoUrlPos = 0;
    private int guestUrlPos = 0;

    /**
     * Set by every open so that the first current-trade message on a new connection clears
     * TradeManager's current trades before storing; mbResrtHistory does the same for history.
     */
    private boolean mbResetTrade;
    private boolean mbResrtHistory;

    /**
     * Last login message given to login, also copied into the config; setLoginJson changes only
     * this field, not the config already in use.
     */
    private String loginJson = "";
    private int loginType;  // login type.

    /**
     * When set, current-trade messages (type 1) are handed to it instead of triggering a
     * subscription and an EventBus post.
     */
    private OrderResponse orderResponse;
    private SocketClientConfig currentSocketConfig;
    /**
     * Set when a guest login starts and cleared by the first quote (type 0) or symbol (type 5)
     * message, which reports the login to BuryingPointUtil once.
     */
    public Date guestLoinStartDate;

    /**
     * Field initializers, including mBroadcastReceiver, run before this body, so the receiver
     * object already exists when registerReceiver hands it to the application context.
     */
    private SocketManager() {
        registerReceiver();
        HsLogUtil.write(TAG, "实例化SocketManager类");

    }

    public static String getTAG() {
        return TAG;
    }

    public String getLoginJson() {
        return loginJson;
    }

    public void setLoginJson(String loginJson) {
        this.loginJson = loginJson;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public SocketClientConfig getCurrentSocketConfig() {
        return currentSocketConfig;
    }

    public void setCurrentSocketConfig(SocketClientConfig config) {
        this.currentSocketConfig = config;
    }

    public static SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void setOrderResponse(OrderResponse r) {
        orderResponse = r;
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ACTION_BACKGROUND_FOREGROUND);
        intentFilter.addAction(ACTION_CONNECTIVITY);
        // The null handler argument means onReceive runs on the main thread.
        HSApplication.getInstance().registerReceiver(mBroadcastReceiver, intentFilter, HSGF_PERMISSION, null);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_BACKGROUND_FOREGROUND)) {
                if (SysUtil.isForeground()) {
                    HsLogUtil.write(TAG, "APP切换到前台，尝试重连。。。");
                    if (mSocketHelper != null) {
                        mSocketHelper.resume();
                    }
                } else {
                    HsLogUtil.write(TAG, "APP切换到后台，延迟断连。。。");
                    if (mSocketHelper != null) {
                        mSocketHelper.pause();
                    }
                }
            } else if (action.equals(ACTION_CONNECTIVITY)) {
                HsLogUtil.write(TAG, "网络发生改变.....");
                if (mSocketHelper != null) {
                    mSocketHelper.pause();
                }
            }
        }
    };

    /**
     * loginJson, loginType and LoginHelper.loginInt are handled before the config is built and
     * open tears down the previous helper; for a guest login the start time is recorded so the
     * first quote or symbol message can report it.
     */
    @Override
    public void login(String loginmsg, int type) {
        this.loginJson = loginmsg;
        this.loginType = type;
        if (type == SocketSendEvent.TYPE_GUEST){
            guestLoinStartDate = new Date();
        }
        LoginHelper.loginInt();
        // getConfig picks the URL from the current rotation index for this type, so moveToNextUrl
        // must be called before login for a different server to be used.
        this.currentSocketConfig = getConfig(loginmsg, type);
        HsLogUtil.write(TAG, "login() 请求登录，type = " + type + "currentSocketConfig = " + currentSocketConfig.toString());
        open(currentSocketConfig);
    }


    /**
     * Marks both trade caches for reset, then closes and drops any existing helper before creating
     * and opening a fresh one, so the old connection is closed before the new one opens.
     */
    private void open(SocketClientConfig socketClientConfig) {
        HsLogUtil.write(TAG, "open(), type = " + SocketLogUtil.getTypeString(socketClientConfig.getType()));
        mbResetTrade = true;
        mbResrtHistory = true;

        if (mSocketHelper != null) {
            HsLogUtil.write(TAG, "SocketHelper非空，先关闭");
            mSocketHelper.close();
            mSocketHelper = null;
        }

        mSocketHelper = new SocketHelper(this);
        mSocketHelper.open(socketClientConfig);

    }

    /**
     * Leaves mSocketHelper null, so send, resumeSocket and the broadcast receiver do nothing until
     * the next login.
     */
    @Override
    public void close() {
        if (null != mSocketHelper) {
            mSocketHelper.close();
        }
        mSocketHelper = null;
    }

    /**
     * With no helper, for example after close, the message is dropped without any error; otherwise
     * its text is logged and then sent.
     */
    @Override
    public void send(SocketSendEvent event) {
        if (mSocketHelper != null) {
            HsLogUtil.write(TAG, "websocket_send:" + event.msg);
            mSocketHelper.send(event.msg);
        }
    }

    @Override
    public void recevicedMessage(String msg) {
        int msgType = JsonUtil.getMsgType(msg);
        if (msgType != 0) {
            HsLogUtil.write(TAG, "websocket_other:" + msg);
        }
        // The event carries the raw text and type; the branches below attach a parsed object, and
        // it is posted at the end unless a branch returns first.
        SocketReceiveEvent receiveEvent = new SocketReceiveEvent(msgType, msg);

        if (msgType == 0) {
            // Guest login is timed up to the first quote or symbol message; clearing the date
            // makes the report happen once per login.
            if (guestLoinStartDate != null){
                BuryingPointUtil.sendLoginLogs(true,"",guestLoinStartDate,"wb_login","WebSocket登录(Android)(游客)",null);
                guestLoinStartDate = null;
            }
            QuoteEntity detailEntity = JsonUtil.fromJsonToQuote(msg, QuoteEntity.class);
            // An empty quote batch returns without posting any event; a non-empty one updates both
            // SymbolManager and the per-symbol PriceCache.
            if (detailEntity.Data != null && !detailEntity.Data.isEmpty()) {
                SymbolManager.instance().putQuotes(detailEntity.Data);
                for (QuoteEntity.DataBean quoteBean : detailEntity.Data) {
                    PriceCache.instance().add(quoteBean.Symbol, quoteBean);
                }
                receiveEvent.object = detailEntity;
            } else {
                return;
            }
        } else if (msgType == 1) {
            HsLogUtil.write(TAG, "handleMessage--->当前订单信息:" + msg);
            TradeInfoEntity detailEntity = JsonUtil.fromJson(msg, TradeInfoEntity.class);
            // Only the first current-trade message after open clears the cache; later messages on
            // the same connection add to what is stored.
            if (mbResetTrade) {
                TradeManager.instance().clearCurrTrade();
                mbResetTrade = false;
            }
            TradeManager.instance().putTradeInfos(detailEntity.Data);
            receiveEvent.object = detailEntity;
            // With an OrderResponse registered, it receives the event directly and nothing is
            // posted to EventBus.
            if (orderResponse != null) {
                orderResponse.receiveData(receiveEvent);
                return;
            } else {
                //当前持仓单
                if (detailEntity.Data != null && !detailEntity.Data.isEmpty()) {
                    List<String> symbolList = SubscribeTradeSendEntity.JsonString(SymbolManager.instance().getAllSymbol());
                    for (int i = 0; i < detailEntity.Data.size(); i++) {
                        symbolList.add(detailEntity.Data.get(i).Symbol);
                    }
                    SubscribeTradeSendEntity subscribeTradeSendEntity = new SubscribeTradeSendEntity();
                    subscribeTradeSendEntity.Data = symbolList;
                    getInstance().send(new SocketSendEvent(JsonUtil.toJson(subscribeTradeSendEntity)));
                } else {
                    return;
                }
            }
        } else if (msgType == 2) {
            HsLogUtil.write(TAG, "handleMessage--->历史订单信息:" + msg);
            TradeHistoryEntity tradeHistoryEntity = JsonUtil.fromJson(msg, TradeHistoryEntity.class);
            // Same one-time reset as for current trades, driven by mbResrtHistory.
            if (mbResrtHistory) {
                TradeManager.instance().clearHistoryTrade();
                mbResrtHistory = false;
            }
            TradeManager.instance().putTradeHistorys(tradeHistoryEntity.Data);
            receiveEvent.object = tradeHistoryEntity;
        } else if (msgType == 3) {
            HsLogUtil.i(TAG, "handleMessage--->下单请求:" + msg);
        } else if (msgType == 4) {
            HsLogUtil.write(TAG, "handleMessage--->下单结果:" + msg);
        } else if (msgType == 5) {
            if (guestLoinStartDate != null){
                BuryingPointUtil.sendLoginLogs(true,"",guestLoinStartDate,"wb_login","WebSocket登录(Android)(游客)",null);
                guestLoinStartDate = null;
            }
            HsLogUtil.i(TAG, "handleMessage--->保存品类数据:" + msg);
            SymbolEntity symbolEntity = JsonUtil.fromJson(msg, SymbolEntity.class);
            SymbolManager.instance().putSymbols(symbolEntity.Data);
            //同时订阅行情
            SubscribeTradeSendEntity subscribeTradeSendEntity = new SubscribeTradeSendEntity();
            subscribeTradeSendEntity.Data = SubscribeTradeSendEntity.JsonString(symbolEntity.Data);
            getInstance().send(new SocketSendEvent(JsonUtil.toJson(subscribeTradeSendEntity)));
            receiveEvent.object = symbolEntity;
        } else if (msgType == 21) {
            SubscribeResult subscribeResult = JsonUtil.fromJson(msg, SubscribeResult.class);
            // A subscribe result with Result 1 triggers a fresh subscription to all stored
            // symbols; any other result, or a null parse, is only logged.
            if (subscribeResult != null && subscribeResult.Result == 1) {
                SubscribeTradeSendEntity subscribeTradeSendEntity = new SubscribeTradeSendEntity();
                subscribeTradeSendEntity.Data = SubscribeTradeSendEntity.JsonString(SymbolManager.instance().getAllSymbol());
                getInstance().send(new SocketSendEvent(JsonUtil.toJson(subscribeTradeSendEntity)));
            }
            HsLogUtil.i(TAG, "handleMessage--->訂閱報價資訊:" + msg);
        } else if (msgType == 6) {
            GroupEntity groupEntity = JsonUtil.fromJson(msg, GroupEntity.class);
            TradeManager.instance().putGroupEntity(groupEntity);
            // A currency containing usd in any letter case sets money type 1, any other currency
            // sets 2.
            if (groupEntity.Data.Currency.toLowerCase().contains("usd")) {
                LoginState.instance().setMoneyType(1);
            } else {
                LoginState.instance().setMoneyType(2);
            }
            receiveEvent.object = groupEntity;
        } else if (msgType == 7) {
            HsLogUtil.write(TAG, "handleMessage--->登录请求:" + msg);
        } else if (msgType == 8) {
            HsLogUtil.write(TAG, "handleMessage--->登录结果:" + msg);
            // Account info is stored only when the message's result field is 0; type 11 does the
            // same, and type 24 updates the stored info instead of replacing it.
            if (JsonUtil.getMsgResult(receiveEvent.msg) == 0) {
                UserManager.instance().putSocketInfo(msg);
            }
        } else if (msgType == 9 || msgType == 10) {
            // 心跳，不做处理
        } else if (msgType == 11) {
            if (JsonUtil.getMsgResult(receiveEvent.msg) == 0) {
                UserManager.instance().putSocketInfo(msg);
            }
            HsLogUtil.i(TAG, "handleMessage--->账户信息: type " + msgType + "内容 ： " + msg);
        } else if (msgType == 12 || msgType == 13) {
            // 不做处理
        } else if (msgType == 15) {
            // Setting the server bean rebuilds the holiday table and the time zone that
            // SocketTransactionManager and SocketOpenTimeUtil read.
            SocketTransactionManager.getInstance().setServerBean(JsonUtil.fromJson(msg, ServerBean.class));
        } else if (24 == msgType) {
            if (JsonUtil.getMsgResult(receiveEvent.msg) == 0) {
                UserManager.instance().updateSocketInfo(msg);
            }
            HsLogUtil.i(TAG, "handleMessage--->账户信息: type " + msgType + "内容 ： " + msg);
        }
        // Every branch without an early return ends here; only types 0, 1, 2, 5 and 6 attach a
        // parsed object in this method, so for other types subscribers must work from msg.
        EventBus.getDefault().post(receiveEvent);
    }

    /**
     * Only guest configs carry the full quote server list; real and demo configs get just the
     * single chosen URL.
     */
    private SocketClientConfig getConfig(String loginmsg, int type) {
        SocketClientConfig socketClientConfig = new SocketClientConfig();
        socketClientConfig.setLoginMsg(loginmsg);
        socketClientConfig.setCurrentUrl(getUrl(type));
        socketClientConfig.setType(type);
        if (type == SocketSendEvent.TYPE_GUEST) {
            socketClientConfig.setUrlList(Api.BaseDefaultApi.QUOTESERVERS);
        }
        return socketClientConfig;
    }

    /**
     * Only advances the counter; the new URL takes effect at the next getConfig, that is the next
     * login. Types other than the three listed change nothing.
     */
    public void moveToNextUrl(int type) {
        if (type == SocketSendEvent.TYPE_REAL) {
            realUrlPos++;
            HsLogUtil.write(TAG, "切换真实账户服务器地址到下一个。Position = " + realUrlPos);
        } else if (type == SocketSendEvent.TYPE_DEMO) {
            demoUrlPos++;
            HsLogUtil.write(TAG, "切换模拟账户服务器地址到下一个。Position = " + demoUrlPos);

        } else if (type == SocketSendEvent.TYPE_GUEST) {
            guestUrlPos++;
            HsLogUtil.write(TAG, "切换游客服务器地址到下一个。Position = " + guestUrlPos);
        }
    }

    /**
     * 根据不同参数，选取不同的服务器地址
     *
     * @param type
     * @return
     */
    private String getUrl(int type) {
        // An unrecognised type yields an empty URL. Example: with realUrlPos 5 and three trade
        // servers, pos is 5 % 3 = 2, the third entry, so the counters wrap round the list.
        String url = "";
        if (type == SocketSendEvent.TYPE_REAL) {
            int pos = realUrlPos % Api.BaseDefaultApi.TRADESERVERS.size();
            url = Api.BaseDefaultApi.TRADESERVERS.get(pos);
            HsLogUtil.write(TAG, "切换真实账户服务器地址到下一个。pos = " + pos);
        } else if (type == SocketSendEvent.TYPE_DEMO) {
            int pos = demoUrlPos % Api.BaseDefaultApi.TRADEDEMOSERVERS.size();
            url = Api.BaseDefaultApi.TRADEDEMOSERVERS.get(pos);
        } else if (type == SocketSendEvent.TYPE_GUEST) {
            int pos = guestUrlPos % Api.BaseDefaultApi.QUOTESERVERS.size();
            url = Api.BaseDefaultApi.QUOTESERVERS.get(pos);
        }
        HsLogUtil.i(TAG, " -----------------------------  cur url : " + url);
        return url;
    }

    /**
     * Does nothing after close, since the helper is then null.
     */
    public void resumeSocket() {
        if (mSocketHelper != null) {
            mSocketHelper.resume();
        }
    }

    /**
     * Returns the text between the first '@' and the first '>', e.g. "a@123>b" gives "123";
     * returns null for empty input, for no '@', or when the first '>' does not come after the '@'.
     */
    private String getTicketId(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        } else {
            int i = msg.indexOf("@");
            int j = msg.indexOf(">");

            if (i < 0 || j <= i) {
                return null;
            } else {
                return msg.substring(i + 1, j);
            }
        }
    }
}
