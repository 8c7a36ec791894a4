/*
 * Logs a user in over two channels at once: an HTTP login through RxHttpManager, and a socket
 * login whose reply arrives as an EventBus SocketReceiveEvent. The HTTP callbacks write shared
 * fields (isAsynLoginHttp, isHttpRealSuccess, httpFailureExcepiton, mMt4Account), and
 * onSocketMessage reads them in a short timed poll to decide which result reaches the listener.
 * Call register() before login() so socket events reach this object, and call unRegister() when
 * done. A socket failure event moves SocketManager to the next server URL and retries, up to one
 * attempt per trade server. showErrorDialog turns a failed login into dialogs, and for error code
 * 10 it first queries how the frozen account should be handled.
 */
package com.stone.secure.module.login.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.stone.secure.R;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.ErrorMsgEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.event.LoginSocketFailureEvent;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.dialog.ActiviteDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.login.ActivateAccountActivity;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.OpenAccountSuccessActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.module.me.integral.dialog.WaringDialog;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.result.AccountFrozenInfoResult;
import com.stone.secure.net.rxnet.result.ReOpenFrozenInfoResult;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.AESCrypt;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.LogUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.TimerTaskUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录帮助类
 *
 */

public class LoginRequestHelper {

    private static final String TAG = "LoginRequestHelper";
    /**
     * True from requestLogin until a socket login reply, a socket failure event or a synchronous
     * HTTP failure. onSocketMessage and onSocketFailure ignore events while it is false, so
     * replies that arrive after the attempt has ended are dropped.
     */
    private boolean isLogining = false;//登录中状态
    private Context context;
    /**
     * Cleared to null once a poll path has delivered a result, so later ticks and endInterl see
     * null and report nothing more for that attempt.
     */
    private ILoginStatusListener statusListener;
    /**
     * Keeps the listener passed to login(), so the retry button in showErrorDialog can restore
     * statusListener after a poll has cleared it.
     */
    private ILoginStatusListener loginListener;
    /**
     * Counts failed socket attempts in the current chain. Any socket login reply sets it back to
     * 0, and so does running out of retries.
     */
    private int retryLoginCount = 0;//重试登录计数
    /**
     * The constructor overwrites this 6 with the number of trade servers. With 3 servers: the
     * first failure makes the count 1 (1<3, retry), the second makes it 2 (2<3, retry), the third
     * makes it 3 and reports failure. That is three attempts in all, one per server.
     */
    private int MaxRetryCount = 6;//重连次数
    private String account, password;
    private boolean isReal;//是否真实
    /**
     * Set by requestLogin and never reset here. unRegister uses it to log out a guest session only
     * if this helper started a login.
     */
    private boolean hasLogin = false;//是否已经登录
    /**
     * Set by the HTTP callback's onStart. When false, HTTP failures go straight to the listener.
     * When true, they are stored for the poll in onSocketMessage.
     */
    private boolean isAsynLoginHttp = false;//是否异步 网络登录
    private boolean isSavePassword;//是否保存到本地密码
    /**
     * Passed to LoginHelper.socketLoginSuccess. register() resets it to 0, so setType must be
     * called after register() for the value to last.
     */
    public int type;

    /**
     * Account returned by the HTTP success callback. It is handed to socketLoginSuccess together
     * with the socket reply.
     */
    private String mMt4Account;
    /**
     * Start time of the current attempt, which BuryingPointUtil.sendLoginLogs receives when the
     * socket reply arrives.
     */
    private Date startDate;

    /**
     * Failure from an asynchronous HTTP login. The polls in onSocketMessage read it; onStart of
     * the next attempt clears it.
     */
    private Exception httpFailureExcepiton;
    /**
     * True only after an asynchronous HTTP success. A synchronous success leaves it false.
     */
    private boolean isHttpRealSuccess;

    /**
     * Stores the context that the dialogs and activity launches use. Several of those paths cast
     * it to Activity, so it must be an Activity for them.
     */
    public LoginRequestHelper(Context context) {
        this.context = context;
        MaxRetryCount = Api.BaseDefaultApi.TRADESERVERS.size();
    }

    public void register() {

        // Needed before login(), because without it the socket login reply and failure events
        // never reach onSocketMessage or onSocketFailure.
        EventBus.getDefault().register(this);
        type = 0;
    }

    public void unRegister() {
        // Unregister to EventBus
        EventBus.getDefault().unregister(this);
        // Logs out only when the current session is a guest and this helper started a login. A
        // helper that never logged in leaves the session alone.
        if (LoginState.instance().isGuest() && hasLogin) {//退出游客
            HsLogUtil.i(TAG, "退出登录，并且登录游客模式");
            LoginHelper.logoutAndExit();
        }
    }

    /**
     * 设置是否保存本地密码
     *
     * @param savePassword
     */
    public void setSavePassword(boolean savePassword) {
        isSavePassword = savePassword;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 开启登录
     *
     * @param real      是否真实
     * @param account   账号
     * @param password  密码
     * @param listener  回调
     */
    public void login(boolean real, String account, String password, ILoginStatusListener listener) {
        // Stores the credentials that requestLogin, retries and the frozen-account calls all
        // reuse.
        this.isReal = real;
        this.account = account;
        this.password = password;
        this.statusListener = listener;
        // Both listeners start as the same object. Only statusListener gets cleared as results are
        // delivered.
        this.loginListener = listener;
        // onStart runs before any network call, so the caller sees the start even if the HTTP
        // request fails at once.
        if (listener != null) listener.onStart();
        requestLogin();
    }

    /**
     * 开始请求登录
     */
    private void requestLogin() {
        HsLogUtil.write(TAG, "开始登录");
        // Marks the attempt as waiting for a socket reply; the socket handlers ignore events
        // unless this flag is set.
        hasLogin = true;
        isLogining = true;
        startDate = new Date();
        RxHttpManager.login(isReal, account, password, new HttpLoginCallback() {

            @Override
            public void onStart(boolean isAsyn) {
                isAsynLoginHttp = isAsyn;
                // Clears a result left by an earlier attempt so the socket-reply poll cannot
                // report it for this one.
                httpFailureExcepiton = null;
                isHttpRealSuccess = false;

            }

            @Override
            public void onSuccess(final AccountInfoBean accountInfoBean, final boolean isAsyn) {
                // Only an asynchronous success sets isHttpRealSuccess. After a synchronous success
                // it stays false, so the success poll runs all its ticks and endInterl then
                // reports success.
                if (isAsyn) {
                    HsLogUtil.write(TAG, "Http Login Success, begin login Socket....");
                }
                mMt4Account = accountInfoBean.getAccount();
                isHttpRealSuccess = isAsyn;

            }

            @Override
            public void onFailure(final Exception e) {

                // In synchronous mode the failure is reported at once, and isLogining is set to
                // false so a later socket reply is ignored. In asynchronous mode the failure is
                // only stored, and the socket-reply poll decides what to report.
                if (!isAsynLoginHttp) {
                    HsLogUtil.write(TAG, "Http Login Failure!");
                    //网络请求失败，需要手动停掉登录
                    isLogining = false;
                    if (statusListener != null) statusListener.onFailure(e);

                } else {
                    httpFailureExcepiton = e;
                }
            }
        });
    }

    /**
     * socket消息回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(final SocketReceiveEvent event) {
        // Only replies of type 8 are login replies. Other socket messages pass through untouched.
        if (event.type == 8) {//登录
            // Label for the login log: WebSocket plus the login string, marked real or demo by
            // isReal.
            String accountType  = isReal?"WebSocket"+context.getString(R.string.login)+"(Android)(真实)":"WebSocket"+context.getString(R.string.login)+"(Android)(模拟)";
            // The flag is cleared before the result is handled, so a duplicate reply for the same
            // attempt does nothing.
            if (isLogining) {
                retryLoginCount = 0;//reset重试登录计数
                isLogining = false;
                // A result of 0 means the socket login succeeded; any other value takes the error
                // branch below.
                int callback = JsonUtil.getMsgResult(event.msg);
                Log.d(TAG, " ### onSocketMessage event.msg = " + event.msg);
                if (callback == 0) {//登录成功

                    BuryingPointUtil.sendLoginLogs(true, account, startDate, "wb_login", accountType, null);

                    //做一个简短的轮询；分为下面几种情况:
                    //1 如果http 没有返回, 6 次轮询 ，每次 500 毫秒(3 秒)
                    //2 如果http 返回了成功 进行登录 ,轮询期间直接等到http 登录成功结果 登录
                    //3 http 登录错误或者异常退出轮询
                    LogUtil.e(TAG, "MT4 登录正确 开始处理http登录结果");
                    // Polls every 500 ms for up to 6 ticks. An asynchronous HTTP success on a tick
                    // finishes the login. An HTTP MyNetException fails it and logs out. Any other
                    // stored exception is skipped by the ticks, so endInterl reports success after
                    // the last tick.
                    TimerTaskUtil timerTaskUtil = new TimerTaskUtil();
                    timerTaskUtil.schedule(new TimerTaskUtil.ITimeTask() {

                        @Override
                        public void inInterl() {

                            // The statusListener check also stops a second report if another path
                            // has already delivered a result.
                            if (isHttpRealSuccess && statusListener != null) {
                                // Saves the session from the socket reply and the HTTP account
                                // before the caller is told of success.
                                LoginHelper.socketLoginSuccess(account, password,
                                        isReal, mMt4Account, event.msg, isSavePassword, type);
                                statusListener.onSuccess();
                                statusListener = null;
                                EventCountUtil.sendEvent("登录", "Socket登录成功", "登录");
                                LogUtil.e(TAG, "轮询期间直接等到 http登录成功结果 登录成功");
                                timerTaskUtil.cancel();
                                return;
                            }
                            // Only a MyNetException ends the poll early. Its code is logged and
                            // the session is logged out after the failure is reported.
                            if (httpFailureExcepiton != null && httpFailureExcepiton instanceof MyNetException) {
                                if (statusListener != null) {
                                    statusListener.onFailure(httpFailureExcepiton);
                                    statusListener = null;
                                    LoginHelper.logoutAndExit();
                                    LogUtil.e(TAG, "等到 http结果 获取到 code" + ((MyNetException) httpFailureExcepiton).getCode());
                                    // Cancel sits inside the listener check, so once the listener
                                    // is null later ticks keep running but report nothing.
                                    timerTaskUtil.cancel();
                                }
                            }

                        }

                        @Override
                        public void endInterl() {
                            // Runs after the last tick if no tick reported. The socket success
                            // alone is then treated as login success, whether or not HTTP has
                            // answered.
                            if (statusListener != null) {
                                LoginHelper.socketLoginSuccess(account, password,
                                        isReal, mMt4Account, event.msg, isSavePassword, type);
                                statusListener.onSuccess();
                                statusListener = null;
                                EventCountUtil.sendEvent("登录", "Socket登录成功", "登录");
                                LogUtil.e(TAG, "没有等到 http结果 登录成功");
                            }
                        }
                    }, 500, 6);

                } else {//登录出错
                    // The reply's data text is the error message used in the log and in the
                    // reported exceptions.
                    String errorMsg = JsonUtil.getMsgData(event.msg);

                    BuryingPointUtil.sendLoginLogs(false, account, startDate, "wb_login", accountType, errorMsg);

                    // In synchronous mode the socket error is reported at once. statusListener is
                    // not cleared on this path.
                    if (!isAsynLoginHttp) {
                        if (statusListener != null) {
                            statusListener.onFailure(new MyNetException(JsonUtil.getMsgData(event.msg)));
                            LogUtil.e(TAG, "http 与socket同步登录 直接返回mt4错误");
                        }
                    } else {//走异步流程
                        //没有轮询到 http登录返回结果 3 秒 6 次
                        LogUtil.e(TAG, "还没有 http登录返回结果 等待http 3秒");
                        // Same 500 ms × 6 poll, but every outcome is a failure. An asynchronous
                        // HTTP success still reports the socket error. A stored HTTP exception of
                        // any type is reported as it is. If HTTP never answers, endInterl reports
                        // the socket error.
                        TimerTaskUtil timerTaskUtil = new TimerTaskUtil();
                        timerTaskUtil.schedule(new TimerTaskUtil.ITimeTask() {
                            @Override
                            public void inInterl() {

                                //http登录成功

                                if (isHttpRealSuccess) {
                                    if (statusListener != null) {
                                        statusListener.onFailure(new MyNetException(errorMsg));
                                        statusListener = null;
                                        LogUtil.e(TAG, "MT4登录返回了账户登录错误,http傻逼居然还返回登录成功 http业务逻辑出问题了,直接返回mt4账户禁用错误");
                                        timerTaskUtil.cancel();
                                        return;
                                    }
                                    //http登录错误或者异常
                                } else if (httpFailureExcepiton != null) {
                                    if (statusListener != null) {
                                        statusListener.onFailure(httpFailureExcepiton);
                                        statusListener = null;
                                        timerTaskUtil.cancel();
                                    }

                                }

                            }

                            @Override
                            public void endInterl() {
                                if (statusListener != null) {

                                    statusListener.onFailure(new MyNetException(errorMsg));
                                    statusListener = null;
                                }
                            }
                        }, 500, 6);


                    }

                    // Runs straight after the branch above. In the asynchronous case the logout
                    // happens before the poll has delivered its failure.
                    HsLogUtil.write(TAG, "Socket Login onFailure !");
                    LogUtil.e(TAG, "Socket Login onFailure !");
                    LoginHelper.logoutAndExit();
                }
            }
        }
    }

    /**
     * socket服务器出现错误
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketFailure(final LoginSocketFailureEvent event) {
        // Every registered helper hears the event; only the one whose login waits on the socket
        // moves on to the next server.
        if (!isLogining) {
            return;
        }
        HsLogUtil.write(TAG, "登录页接收到LoginSocketFailureEvent事件，准备切换下一个服务器自动重登");
        // Cleared here; retryLogin sets it again through requestLogin if another attempt is made.
        isLogining = false;
        //切换线路连接
        SocketManager.getInstance().moveToNextUrl(event.getType());
        //切换下一个地址自动重新登录
        retryLogin("登录请求失败，请重试！");

    }

    /**
     * 重新登录
     *
     * @param error
     */
    private void retryLogin(String error) {
        // Incremented before the check, so MaxRetryCount limits the total number of failed
        // attempts in the chain and not only the retries.
        retryLoginCount++;
        if (retryLoginCount < MaxRetryCount) {
            HsLogUtil.write(TAG, "自动重登第" + retryLoginCount + "次");
            requestLogin();
        } else {//到达最大连接次数，重连失败
            // Reset so a later manual login starts with the full number of attempts.
            retryLoginCount = 0;
            HsLogUtil.write(TAG, "自动重登达到最大数，登录失败：" + error);
            // The listener gets the fixed message passed in, not the socket error.
            if (statusListener != null) statusListener.onFailure(new MyNetException(error));
        }
    }

    /**
     * 显示错误提示信息
     */
    public void showErrorDialog(String account, String password, Exception exception) {
        // Overwrites the stored credentials, which the frozen-account query and the activation
        // calls below then use.
        this.account = account;
        this.password = password;
        showErrorDialog(exception);
    }

    /**
     * 显示错误提示信息
     */

    public void showErrorDialog(Exception exception) {

        try {
            // Code 10 is the frozen-account case. The server says how to proceed: 0 shows its
            // content, 1 and 3 offer another account, 2 reactivates, 4 opens a new account, 5 and
            // 6 open the activation screen, and any other type does nothing. If the query fails,
            // onFailure is empty and nothing is shown.
            if (exception instanceof MyNetException && ((MyNetException) exception).getCode() == 10) {
                //该账号已冻结
                RxHttpManager.queryFrozenAccountType(account, new CommonObjCallback<AccountFrozenInfoResult>(AccountFrozenInfoResult.class) {

                    @Override
                    public void onSuccess(AccountFrozenInfoResult result) {
                        if (result != null && context != null) {
                            switch (result.getType()) {
                                case 0: {//结果说明
                                    WaringDialog waringDialog = new WaringDialog(context);
                                    waringDialog.setResultText(result.getContent() + "");
                                    waringDialog.setIcon(R.drawable.ic_waring);
                                    waringDialog.show();
                                }
                                break;
                                case 1: {
                                    loginForNewAccount(result);
                                }
                                break;
                                case 2: {//重新激活
                                    // The dialog and the activation callbacks cast context to
                                    // Activity, so this case needs an Activity context.
                                    ShowDialogUtil.showActivationAccountDialog((Activity) context, new XsjyNewDialog.OnDialogClickListener() {
                                        @Override
                                        public void onRightClickListener(View view, Dialog dialog) {
                                            dialog.dismiss();
                                            //激活
                                            final ActiviteDialog activiteDialog = new ActiviteDialog((Activity) context);
                                            activiteDialog.setIvIcon(R.drawable.ic_activite);
                                            activiteDialog.setTitle("激活中...");
                                            activiteDialog.showLoading();
                                            activiteDialog.show();
                                            // Reactivation sends the stored account and password.
                                            // The loading dialog is dismissed on both success and
                                            // failure.
                                            RxHttpManager.activationFrozenAccount(account, password, new CommonObjCallback<ReOpenFrozenInfoResult>(ReOpenFrozenInfoResult.class) {
                                                @Override
                                                public void onSuccess(final ReOpenFrozenInfoResult data) {
                                                    if (activiteDialog != null)
                                                        activiteDialog.dismiss();
                                                    if (data == null)
                                                        return;
                                                    // A returned account of 0 counts as not reactivated:
                                                    // the loading dialog closes and nothing else is
                                                    // shown.
                                                    if (data.getAccount()!=0) {
                                                        ActiviteDialog sucessDialog = new ActiviteDialog((Activity) context);
                                                        sucessDialog.setTitle("激活成功！");
                                                        sucessDialog.setIvIcon(R.drawable.ic_sure);
                                                        sucessDialog.setTip("您可以使用本交易账户登录,继续进行交易！");
                                                        sucessDialog.autoCloseShow();
                                                        // The login screen opens only once the success
                                                        // dialog has closed; the current activity is
                                                        // finished first.
                                                        sucessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                            @Override
                                                            public void onDismiss(DialogInterface dialog) {
                                                                //登录
                                                                ((Activity) context).finish();
                                                                // The reactivated account and its decrypted password
                                                                // are passed on as a real account, so the new screen
                                                                // can log in with them.
                                                                LoginUserActivity.startActivity(context, true, data.getAccount() + "", AESCrypt.decrypt(data.getPassword()), "账户解冻");

                                                            }
                                                        });

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Exception exception) {
                                                    if (activiteDialog != null)
                                                        activiteDialog.dismiss();
                                                    ActiviteDialog failDialog = new ActiviteDialog((Activity) context);
                                                    failDialog.setTitle("激活失败！");
                                                    failDialog.setIvIcon(R.drawable.ic_fail);
                                                    failDialog.setTip("请稍后再试");
                                                    failDialog.autoCloseShow();

                                                }
                                            });
                                        }

                                        @Override
                                        public void onLeftClickListener(View view, Dialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCenterClickListener(View view, Dialog dialog) {

                                        }
                                    });

                                }
                                break;
                                case 3: {
                                    loginForNewAccount(result);
                                }
                                break;
                                case 4:
                                    ShowDialogUtil.showRegisterAccountDialog((Activity) context, new XsjyNewDialog.OnDialogClickListener() {
                                        @Override
                                        public void onRightClickListener(View view, Dialog dialog) {
                                            dialog.dismiss();
                                            //开户
                                            final ActiviteDialog activiteDialog = new ActiviteDialog((Activity) context);
                                            activiteDialog.setIvIcon(R.drawable.ic_activite);
                                            activiteDialog.setTitle("开户中，请稍后...");
                                            activiteDialog.showLoading();
                                            activiteDialog.show();
                                            // Same activation call as case 2, but a nonzero
                                            // account is shown on the account-opened screen with
                                            // isFrozen set, instead of logging in.
                                            RxHttpManager.activationFrozenAccount(account, password, new CommonObjCallback<ReOpenFrozenInfoResult>(ReOpenFrozenInfoResult.class) {
                                                @Override
                                                public void onSuccess(final ReOpenFrozenInfoResult result) {
                                                    if (activiteDialog != null)
                                                        activiteDialog.dismiss();
                                                    if (result == null)
                                                        return;

                                                    if (result != null && result.getAccount()!=0) {
                                                        AccountInfoBean openmsg = new AccountInfoBean();
                                                        openmsg.setAccount(result.getAccount()+"");
                                                        // The password arrives encrypted and is decrypted
                                                        // before it goes into the bundle.
                                                        openmsg.setPassword(AESCrypt.decrypt(result.getPassword()));
                                                        openmsg.setRealAccount(true);
                                                        Intent intent = new Intent(context, OpenAccountSuccessActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("open",openmsg);
                                                        bundle.putBoolean("isFrozen",true);
                                                        intent.putExtras(bundle);
                                                        context.startActivity(intent);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Exception exception) {
                                                    if (activiteDialog != null)
                                                        activiteDialog.dismiss();
                                                    ActiviteDialog failDialog = new ActiviteDialog((Activity) context);
                                                    failDialog.setTitle("开户失败！");
                                                    failDialog.setIvIcon(R.drawable.ic_fail);
                                                    failDialog.setTip("请稍后再试");
                                                    failDialog.autoCloseShow();

                                                }
                                            });
                                        }

                                        @Override
                                        public void onLeftClickListener(View view, Dialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCenterClickListener(View view, Dialog dialog) {

                                        }
                                    });

                                    break;
                                case 5:
                                case 6:
                                    //激活账户
                                    ActivateAccountActivity.startActivity(context, account, password);
                                    break;
                            }

                        }

                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });

            } else {//非登录冻结错误


                // Constants(message).getResult() supplies the dialog text. A message containing
                // REGISTER_ACCOUNT switches the button to open-account, and the boolean argument
                // is true for CONNECTION_ERROR or REGISTER_ACCOUNT. A null message makes the
                // contains calls throw, the catch below prints the trace, and no dialog appears.
                ShowDialogUtil.showLoginErrorDialog((Activity) context, new Constants(exception.getMessage()).getResult(), exception.getMessage().contains("REGISTER_ACCOUNT") ? context.getString(R.string.open_account_now) : context.getString(R.string.try_agin), exception.getMessage().contains("CONNECTION_ERROR") || exception.getMessage().contains("REGISTER_ACCOUNT"), new XsjyNewDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClickListener(View view, Dialog dialog) {
                        dialog.dismiss();
                        if (exception.getMessage().contains("REGISTER_ACCOUNT")) {
                            //立即开户
                            RealRegisterActivity.startActivity("", context);
                        } else {
                            // The retry first moves the socket to the next server for the current
                            // real or demo channel, then logs in again with the stored
                            // credentials.
                            SocketManager.getInstance().moveToNextUrl(isReal ? SocketSendEvent.TYPE_REAL : SocketSendEvent.TYPE_DEMO);
                            // statusListener may have been cleared by an earlier result, so the
                            // caller's listener is restored before onStart.
                            statusListener = loginListener;
                            if (statusListener != null) statusListener.onStart();
                            // Starts a new attempt without going through login(), so the stored
                            // credentials, isReal and type are reused.
                            requestLogin();
                        }
                    }

                    @Override
                    public void onLeftClickListener(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCenterClickListener(View view, Dialog dialog) {

                    }
                });
            }
        } catch (Exception e) {
            // Catches errors thrown while this method runs, including a failed Activity cast or a
            // null exception message on the error path; only the stack trace is printed.
            e.printStackTrace();
        }
    }


    /**
     * Offers the other account named by the frozen-account result. Confirming finishes the current
     * activity and opens the login screen for that account as a real account with an empty
     * password.
     */
    private void loginForNewAccount(final AccountFrozenInfoResult data) {
        ShowDialogUtil.showUseNewAccountLoginDialog((Activity) context, data.getOtherAccount(), new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                //立即登录
                ((Activity) context).finish();
                dialog.dismiss();
                //点击确认按钮，直接登录
                LoginUserActivity.startActivity(context, true, data.getOtherAccount(), "", "用新账户登录");
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {

            }
        });
    }


    /**
     * 登录页展示整个dialog提示信息
     *
     * @param msgEntity
     */
    private void showDialog(final ErrorMsgEntity msgEntity) {
        // The right button opens msgEntity's URL in a web view when one is set, and leaves the
        // dialog open. Without a URL it only dismisses the dialog.
        ShowDialogUtil.showLoginTipDialog((Activity) context, msgEntity.getContext(), msgEntity.getBtnMsg(), new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                if (TextUtils.isEmpty(msgEntity.getUrl())) {
                    dialog.dismiss();
                } else {//跳转到指定页面
                    MyWebViewActivity.startWebActivity(context, "", msgEntity.getUrl(), "");
                }
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {

            }
        });
    }


}
