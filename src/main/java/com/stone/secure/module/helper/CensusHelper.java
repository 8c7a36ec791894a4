/*
 * Builds one analytics event record from the caller's arguments plus device facts (clock, device
 * id, model and brand, OS, IP, channel metadata) and posts it as JSON. requestCRM fills a CRMBean
 * and its Detail, wraps it in a one-element list and hands the serialized text to sendJson.
 * sendJson performs the POST on an RxJava io thread and delivers to a main-thread observer that
 * ignores every signal.
 */
package com.stone.secure.module.helper;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.stone.secure.HSApplication;
import com.stone.secure.bean.CRMBean;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.OkHttpHelper;
import com.stone.secure.utils.SysUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class CensusHelper {

    public static void requestCRM(Context context,String eventname, String eventdescribe, String eventtype, String keyworld,String account) {
        CRMBean bean = new CRMBean();
        // One clock reading feeds both eventtime (raw milliseconds as text) and detail.dttime, so
        // the two describe the same instant.
        long systemTime = System.currentTimeMillis();

        bean.sourceid = 1;
        bean.usertype = "4";
        bean.eventname = eventname;
        bean.eventdescribe = eventdescribe;
        bean.eventtime = systemTime + "";
        bean.clientid =  SysUtil.getDeviceImei();
        bean.eventtype = eventtype;

        CRMBean.Detail detail = new CRMBean.Detail();
        // eventname must be non-null because equals is called on it; for "rd2" and "rr2" the
        // account value goes into inputvalue and mobile, and for every other name into account.
        if (eventname.equals("rd2") || eventname.equals("rr2")) {
            detail.inputvalue =  account;
            detail.mobile = account;
        } else {
            detail.account = account;
        }

        detail.packageid =  SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");
        detail.phonemodel = Build.MODEL + "-->" + Build.BRAND;
        detail.os = SysUtil.isHarmonyOs() ? "HarmonyOs" + SysUtil.getHarmonyVersion() : "Android" + Build.VERSION.RELEASE;
        detail.dttime = CRMBean.toDateTime(systemTime);
        detail.ip =  SysUtil.getIPAddress();
        detail.keyworld = keyworld;
        detail.version = "3.8.0";
        bean.detail = detail;

        List<CRMBean> list = new ArrayList<>();
        list.add(bean);

        // Serializing a list makes the body a JSON array holding this single event.
        String json = new Gson().toJson(list);

        sendJson(Api.BaseDefaultApi.CRM_API,json);
    }

    public static void sendJson(final String  url,final String json) {
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Exception {
                // The blocking post runs inside subscribe, which subscribeOn(io) keeps off the
                // caller's thread; an exception thrown here ends the stream through the empty
                // onError, so a failure is not surfaced.
                Response response = OkHttpHelper.getInstance().postJson(url, json);
                // The response is closed before it is emitted, so onNext receives it with its body
                // already released.
                response.close();
                emitter.onNext(response);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
