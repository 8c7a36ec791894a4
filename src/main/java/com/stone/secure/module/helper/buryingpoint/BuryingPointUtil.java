/*
 * Builds tracking records (HttpPointBean) for HTTP responses, socket calls, socket connections and
 * logins, and uploads each one through RxHttpManager.postServerApiLog, ignoring the upload result.
 * Each send method stamps a fresh UUID code, the local IP, start and end times and a duration that
 * is clamped to zero. It then calls setP10Event to attach user and device details. createHttpPonit
 * and createHistoryHttpPonit only prepare a record. A caller then finishes it with setResultAttr
 * and uploads it itself.
 */
package com.stone.secure.module.helper.buryingpoint;

import android.os.Build;

import com.stone.secure.bean.socket.GuestLoginSendEntity;
import com.stone.secure.bean.socket.LoginSendEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.socket.SocketHelper;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.SysUtil;

import java.util.Date;
import java.util.UUID;

import okhttp3.Response;

public class BuryingPointUtil {


    /**
     * 发送HTTP_api打点数据
     *
     * @param response
     * @param remark
     */
    public static void sendHttpApiLog(Response response, String remark) {
        // Responses from the log endpoint itself are skipped, so a caller that logs every response
        // does not log the log uploads in turn.
        if (Api.getServerApiLog().equals(response.request().url().toString())) {
            return;
        }
        long startTime = response.sentRequestAtMillis();
        HttpPointBean httpPointBean = BuryingPointUtil.createHttpPonit(response.request().url().toString(), "");
        httpPointBean.setResult(response.isSuccessful() ? 1 : 0);
        httpPointBean.setRemark(remark);
        httpPointBean.setCode(UUID.randomUUID() + "");
        httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime));
        httpPointBean.setRequestStartTimeLong(startTime);
        httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(new Date().getTime()));
        // Duration is now minus sentRequestAtMillis, floored at 0 in case the clock moved
        // backwards, for example start 1000 and now 1250 gives 250.
        httpPointBean.setTotalTimes(new Date().getTime() - startTime >= 0 ? new Date().getTime() - startTime : 0);
        RxHttpManager.postServerApiLog(httpPointBean, new StringCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * 发送socket打点数据
     */
    public static void sendSocketLogs(boolean isSuccess, Date startTime, String params, String functionName, String functionDescription, String remark) {
        // Without a start time no duration can be derived, so nothing is sent.
        if (startTime == null) return;
        Date endDate = new Date();
        // Any exception while filling the record, such as from the socket config lookup, is
        // printed and the record is dropped without an upload.
        try {
            final HttpPointBean httpPointBean = new HttpPointBean();
            httpPointBean.setServerIP(SocketManager.getInstance().getCurrentSocketConfig().getCurrentUrl());
            httpPointBean.setFunctionName(functionName);
            httpPointBean.setFunctionDescription(SysUtil.getSocketDescription(functionDescription));
            httpPointBean.setCode(UUID.randomUUID() + "");
            httpPointBean.setParames(params);
            String localIPAddress = SysUtil.getIPAddress();
            httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");
            httpPointBean.setLive(SysUtil.getLive());
            httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime.getTime()));
            httpPointBean.setRequestStartTimeLong(startTime.getTime());
            httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(endDate.getTime()));
            httpPointBean.setTotalTimes(endDate.getTime() - startTime.getTime() >= 0 ? endDate.getTime() - startTime.getTime() : 0);
            httpPointBean.setResult(isSuccess ? 1 : 0);
            httpPointBean.setRemark(remark);
            // 设置P10事件属性
            setP10Event(httpPointBean);
            RxHttpManager.postServerApiLog(httpPointBean, new StringCallback() {
                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSocketTimoutLogs(boolean isSuccess, Date startTime, String params, String functionName, String functionDescription, String remark, String hasWifi, String network) {
        if (startTime == null) return;
        Date endDate = new Date();
        try {
            final HttpPointBean httpPointBean = new HttpPointBean();
            httpPointBean.setServerIP(SocketManager.getInstance().getCurrentSocketConfig().getCurrentUrl());
            httpPointBean.setFunctionName(functionName);
            httpPointBean.setFunctionDescription(SysUtil.getSocketDescription(functionDescription));
            httpPointBean.setCode(UUID.randomUUID() + "");
            httpPointBean.setParames(params);
            String localIPAddress = SysUtil.getIPAddress();
            httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");
            httpPointBean.setLive(SysUtil.getLive());
            httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime.getTime()));
            httpPointBean.setRequestStartTimeLong(startTime.getTime());
            httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(endDate.getTime()));
            httpPointBean.setTotalTimes(endDate.getTime() - startTime.getTime() >= 0 ? endDate.getTime() - startTime.getTime() : 0);
            httpPointBean.setResult(isSuccess ? 1 : 0);
            httpPointBean.setRemark(remark);
            // 设置P10事件属性
            setP10Event(httpPointBean);
            // These overrides must follow setP10Event, which would otherwise overwrite them. The
            // caller's hasWifi and network strings replace the values computed from the current
            // connection state.
            HttpPointBean.P10Event p10Event = httpPointBean.getP10Event();
            if (p10Event != null) {
                p10Event.setAfterwebsocket(hasWifi);
                p10Event.setNetwork(network);
            }

            RxHttpManager.postServerApiLog(httpPointBean, new StringCallback() {
                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSocketConnectLog(boolean isSuccess, int live, String account, Date startTime, String params, String functionName, String functionDescription, String remark) {
        if (startTime == null) return;
        Date endDate = new Date();
        try {
            final HttpPointBean httpPointBean = new HttpPointBean();
            httpPointBean.setServerIP(SocketManager.getInstance().getCurrentSocketConfig().getCurrentUrl());
            httpPointBean.setFunctionName(functionName);
            httpPointBean.setFunctionDescription(SysUtil.getSocketDescription(functionDescription));
            httpPointBean.setCode(UUID.randomUUID() + "");
            httpPointBean.setParames(params);
            String localIPAddress = SysUtil.getIPAddress();
            httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");
            // Here the live value comes from the caller rather than SysUtil.getLive().
            httpPointBean.setLive(live);
            httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime.getTime()));
            httpPointBean.setRequestStartTimeLong(startTime.getTime());
            httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(endDate.getTime()));
            httpPointBean.setTotalTimes(endDate.getTime() - startTime.getTime() >= 0 ? endDate.getTime() - startTime.getTime() : 0);
            httpPointBean.setResult(isSuccess ? 1 : 0);
            httpPointBean.setRemark(remark);
            // 设置P10事件属性
            setP10Event(httpPointBean);
            // The caller's account replaces the one setP10Event read from UserManager.
            httpPointBean.getP10Event().setAccount(account);
            RxHttpManager.postServerApiLog(httpPointBean, new StringCallback() {
                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 系统 登录接口 打点
     */

    public static void sendLoginLogs(boolean isSuccess, String account, Date startTime, String functionName, String functionDescription, String remark) {
        if (startTime == null) return;
        Date endDate = new Date();
        try {
            final HttpPointBean httpPointBean = new HttpPointBean();
            httpPointBean.setServerIP(SocketManager.getInstance().getCurrentSocketConfig().getCurrentUrl());
            httpPointBean.setFunctionName(functionName);
            httpPointBean.setFunctionDescription(SysUtil.getSocketDescription(functionDescription));
            httpPointBean.setCode(UUID.randomUUID() + "");

            String localIPAddress = SysUtil.getIPAddress();
            httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");

            // The three checks run in order, and a later match overrides an earlier one. For
            // example, a description containing both 真实 and 模拟 ends with live 0.
            if (functionDescription.contains("真实")) {
                httpPointBean.setLive(1);
            }

            if (functionDescription.contains("游客")) {
                httpPointBean.setLive(2);
            }

            if (functionDescription.contains("模拟")) {
                httpPointBean.setLive(0);
            }

            // Guest logins (live 2) log the guest request body. The others log a login body built
            // from the account with the password masked as asterisks, since no password is passed
            // in here.
            if (httpPointBean.getLive() == 2) {
                httpPointBean.setParames(GuestLoginSendEntity.JsonString());
            } else {
                httpPointBean.setParames(LoginSendEntity.JsonString(account, "******"));
            }

            httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime.getTime()));
            httpPointBean.setRequestStartTimeLong(startTime.getTime());
            httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(endDate.getTime()));
            httpPointBean.setTotalTimes(endDate.getTime() - startTime.getTime() >= 0 ? endDate.getTime() - startTime.getTime() : 0);
            httpPointBean.setResult(isSuccess ? 1 : 0);
            httpPointBean.setRemark(remark);
            // 设置P10事件属性
            setP10Event(httpPointBean);
            // The P10 account is set to the login account, because UserManager may not hold it yet
            // during login.
            httpPointBean.getP10Event().setAccount(account);
            RxHttpManager.postServerApiLog(httpPointBean, new StringCallback() {
                @Override
                public void onFailure(Exception e) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh P10 event from the UserManager account, the fixed app version string, the
     * device model and an OS label. It replaces any event already on the bean.
     */
    private static void setP10Event(HttpPointBean httpPointBean) {
        // 设置P10事件属性
        String account = UserManager.instance().getAccount();

        String mobileModel = Build.MODEL; // 手机型号

        // The OS label is "HarmonyOs" plus the Harmony version on HarmonyOS, otherwise "android"
        // plus the release, for example "android13".
        String version = SysUtil.isHarmonyOs() ? "HarmonyOs" + SysUtil.getHarmonyVersion() : "android" + Build.VERSION.RELEASE;

        HttpPointBean.P10Event p10Event = new HttpPointBean.P10Event(account, "3.8.0", mobileModel, version);

        // Both flags are sent as the strings "1" or "0". Network reflects the socket connection
        // and afterwebsocket reflects general network connectivity.
        p10Event.setNetwork(SocketHelper.isConnected ? "1" : "0");
        p10Event.setAfterwebsocket(SysUtil.isNetConnected() ? "1" : "0");
        httpPointBean.setP10Event(p10Event);
    }

    /**
     * Prepares a record without timing or result. The function name is derived from the URL by
     * HttpPointUtil, and the description is looked up from that name.
     */
    public static HttpPointBean createHttpPonit(String url, String param) {
        final HttpPointBean httpPointBean = new HttpPointBean();
        httpPointBean.setServerIP(url);
        httpPointBean.setCode(UUID.randomUUID() + "");
        httpPointBean.setLive(SysUtil.getLive());
        String localIPAddress = SysUtil.getIPAddress();
        httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");
        httpPointBean.setParames(param);
        httpPointBean.setFunctionName(HttpPointUtil.getFunctionName(url));
        httpPointBean.setFunctionDescription(HttpPointUtil.getFunctionDesction(httpPointBean.getFunctionName()));
        setP10Event(httpPointBean);
        return httpPointBean;
    }

    /**
     * Unlike createHttpPonit, this starts the clock now and uses the fixed function name
     * KTradeHistory. setResultAttr can then compute the duration from this start time.
     */
    public static HttpPointBean createHistoryHttpPonit(String url, String param) {
        final HttpPointBean httpPointBean = new HttpPointBean();
        httpPointBean.setServerIP(url);
        httpPointBean.setCode(UUID.randomUUID() + "");
        httpPointBean.setLive(SysUtil.getLive());
        String localIPAddress = SysUtil.getIPAddress();
        httpPointBean.setRequestIP(localIPAddress != null ? localIPAddress : "");
        Date startTime = new Date();
        httpPointBean.setRequestStartTime(DateUtil.getLongTimeString(startTime.getTime()));
        httpPointBean.setRequestStartTimeLong(startTime.getTime());
        httpPointBean.setParames(param);
        httpPointBean.setFunctionName("KTradeHistory");
        httpPointBean.setFunctionDescription(HttpPointUtil.getFunctionDesction(httpPointBean.getFunctionName()));
        setP10Event(httpPointBean);
        return httpPointBean;
    }

    /**
     * Completes a prepared record in place and returns the same instance. It relies on
     * requestStartTimeLong having been set beforehand, as createHistoryHttpPonit does. Durations
     * of zero or less are stored as 0.
     */
    public static HttpPointBean setResultAttr(HttpPointBean httpPointBean, boolean isSuccess, String msg) {
        Date endDate = new Date();
        httpPointBean.setRequestEndTime(DateUtil.getLongTimeString(endDate.getTime()));
        long times = endDate.getTime() - httpPointBean.getRequestStartTimeLong();
        httpPointBean.setTotalTimes(times > 0 ? times : 0);
        if (isSuccess) {
            httpPointBean.setResult(1);
        } else {
            httpPointBean.setResult(0);
        }
        httpPointBean.setRemark(msg);
        return httpPointBean;
    }

}
