/*
 * Hosts a slider check in a WebView and turns its result into a SliderVerificationBean for the
 * caller. The constructor enables JavaScript and DOM storage, registers SliderJsInterface under
 * the name android, and only then loads slide.html from the H5 base address, so the page's script
 * can find the bridge. getSlideData parses the JSON where it is called and posts the result to the
 * main-thread Handler. The listener is read when that post runs; if none is set then, the result
 * is dropped.
 */
package com.stone.secure.module.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.stone.secure.R;
import com.stone.secure.base.callback.SliderVerificationBean;
import com.stone.secure.net.Api;
import com.stone.secure.utils.HsLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滑块验证
 * Shows the Aliyun slider page in a WebView. When the slider is passed, the page calls
 * android.getSlideData with JSON holding csessionid, sig and token, which is handed to the
 * listener as a SliderVerificationBean. The server checks it afterwards; nothing is checked here.
 */
public class SliderVerificationDialog extends Dialog {

    private static final String TAG = "SliderVerificationDialog";

    private WebView webView;
    private OnPassSliderVerificationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public SliderVerificationDialog(Context context) {
        super(context, R.style.Dialog_normal);
        View view = View.inflate(context, R.layout.dialog_slider_verification, null);
        webView = view.findViewById(R.id.web_slider);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes the WebView load the page's own navigation itself instead of
        // passing links to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Only methods marked @JavascriptInterface can be called from the page, as
        // window.android.getSlideData.
        webView.addJavascriptInterface(new SliderJsInterface(), "android");
        setContentView(view);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 85% of the display width; the height wraps the page.
        lp.width = (int) (point.x * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 滑块页面在 H5 域名下
        webView.loadUrl(Api.BaseDefaultApi.MOBILE_WAP_API + "/slide.html");
    }

    public void setListener(OnPassSliderVerificationListener listener) {
        this.listener = listener;
    }

    private class SliderJsInterface {

        @JavascriptInterface
        public void getSlideData(String json) {
            HsLogUtil.i(TAG, "getSlideData: " + json);
            final SliderVerificationBean bean = new SliderVerificationBean();
            try {
                JSONObject object = new JSONObject(json);
                // A missing key does not throw here; optString puts its fallback into the field
                // instead.
                bean.setCsessionid(object.optString("csessionid"));
                bean.setSig(object.optString("sig"));
                bean.setToken(object.optString("token"));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Bridge calls arrive off the main thread, and the listener closes the dialog.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Read when the posted task runs, so a listener set after the bridge call but
                    // before this point still receives the result.
                    if (listener != null) {
                        listener.onComplete(bean);
                    }
                }
            });
        }
    }

    public interface OnPassSliderVerificationListener {
        void onComplete(SliderVerificationBean bean);
    }
}
