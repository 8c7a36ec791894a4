/*
 * Object exposed to WebView JavaScript; each @JavascriptInterface method forwards to an optional
 * JsCallBack. jsCallApp takes one JSON string whose msgId selects the action and whose "data"
 * field is itself a JSON string, parsed again inside each case. Some cases act directly through
 * SysUtil with the application context; others go through the callback. WebView calls these
 * methods on its own background thread rather than the main thread, so callback implementations
 * that touch views need to post that work to the UI thread.
 */
package com.stone.secure.base.callback;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.stone.secure.HSApplication;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.SysUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInterface {
    private String TAG = getClass().getSimpleName().toString();
    /**
     * Taken from the second constructor and logged; it stays empty with the no-argument
     * constructor.
     */
    String categoryHead = "";
    /**
     * Null until setJsCallBack is called; every forwarding method checks for null first, so calls
     * that arrive earlier are dropped.
     */
    JsCallBack callBack;

    public JsInterface() {
        HsLogUtil.i(TAG, "JsInterface---> :");
    }

    public JsInterface(String categoryHead) {
        this.categoryHead = categoryHead;
        HsLogUtil.i(TAG, "JsInterface---> categoryHead:" + categoryHead);
    }

    public void setJsCallBack(JsCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Example: {"msgId":4,"data":"{\"videoUrl\":\"v\",\"title\":\"t\"}"} calls playVideo("v","t").
     * If the outer JSON fails to parse, msgId stays -1 and no case runs.
     */
    @JavascriptInterface
    public void jsCallApp(String string) {
        HsLogUtil.i(TAG, "jsCallApp--->string :" + string);
        int msgId = -1;
        String data = "";
        JSONObject jsonObject = null;
        String url = "";
        try {
            jsonObject = new JSONObject(string);
            // optInt gives 0 when msgId is absent, which matches no case.
            msgId = jsonObject.optInt("msgId");
            url = jsonObject.optString("url");
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (msgId) {
            case 1:
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject dataobj = new JSONObject(data);
                        String category = dataobj.optString("category");
                        String action = dataobj.optString("action");
                        String label = dataobj.optString("label");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // Reads "pasteboard" from data and copies it to the clipboard. Empty or invalid
                // data makes the JSONObject constructor throw; the exception is caught and nothing
                // is copied.
                try {
                    JSONObject dataobj = new JSONObject(data);
                    String pasteboard = dataobj.optString("pasteboard");
                    SysUtil.copy(HSApplication.getInstance(), pasteboard);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Needs no data; the action goes straight through SysUtil, not the callback.
                SysUtil.openWeChat(HSApplication.getInstance());
                break;
            case 4: //跳转内部播放器
                try {
                    // Reuses jsonObject for the inner data; on a parse failure the break skips the
                    // callback.
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                if (callBack != null) {
                    callBack.playVideo(jsonObject.optString("videoUrl"), jsonObject.optString("title"));
                }
                break;
            case 5: //原生截屏事件
                if (callBack != null) {
                    callBack.onDeviceScreenShot();
                }
                break;
            case 6: //保存图片字段
                try {
                    JSONObject dataobj = new JSONObject(data);
                    // Example: {"type":"2","url":"…"} sends the "url" value to onSaveBase64Image.
                    // Type "1" sends it to onSaveUrlImage, and any other type does nothing.
                    if (dataobj.optString("type").equals("1")) {
                        if (callBack != null) {
                            callBack.onSaveUrlImage(dataobj.optString("url"));
                        }

                    } else if (dataobj.optString("type").equals("2")) {
                        if (callBack != null) {
                            callBack.onSaveBase64Image(dataobj.optString("url"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    @JavascriptInterface
    public void showToast(String number) {
    }

    /**
     * This and the following methods each pass the call straight to the callback with the same
     * arguments.
     */
    @JavascriptInterface
    public void gotoTrade() {
        if (callBack != null) {
            callBack.gotoTrade();
        }
    }

    @JavascriptInterface
    public void gotoRegisterReal() {
        if (callBack != null) {
            callBack.gotoRegisterReal();
        }

    }

    @JavascriptInterface
    public void gotoRegisterDemo() {
        if (callBack != null) {
            callBack.gotoRegisterDemo();
        }
    }

    @JavascriptInterface
    public void gotoMy() {
        if (callBack != null) {
            callBack.gotoMy();
        }
    }

    @JavascriptInterface
    public void gotoWriteWechat() {
        if (callBack != null) {
            callBack.gotoWriteWechat();
        }
    }

    @JavascriptInterface
    public void gotoCoupon() {
        if (callBack != null) {
            callBack.gotoCoupon();
        }
    }

    @JavascriptInterface
    public void gotoCertification() {
        if (callBack != null) {
            callBack.gotoCertification();
        }
    }


    @JavascriptInterface
    public void gotoCollege() {

        if (callBack != null) {
            callBack.gotoCollege();
        }
    }

    @JavascriptInterface
    public void finish() {
        if (callBack != null) {
            callBack.finish();
        }
    }

    @JavascriptInterface
    public void onOpenUrl(String url) {
        if (callBack != null) {
            callBack.onOpenUrl(url);
        }
    }

    @JavascriptInterface
    public void onScreenShot() {
        if (callBack != null) {
            callBack.onScreenShot();
        }
    }

    @JavascriptInterface
    public void downloadApk(String url) {
        if (callBack != null) {
            callBack.downloadApk(url);
        }
    }

    @JavascriptInterface
    public void gotoLogin() {
        if (callBack != null) {
            callBack.gotoLogin();
        }
    }

    @JavascriptInterface
    public void gotoHome() {
        if (callBack != null) {
            callBack.gotoHome();
        }
    }

    @JavascriptInterface
    public void gotoIntegral() {
        if (callBack != null) {
            callBack.gotoIntegral();
        }
    }

    @JavascriptInterface
    public void gotoInvite() {
        if (callBack != null) {
            callBack.gotoInvite();
        }
    }

    @JavascriptInterface
    public void gotoDeposit() {
        if (callBack != null) {
            callBack.gotoDeposit();
        }
    }

    @JavascriptInterface
    public void gotoWithdraw() {
        if (callBack != null) {
            callBack.gotoWithdraw();
        }
    }


    @JavascriptInterface
    public void gotoBank() {
        if (callBack != null) {
            callBack.gotoBank();
        }
    }

    @JavascriptInterface
    public void gotoMark() {
        if (callBack != null) {
            callBack.gotoMark();
        }
    }

    /**
     * The status string is passed through unparsed; its meaning is left to the callback.
     */
    @JavascriptInterface
    public void hideClose(String status) {
        if (callBack != null) {
            callBack.hideClose(status);
        }
    }

}
