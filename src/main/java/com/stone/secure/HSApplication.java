package com.stone.secure;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.helper.IpHelper;
import com.stone.secure.database.manager.ConfigManager;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.SPUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import io.paperdb.Paper;

public class HSApplication extends Application {

    private static final String TAG = "HSApplication";

    private static HSApplication instance;

    /**
     * Mirror of the "coloring_scheme" value in the "xsjy" preferences, which ColorSettingActivity
     * writes together with this field. Callers compare it with equals, so it is never null.
     */
    public static String coloring_scheme = SPUtils.Value.RED_ROSE_GREEN;
    /**
     * Socket request id; every send entity takes the current value and increments it.
     */
    public static int requestId;
    /**
     * Draw chances of the demo account, set by RxHttpManager.getDemoDrawChance.
     */
    public static int TradeNum;
    /**
     * Unread messages of the customer service chat.
     */
    public static int unreadNum;

    public static HSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the static singletons (LoginState, UserManager, ConfigManager...) read it when
        // they load.
        instance = this;
        // The push SDK may start extra processes; the start work below is for the main process.
        String processName = getProcessName(this);
        if (processName != null && !processName.equals(getPackageName())) {
            return;
        }
        coloring_scheme = new SPUtils(this, SPUtils.APP_DEFAULT_SHARED)
                .getString(SPUtils.Key.COLORING_SCHEME, SPUtils.Value.RED_ROSE_GREEN);
        Paper.init(this);
        PLAndMarginComputeTransformUtil.init();
        JPushInterface.init(this);
        JVerificationInterface.init(this);
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        // tracks the open screens from the first one on
        com.stone.secure.tools.manager.ActivityManager.getInstance();
        // The socket addresses come with the app config: connect once it has arrived.
        RxHttpManager.setApiCallBack(new RxHttpManager.ApiCallBack() {
            @Override
            public void onSuccess() {
                RxHttpManager.setApiCallBack(null);
                connectSocket();
            }
        });
        loadConfig();
    }

    /**
     * The cached server lists are put in place first, then the requests that refresh them and the
     * other settings go out. getAppConfig also applies the cached API address before it asks for a
     * new one, so it runs before the other requests.
     */
    private void loadConfig() {
        ConfigManager.instance().refreshConfig();
        TradeUtil.setDefaultWhiteParentBean(this);
        RxHttpManager.getAppConfig();
        RxHttpManager.getAllSetting();
        RxHttpManager.getApprovalMode();
        RxHttpManager.getWinterSwitchList();
        RxHttpManager.sendOpenApp();
        IpHelper.updateIp();
    }

    /**
     * A saved real or demo account logs in again; a guest gets the quote socket.
     */
    private void connectSocket() {
        if (LoginState.instance().isUserLogin()) {
            reLogin();
        } else {
            SocketManager.getInstance().login(GuestLoginSendEntity.JsonString(), SocketSendEvent.TYPE_GUEST);
        }
    }

    /**
     * Logs in with the account and password LoginHelper.socketLoginSuccess saved. When that fails
     * the app goes back to guest mode, which also opens the guest quote socket.
     */
    private void reLogin() {
        final LoginRequestHelper loginHelper = new LoginRequestHelper(this);
        loginHelper.register();
        loginHelper.login(LoginState.instance().isReal(), UserManager.instance().getAccount(),
                UserManager.instance().getPasswd(), new ILoginStatusListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        loginHelper.unRegister();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        HsLogUtil.write(TAG, "自动登录失败：" + e.getMessage());
                        loginHelper.unRegister();
                        // A socket login error has already logged out inside the helper.
                        if (!LoginState.instance().isGuest()) {
                            LoginHelper.logoutAndExit();
                        }
                    }
                });
    }

    /**
     * Name of the process this code runs in, or null when it can't be found.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Counts the started activities and sends SocketManager's background/foreground broadcast when
     * the count drops to 0 or leaves 0. An activity restarted for a configuration change does not
     * count as leaving the app.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        private int startedCount;
        private boolean changingConfigurations;

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && !changingConfigurations) {
                HsLogUtil.write(TAG, "APP切换到前台");
                sendForegroundChange();
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            changingConfigurations = activity.isChangingConfigurations();
            if (startedCount == 0 && !changingConfigurations) {
                HsLogUtil.write(TAG, "APP切换到后台");
                sendForegroundChange();
            }
        }

        /**
         * SocketManager asks SysUtil.isForeground() which way the app went.
         */
        private void sendForegroundChange() {
            Intent intent = new Intent(SocketManager.ACTION_BACKGROUND_FOREGROUND);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
