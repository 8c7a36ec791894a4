/*
 * Shows an in-app web page in a WebView, set up from intent extras. The page is loaded with extra
 * request headers and, for every category except "pay", with account and token query parameters
 * added by getRealUrl. Page JavaScript reaches the app through a bridge registered as "android",
 * whose callbacks open app screens, open external URLs or save images. Image saving and file
 * picking share processType and mTmpBitmap: each is set first, then storage or camera permission
 * is requested, and the granted handler acts on it. File inputs are routed to a camera-or-gallery
 * dialog, and the pending ValueCallback stays in a field until onActivityResult, a cancel or a
 * denial answers it with a Uri or null. Static starters build the intents, and the lifecycle
 * methods pause, resume and tear down the WebView.
 */
package com.stone.secure.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.JsCallBack;
import com.stone.secure.base.callback.JsInterface;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.login.LoginUserActivity;
import com.stone.secure.module.login.open.DemoRegisterActivity;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.WechatInfoActivity;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.me.integral.MyIntegralActivity;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.UserTokenManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.ZZJZResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.DownloadUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.FileUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.winutil.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MyWebViewActivity extends BaseActivity {

    /**
     * These codes are the values of processType. requestExternalPermission reads it once storage
     * permission is granted to choose what to do, and any value it does not match falls through to
     * the picker, the same as PROCESS_TYPE_CHOOSE.
     */
    private static final int PROCESS_TYPE_CHOOSE = 1;
    private static final int PROCESS_TYPE_SAVE_ON_SCREENSHOT = 2;
    private static final int PROCESS_TYPE_SAVE_ON_DEVICE_SCREENTSHOT = 3;
    private static final int PROCESS_TYPE_SAVE_URL = 4;
    private static final int PROCESS_TYPE_SAVE_IMAGE = 5;
    private static final int PROCESS_TYPE_DOWNLOAD_APK = 6;

    private final String TAG = "" + getClass().getSimpleName();
    /**
     * Name under which MetaTitleJSInterface is exposed to page JavaScript. The same constant
     * builds the script injected in onReceivedTitle and removes the interface in onDestroy, so the
     * three stay in step.
     */
    private static final String METATITLEJSINTERFACE_NAME = "meta_title";


    ProgressBar progressBar;
    WebView webView;
    FrameLayout videoContainer;


    /**
     * urlStr is assigned in getLayoutId, not initArgument, and is read later by initwebView,
     * loadData and the log lines.
     */
    String urlStr;
    String category;
    String title;
    private boolean isShowService;
    private boolean isShowBack;
    private boolean isFixedTitle = false;
    /**
     * When true, onPause finishes the activity, so the page closes as soon as another app or
     * screen comes to the foreground.
     */
    public boolean isOpenThirdPartyApp;

    public static boolean isUpdateEmail;
    /**
     * One dialog shared by the APK download and the invite lookup. showProgressDialog creates it
     * lazily and reuses it afterwards.
     */
    private Dialog mProgressDialog;
    private static long showDialogTime;

    /**
     * Holds a bitmap while storage permission is pending. The URL and base64 save callbacks set
     * it, and saveBitmapBySaveUrl or saveBitmapBySaveImage consume it.
     */
    private Bitmap mTmpBitmap;
    /**
     * Holds the last requested storage action. Each caller sets it just before asking for
     * permission, so if two requests overlap, the later value decides what
     * requestExternalPermission does.
     */
    private int processType = PROCESS_TYPE_CHOOSE;
    private String downloadUrl;

    @Override
    protected int getLayoutId() {
        // The url extra is read into urlStr here, and this is the only assignment of it.
        // initwebView calls urlStr.startsWith, so this must run before the WebView is set up. Slow
        // whole-document drawing is switched on only for URLs containing "screenshot". It has to
        // be enabled before any WebView is created, and it lets webView.draw in
        // saveBitmapByScreenShot capture content outside the visible area.
        if(!StringUtil.isEmpty(urlStr = getIntent().getStringExtra("url")) && urlStr.contains("screenshot")){
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        }
        return R.layout.activity_webnews;
    }

    @Override
    protected void initArgument() {
        // Missing boolean extras default to false. A missing title or category stays null, and a
        // null category selects the plain history-back branch in onBackPressed and onKeyDown.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        category = intent.getStringExtra("category");
        isShowService = intent.getBooleanExtra("showService", false);
        isShowBack = intent.getBooleanExtra("showBack", false);
        isFixedTitle = intent.getBooleanExtra("fixedTitle", false);
        isOpenThirdPartyApp = intent.getBooleanExtra("isOpenThirdPartyApp", false);
        HsLogUtil.i(TAG, "initArgument--->title:" + title + ", urlStr:" + urlStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        // finish is requested first, but the rest of onPause still runs, so the WebView below is
        // paused either way.
        if(isOpenThirdPartyApp){
            finish();
        }
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // closeChatSocket is called in the page first, while the page and bridges still exist.
        // Then both JavaScript interfaces and both clients are detached, so no callback reaches
        // this finishing activity.
        if (webView != null) {
            webView.loadUrl("javascript:closeChatSocket()");
            webView.removeJavascriptInterface(METATITLEJSINTERFACE_NAME);
            webView.removeJavascriptInterface("android");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The navigation icon depends on showBack. hideClose applies the same choice again when it
        // shows the toolbar.
        mToolBar.setNavigationIcon(isShowBack ? R.drawable.ic_ask_back : R.drawable.ic_back_x);
        // For "rc-chat", the navigation click sets result 0 (RESULT_CANCELED) for a
        // startActivityForResult caller, such as startRCWebActivity with request code 10.
        // onBackPressed never steps page history for that category, so this always closes the
        // activity.
        if(  category != null && category.equals("rc-chat") )
        {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(0);
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Any non-null category other than "rc-chat", including the empty string, steps back
        // through page history first. "rc-chat" always falls through to super and closes. A null
        // category behaves like the non-chat case.
        if( category != null )
        {
            if( webView != null
                    && webView.canGoBack()
                    && !category.equals("rc-chat"))
            {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return;
            }
        }
        else
        {
            if(webView != null && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        // When no title extra was given, the toolbar title stays empty and onReceivedTitle fills
        // it from the page.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // The divider line is shown only together with the back-style icon.
        mConentView.findViewById(R.id.line).setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        if (isShowService) showServiceMenu();
        HsLogUtil.write(TAG, "打开H5页面...URL：" + urlStr + ", title:" + title + ", category:" + category);
        progressBar = findViewById(R.id.progress_bar);
        initwebView();
    }

    @Override
    protected void loadData() {
        // loadUrl sends these extra headers with this initial request only; links followed later
        // do not carry them. The "pay" category loads the URL exactly as passed, and every other
        // category goes through getRealUrl, which appends account and token parameters.
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Platform", "ANDROID");
        extraHeaders.put("IMEI", SysUtil.getDeviceImei());
        extraHeaders.put("Version", "3.8.0");
        extraHeaders.put("Channel", SysUtil.getAppMetaData(this, "UMENG_CHANNEL"));
        if("pay".equals(category)){
            webView.loadUrl(urlStr , extraHeaders);
        }else {
            webView.loadUrl(getRealUrl(urlStr) , extraHeaders);
        }
        Log.i(TAG, "loadUrl: " + urlStr);
    }

    private WebViewClient viewClient = new WebViewClient() {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            HsLogUtil.e(TAG, "onPageCommitVisible--->url:"+url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            HsLogUtil.e(TAG, "onPageFinished--->url:"+url);
            // The callback can arrive after finish has been requested, so the cookie log is
            // skipped then.
            if (isFinishing()){
                return;
            }
            // Only whether a cookie exists for the URL is written to the log, not its value.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                HsLogUtil.write(TAG, "Cookie ----" + "present");
            } else {
                HsLogUtil.write(TAG, "cookie is null");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // isException is true for every error code except too-many-requests and timeout. For
            // those codes the page is replaced with about:blank and the WebView hidden. The two
            // excluded codes leave the current page as it is.
            boolean isException = errorCode != WebViewClient.ERROR_TOO_MANY_REQUESTS && errorCode != WebViewClient.ERROR_TIMEOUT;
            HsLogUtil.e(TAG, "onReceivedError--->errorCode:" +errorCode);
            if (isException) {
                // Each use re-checks webView, because onDestroy sets it to null.
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
                if (webView != null) {
                    webView.setVisibility(View.INVISIBLE);
                }

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Payment-app schemes are handed to an external app with ACTION_VIEW. Returning true
            // stops the WebView from trying to load a scheme it cannot show. When no app handles
            // the intent, startActivity throws, and the toast asks the user to install the client.
            // The "alipay" prefix also covers "alipays:".
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e ) {
                    showToast("未检测到支付宝客户端，请安装后重试。");
                }
                return true;
            } else if( url.startsWith("weixin://wap/pay?") ) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e ) {
                    showToast("未检测到微信客户端，请安装后重试。");
                }
                return true;
            }
            // Every other URL keeps the default behaviour, so the WebView loads it itself.
            return super.shouldOverrideUrlLoading(view, url);


        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar title is taken from the page only while it is empty, so a title passed
            // in the intent is kept. A page title containing the fixed brand string is replaced by
            // a string resource.
            if (TextUtils.isEmpty(mTitle.getText())){
                if(title.contains("智者荐挚")){
                    mTitle.setText(R.string.my_page_share_ico_title);
                }else {
                    mTitle.setText(title);
                }
            }
            // The injected script prefers the og:title meta content and falls back to
            // document.title, then passes the result to MetaTitleJSInterface.showMetaTitle. For a
            // page with og:title "Offer" and title "Home", the value passed is "Offer". The script
            // runs again on every title change.
            String jsFuncStr =
                    "javascript:window." + METATITLEJSINTERFACE_NAME + ".showMetaTitle((function(){"
                            + "return (document.querySelector('meta[property=\"og:title\"]') && document.querySelector('meta[property=\"og:title\"]').content) || document.title;"
                            + "})()"
                            + ");";
            view.loadUrl(jsFuncStr);
            HsLogUtil.i(TAG, "onReceivedTitle--->title :" + title);
        }

        //显示进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 99 or more counts as finished and hides the bar. Lower values show the
            // bar with the current percentage.
            if (newProgress >= 99) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
            HsLogUtil.i(TAG, "onReceivedTouchIconUrl--->url :" + url);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            HsLogUtil.i(TAG, "onJsAlert--->url :" + url);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            HsLogUtil.i(TAG, "onJsBeforeUnload--->url :" + url);
            return super.onJsBeforeUnload(view, url, message, result);
        }

        // These openFileChooser overloads carry no @Override because they are not in the public
        // WebChromeClient API; older WebView versions call them by name. All three ignore
        // acceptType and capture and store a single-Uri callback.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }
        // Returning true tells the WebView that the app will answer filePathCallback itself. The
        // dialog, onActivityResult or setJsCallResult must then call it once, with null on cancel.
        // fileChooserParams, such as accept types or multiple selection, are ignored, so at most
        // one Uri is returned.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            Log.i(TAG, "onShowFileChooser: --------------");
            return true;
        }


    };

    private void initwebView() {
        webView = findViewById(R.id.webview);
        videoContainer = findViewById(R.id.videoContainer);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        if(urlStr.startsWith("file://")){
            settings.setJavaScriptEnabled(false);
        }else {
            settings.setJavaScriptEnabled(true);
        }
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, an https page may load http subresources as well.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String ua = settings.getUserAgentString();
        // The app's own suffix is appended to the default user agent, so the server can tell
        // in-app requests apart.
        settings.setUserAgentString(ua + SysUtil.getUseAgent());
        settings.setDomStorageEnabled(true);

        // JsInterface is built with the activity's category and forwards page calls to the
        // callbacks below. Each callback that touches views, starts activities or changes
        // processType posts its work with runOnUiThread, so it runs on the main thread whatever
        // thread the bridge calls from.
        JsInterface jsInterface = new JsInterface(category);
        jsInterface.setJsCallBack(new JsCallBack() {

            @Override
            public void onScreenShot() {
                runOnUiThread(() -> {
                    // processType is set inside the UI runnable, right before the permission
                    // request, so the granted handler sees the new value.
                    processType = PROCESS_TYPE_SAVE_ON_SCREENSHOT;
                    MyWebViewActivityPermissionsDispatcher.requestExternalPermissionWithPermissionCheck(MyWebViewActivity.this);
                });
            }

            @Override
            public void playVideo(String videoUrl, String title) {
                // An empty video URL is ignored before anything is posted.
                if (TextUtils.isEmpty(videoUrl)) return;
                MyWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // setTheme is applied to this activity before the player is started.
                            // Any exception is only logged.
                            setTheme(R.style.PlayerAlertDialogTheme);
                            startActivity(new Intent(MyWebViewActivity.this, VideoPlaybackActivity.class).putExtra("video_url", videoUrl).putExtra("title", title));
                        } catch (Exception e) {
                            HsLogUtil.e(TAG, "e = " + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onDeviceScreenShot() {
                runOnUiThread(() -> {
                    processType = PROCESS_TYPE_SAVE_ON_DEVICE_SCREENTSHOT;
                    MyWebViewActivityPermissionsDispatcher.requestExternalPermissionWithPermissionCheck(MyWebViewActivity.this);
                });
            }




            @Override
            public void onSaveUrlImage(String imageUrl) {
                runOnUiThread(() -> {
                    // Glide loads the image asynchronously and calls onResourceReady on the main
                    // thread. Only then are the bitmap and processType stored and permission
                    // requested. If the load fails, nothing is saved and no message is shown.
                    if (StringUtil.isEmpty(imageUrl)) {
                        return;
                    }
                    Glide.with(MyWebViewActivity.this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mTmpBitmap = resource;
                            processType = PROCESS_TYPE_SAVE_URL;
                            MyWebViewActivityPermissionsDispatcher.requestExternalPermissionWithPermissionCheck(MyWebViewActivity.this);
                        }
                    });
                });

            }

            @Override
            public void onSaveBase64Image(String base64Data) {
                runOnUiThread(() -> {
                    try {
                        // The input is expected in data-URI form,
                        // "data:image/png;base64,<payload>", and parts[1] is the payload. Without
                        // a comma, nothing happens. Invalid Base64 throws
                        // IllegalArgumentException, which the catch below swallows. Bytes that do
                        // not decode to an image give a null bitmap, which saveBitmap ignores.
                        String[] parts = base64Data.split(",");
                        if (parts.length > 1) {
                            byte[] imageBytes = android.util.Base64.decode(parts[1], android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            mTmpBitmap = bitmap;
                            processType = PROCESS_TYPE_SAVE_IMAGE;
                            MyWebViewActivityPermissionsDispatcher.requestExternalPermissionWithPermissionCheck(MyWebViewActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onOpenUrl(String url) {
                MyWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any URL from the page is handed to the system with ACTION_VIEW. If
                            // nothing can handle it, a toast is shown instead.
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } catch (Exception e) {
                            showToast("没有安装应用，无法启动");
                        }
                    }
                });

            }

            @Override
            public void finish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishActivity();
                    }
                });

            }

            @Override
            public void gotoHome() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each home-style callback opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP
                        // and a jumpIndex: gotoHome 0, gotoMark 1, gotoTrade 2, gotoCollege 3,
                        // gotoMy 4. CLEAR_TOP removes activities above an existing MainActivity in
                        // the task, including this one.
                        Intent intent = new Intent(MyWebViewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("jumpIndex", 0);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void gotoTrade() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MyWebViewActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("jumpIndex", 2);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void gotoDeposit() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The deposit flow is left entirely to PayHelper.
                        PayHelper.goToPay(MyWebViewActivity.this);
                    }
                });
            }

            @Override
            public void gotoInvite() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The invite page URL is fetched first in getZZJZ and only then opened.
                        getZZJZ();
                    }
                });
            }

            @Override
            public void gotoMy() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MyWebViewActivity.this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("jumpIndex",4);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void gotoRegisterReal() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both registration callbacks send the same event, with the base-class
                        // mCategory, before opening their screen.
                        EventCountUtil.sendEvent(mCategory,"开立体验账户","登录");
                        RealRegisterActivity.startActivity(mCategory,MyWebViewActivity.this);
                    }
                });
            }

            @Override
            public void gotoRegisterDemo() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventCountUtil.sendEvent(mCategory,"开立体验账户","登录");
                        DemoRegisterActivity.startActivity(mCategory,MyWebViewActivity.this);
                    }
                });
            }

            @Override
            public void gotoLogin() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a guest is sent to the login screen, with this activity's category.
                        // An account already signed in gets a toast instead.
                        if(LoginState.instance().isGuest()){
                            LoginUserActivity.startActivity(MyWebViewActivity.this,true, category);
                        }else {
                            showToast("已登录");
                        }
                    }
                });
            }

            @Override
            public void gotoMark() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MyWebViewActivity.this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("jumpIndex",1);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void gotoCollege() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MyWebViewActivity.this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("jumpIndex",3);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void gotoCertification() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MyWebViewActivity.this, UserAuthActivity.class));
                    }
                });
            }

            @Override
            public void gotoWriteWechat() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // gotoWriteWechat, gotoIntegral, gotoCoupon, gotoWithdraw and gotoBank go
                        // ahead only when LoginState reports a real account; otherwise each shows
                        // the same toast and does nothing.
                        if(LoginState.instance().isReal()){
                            WechatInfoActivity.starActivity(MyWebViewActivity.this);
                        }else {
                            showToast("请先登录真实账号后操作");
                        }

                    }
                });
            }

            @Override
            public void gotoIntegral() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(LoginState.instance().isReal()){
                            startActivity(new Intent(MyWebViewActivity.this, MyIntegralActivity.class));
                        }else {
                            showToast("请先登录真实账号后操作");
                        }
                    }
                });
            }

            @Override
            public void gotoCoupon() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(LoginState.instance().isReal()){
                            MyCouponActivity.start2Activity(MyWebViewActivity.this,0);
                        }else {
                            showToast("请先登录真实账号后操作");
                        }
                    }
                });
            }

            @Override
            public void gotoWithdraw() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(LoginState.instance().isReal()){
                            // Withdraw opens MainActivity at index 4 and then posts a
                            // PaymentMethodsBean with PaymentName "WebView" on the default
                            // EventBus. Only subscribers registered at the moment of the post
                            // receive it, since post is not sticky.
                            Intent intent = new Intent(MyWebViewActivity.this,MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("jumpIndex",4);
                            startActivity(intent);
                            NoticeBean.PaymentMethodsBean paymentMethodsBean = new NoticeBean.PaymentMethodsBean();
                            paymentMethodsBean.PaymentName = "WebView";
                            EventBus.getDefault().post(paymentMethodsBean);
                        }else {
                            showToast("请先登录真实账号后操作");
                        }
                    }
                });
            }

            @Override
            public void gotoBank() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(LoginState.instance().isReal()){
                            startActivity(new Intent(MyWebViewActivity.this, BankInfoActivity.class));
                        }else {
                            showToast("请先登录真实账号后操作");
                        }
                    }
                });
            }

            @Override
            public void hideClose(String is_hide) {
                Log.e("webview-->","hideClose: "+is_hide);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(mToolBar != null){
                                // "0" hides and disables the toolbar. Any other value, including
                                // null or empty, shows it again and restores the navigation icon
                                // that initToolBar chose.
                                if (!TextUtils.isEmpty(is_hide) && "0".equals(is_hide))
                                {
                                    mToolBar.setVisibility(View.GONE);
                                    mToolBar.setEnabled(false);
                                }
                                else
                                {
                                    mToolBar.setVisibility(View.VISIBLE);
                                    mToolBar.setNavigationIcon(isShowBack ? R.drawable.ic_ask_back : R.drawable.ic_back_x);
                                    mToolBar.setEnabled(true);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void downloadApk(String url) {
                Log.i(TAG, "downloadApk url: " + url);
                MyWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This bridge call does not download anything in the app. The URL is
                            // handed to the system with ACTION_VIEW, and a toast is shown if
                            // nothing can open it.
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } catch (Exception e) {
                            showToast("没有安装应用，无法启动");
                        }
                    }
                });
            }
        });

        // Both interfaces stay available to every page loaded in this WebView while JavaScript is
        // enabled, until onDestroy removes them.
        webView.addJavascriptInterface(jsInterface, "android");
        webView.addJavascriptInterface(new MetaTitleJSInterface(), METATITLEJSINTERFACE_NAME);
    }

    /**
     * A named helper, so the bridge's finish callback can reach Activity.finish.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * 保存图片到本地
     */
    private void saveBitmap(Bitmap bitmap, int quality) {
        // A null bitmap, such as a failed base64 decode, returns quietly with no message.
        if (bitmap == null) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name comes from the current time formatted by DateUtil, plus ".jpg". Every
            // caller passes quality 100.
            String fileName = DateUtil.getLongTimeString(System.currentTimeMillis()) + ".jpg";
            String mAppCache = FileUtil.Path.getSystemFilePath(MyWebViewActivity.this, Environment.DIRECTORY_PICTURES);
            String mAppCacheTemp = mAppCache + File.separator + fileName;
            File appDir = new File(mAppCacheTemp);

            // relativePath is used only on Q and later, and the File objects are used only below
            // Q.
            String relativePath = Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)+"/";
            File file = new File(mAppCacheTemp);
            FileOutputStream fos;
            try {
                // Below Q, the parent folders and the file are created first. On Q and later,
                // MediaStore allocates the storage, so no file is created here.
                if (!file.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                OutputStream outputStream;
                // On Q and later, a row with name, MIME type and relative path is inserted into
                // the shared Images collection, and the JPEG is written through a stream on the
                // returned Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    Uri insertUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    outputStream = getContentResolver().openOutputStream(insertUri);
                } else {
                    fos = new FileOutputStream(appDir);
                    outputStream = fos;
                }
                // compress writes synchronously, and the stream is flushed and closed before any
                // gallery registration, so the gallery sees a complete file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    try {
                        // Below Q, insertImage adds the written file to the media store, and the
                        // scan broadcast asks the scanner to index the file path. A missing file
                        // only prints a stack trace.
                        MediaStore.Images.Media.insertImage(MyWebViewActivity.this.getContentResolver(), appDir.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //通知系统图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir.getAbsolutePath())));
                }
                // The success toast is reached only when no IOException was thrown above. Write
                // errors print a stack trace and show nothing.
                Toast.makeText(MyWebViewActivity.this, "图片已保存到系统相册", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MyWebViewActivity.this, "请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveBitmapByScreenShot(){
        Bitmap bitmap = null;
        try {
            // Content height is in CSS pixels and is scaled to screen pixels; adding 0.5 before
            // the cast rounds to the nearest value. With contentHeight 1999 and scale 2.625:
            // 5247.375 + 0.5 gives 5247. At a width of 1080, an ARGB_8888 bitmap then takes 1080 ×
            // 5247 × 4 bytes, about 22.7 MB.
            float scale = webView.getScale();
            int webViewHeight = (int) (webView.getContentHeight() * scale + 0.5);// webview的高度
            bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            // The bitmap is owned here and saveBitmap finishes writing before returning, so it can
            // be recycled right away.
            saveBitmap(bitmap, 100);
            bitmap.recycle();
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    private void saveBitmapByScreenDeviceScreenShot(){
        try {
            View dView = getWindow().getDecorView();
            // The capture is the activity's whole decor view as currently laid out, toolbar
            // included. The bitmap is built from the drawing cache before the cache is disabled
            // and destroyed, so the order of these calls matters.
            dView.setDrawingCacheEnabled(true);
            dView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, 0, dView.getMeasuredWidth(),dView.getMeasuredHeight());
            dView.setDrawingCacheEnabled(false);
            dView.destroyDrawingCache();
            saveBitmap(bitmap, 100);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    private void saveBitmapBySaveUrl(){
        // Clearing the field keeps a later request from saving this image again.
        saveBitmap(mTmpBitmap, 100);
        // 该Bitmap由Glide管理，不在此回收
        mTmpBitmap = null;
    }


    private void saveBitmapBySaveImage(){
        saveBitmap(mTmpBitmap, 100);
        // This bitmap was decoded here rather than supplied by Glide, so it is recycled once
        // saved.
        if (mTmpBitmap != null && !mTmpBitmap.isRecycled()) {
            mTmpBitmap.recycle();
        }
    }

    private void downloadApk(){
        // This uses downloadUrl and the file name from getApkName. An empty URL shows the failure
        // toast before anything is inserted or created.
        String strUrl = downloadUrl;

        String fileName =  getApkName();

        String relativePath = "Download/" + getString(R.string.app_name)+"/";

        if (strUrl.isEmpty()) {
            showToast(getString(R.string.download_failure));
            return;
        }
        Uri filePathUri;
        // On Q and later, a row with the APK MIME type is inserted into the shared Downloads
        // collection. Below Q, the Uri is built from the plain storage path and the folder is
        // created. DownloadUtil then writes to that Uri under fileName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.android.package-archive");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            filePathUri = mContext.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            filePathUri = Uri.parse(Environment.getExternalStorageDirectory() + "/" + relativePath);
            File filePathFile = new File(Environment.getExternalStorageDirectory() + "/" + relativePath);
            if (!filePathFile.exists()) {
                filePathFile.mkdirs();
            }
        }

        // The dialog is not cancelable if this call creates it. Later calls keep whatever
        // cancelable value it was created with.
        showProgressDialog(false);
        DownloadUtil.getInstance().download(mContext, strUrl, filePathUri, fileName, new DownloadUtil.DownloadCallBack() {

            int lastProgress = 0;

            @Override
            public void downloadProgress(int progressValue, String downloadSpeed, String remainTime) {
                // Repeated progress values are skipped; a sequence 40, 40, 41 updates the text
                // only for 40 and 41.
                if((progressValue != lastProgress)){
                    updateProgress(progressValue);
                    lastProgress = progressValue;
                }
            }

            @Override
            public void complete(String path) {
                dismissProgressDialog();
                showToast(getString(R.string.download_success));
            }

            @Override
            public void failure() {
                dismissProgressDialog();
                showToast(getString(R.string.download_failure));
            }

        });
    }
    private String getRealUrl(String url) {
        // A null or empty URL becomes "", so loadUrl gets an empty string instead of null.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.contains("a=") && url.contains("accessKey=")) {
            return url;
        } else {
            // The separator depends on an existing query. "/p?x=1" becomes
            // "/p?x=1&a=<account>&k=<web
            // token>&brand=1&channel=<channel>&accessKey=<token>&from=app_pm". "/p" starts the
            // same list with "?".
            if (url.contains("?")) {
                return url + "&a=" + UserManager.instance().getAccount() + "&k=" + UserTokenManager.getInstance().getCurWebToken() + "&brand=" + 1 + "&channel=" + SysUtil.getAppMetaData(this, "UMENG_CHANNEL") + "&accessKey=" + UserTokenManager.getInstance().getCurToken() + "&from=app_pm";
            } else {
                return url + "?a=" + UserManager.instance().getAccount() + "&k=" + UserTokenManager.getInstance().getCurWebToken() + "&brand=" + 1 + "&channel=" + SysUtil.getAppMetaData(this, "UMENG_CHANNEL") + "&accessKey=" + UserTokenManager.getInstance().getCurToken() + "&from=app_pm";
            }
        }
    }






    /**
     * These fields hold the pending chooser callback: the single-Uri form from the legacy
     * openFileChooser hooks, or the Uri array from onShowFileChooser. Each is cleared after it is
     * answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * The callback is stored before the dialog opens, because the answer comes later from
     * onActivityResult, a denial handler or a cancel.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadCallbackAboveL = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void dispatchTakePictureIntent() {
        View inflate = LayoutInflater.from(MyWebViewActivity.this).inflate(R

                .layout .dialog_camera, null);
        // Touching outside or pressing back cancels the dialog, and the cancel listener answers
        // the pending callback with null. The two buttons use dismiss(), which does not fire the
        // cancel listener, so the callback stays pending for onActivityResult.
        final Dialog dialog = new Dialog(MyWebViewActivity.this, R.style.dialog);
        // 自定义Dialog的布局
        dialog.setContentView(inflate);
        // 选择true的话点击其他地方可以使dialog消失，为false的话不会消失
        dialog.setOnCancelListener(dialog1 -> setJsCallResult());
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 获取对话框当前的参数值
        layoutParams.width = (int) (d.getWidth() * 0.85); // 宽度为屏幕宽度的85%
        dialogWindow.setAttributes(layoutParams);

        Button phone = (Button) inflate.findViewById(R.id.tv_camera);
        Button done = (Button) inflate.findViewById(R.id.tv_local_camera);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toTakePhoto();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toChosePic();
            }
        });
        dialog.show();
    }

    private void setJsCallResult() {
        // Both pending callbacks get null and are cleared. An unanswered callback would leave the
        // page waiting for a file result.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 在onActivityResult()中将返回的Uri进行回调，
     * 通过在onShowFileChooser中回调Uri来通知html选择后的图片
     */
    private void onActivityResultAboveL(int requestCode, Intent intent) {
        // Without a pending array callback there is nothing to answer, so the result is dropped.
        if (mUploadCallbackAboveL == null) {

            return;
        }
        Uri result = null;
        // The camera code reads the photo from mCurrentPhotoPath, which createImageFile set,
        // broadcasts a media scan for it and returns its Uri. The picker code returns the intent's
        // data. Any other code returns an array holding null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            File file = new File(mCurrentPhotoPath);

            Uri fileUri = FileUtil.fromFile(MyWebViewActivity.this, file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(fileUri);
            sendBroadcast(mediaScanIntent);

            result = FileUtil.fromFile(MyWebViewActivity.this, file);

        } else if (requestCode == REQ_CHOOSE) {
            result = intent.getData();
        }
        mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
        mUploadCallbackAboveL = null;
    }

    /**
     * The public code FILECHOOSER_RESULTCODE is the one takePhoto uses for camera capture, and
     * REQ_CHOOSE is used by the document picker in chosePic.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;

    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. Any other result, such as a cancelled camera or picker, answers both
        // pending callbacks with null.
        if (resultCode != -1) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            return;
        }
        // Only the camera and picker codes are handled here, and only while a callback is still
        // pending.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == REQ_CHOOSE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            //camera功能时，这里data是null
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback delegates to onActivityResultAboveL. The legacy callback gets the
            // intent data directly, which is null for a camera shot.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through page history under the same rules as onBackPressed. Returning
        // true consumes the key, so onBackPressed does not also run.
        if( category != null )
        {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack() && !category.equals("rc-chat")) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                }
            }
        }
        else
        {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * The starters all put the url extra and usually title and category extras. Those that omit
     * category, such as startMessageDeatial and startWebActivity(con, url, title), leave it null,
     * which selects the plain back-navigation branch.
     */
    public static void startIncomeDetailsActivity(Context con, String url, String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title","资金总览");
        intent.putExtra("category",category);
        con.startActivity(intent);
    }

    public static void startDiscountActivity(Context con, String url, String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title","最新优惠");
        intent.putExtra("category",category);
        con.startActivity(intent);
    }

    /**
     * Returns the intent without starting it, so the caller decides how to launch it.
     */
    public static Intent getRedPacketIntent(Context con, String url , String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title","活动中心");
        intent.putExtra("category",category);
        intent.putExtra("fixedTitle", true);
        return intent;
    }

    public static void startMessageDeatial(Context con, String title, String url) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("fixedTitle", true);
        con.startActivity(intent);
    }

    /**
     * The second argument is stored as the url extra and the title is empty, so the toolbar title
     * is filled from the page in onReceivedTitle.
     */
    public static void startJumpSuperActivity(Context con, String title, String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", title);
        intent.putExtra("title", "");
        intent.putExtra("category", category);
        con.startActivity(intent);
    }

    public static void startOnlineCustomerService(Context con, String url, String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title","在线客服");
        intent.putExtra("category",category);

        con.startActivity(intent);
    }

    public static void startWebActivity(Context con, String title, String url, String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        con.startActivity(intent);
    }

    /**
     * Started for a result with request code 10 and a back-style icon. With category "rc-chat",
     * the toolbar click returns result 0.
     */
    public static void startRCWebActivity(Activity con, String title, String url,String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        intent.putExtra("fixedTitle", true);
        intent.putExtra("showBack", true);
        con.startActivityForResult(intent, 10);
    }

    public static Intent getWebActivity(Context con, String title, String url,String category) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);

        return intent;
    }

    public static void startWebActivity(Context con, String title, String url,String category, boolean isShowService) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        intent.putExtra("showService", isShowService);
        con.startActivity(intent);
    }

    public static void startWebActivity(Context con, String url, String title) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);

        con.startActivity(intent);
    }

    public static void startWebActivity(Context con, String title, String url,String category,boolean isShowService,boolean isShowBack){
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        intent.putExtra("showService", isShowService);
        intent.putExtra("showBack", isShowBack);
        con.startActivity(intent);
    }

    /**
     * With isOpenThirdPartyApp true, onPause closes this page as soon as it leaves the foreground.
     */
    public static void startWebActivity(Context con, String url, boolean isOpenThirdPartyApp) {
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isOpenThirdPartyApp", isOpenThirdPartyApp);
        con.startActivity(intent);
    }
    public static void startWebActivityWithShare(Context con, String title, String url,String category){
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        con.startActivity(intent);
    }

    public static void startWebActivityWithShareAndTitle(Context con, String title, String url,String category){
        Intent intent = new Intent(con, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        intent.putExtra("category",category);
        intent.putExtra("fixedTitle", true);
        con.startActivity(intent);
    }




    /**
     * Set by createImageFile and read by onActivityResultAboveL to find the captured photo.
     */
    String mCurrentPhotoPath = null;

    /**
     * 调用相机权限
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCameraPermission() {
        // Runs only once the dispatcher has confirmed camera permission.
        takePhoto();
    }
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void requestCameraPermissionDenied() {
        // A camera denial answers the pending chooser with null so the page is not left waiting.
        setJsCallResult();
    }

    @OnNeverAskAgain(android.Manifest.permission.CAMERA)
    void onNeverAskAgainForContract() {
        setJsCallResult();
        // Never-ask-again also releases the chooser, then offers the settings page through the
        // base-class dialog.
        showToSettingPageDialog("我们没有您的相机访问权限，是否需要前往设置页面?", "提示", "不需要", "需要");
    }

    /**
     * 调用存储权限
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void requestExternalPermission() {
        // requestExternalPermission runs the action recorded in processType; see
        // PROCESS_TYPE_CHOOSE above for the fallback.
        if(processType == PROCESS_TYPE_SAVE_ON_SCREENSHOT){
            saveBitmapByScreenShot();
        }else if(processType == PROCESS_TYPE_SAVE_ON_DEVICE_SCREENTSHOT){
            saveBitmapByScreenDeviceScreenShot();
        }else if(processType == PROCESS_TYPE_SAVE_URL){
            saveBitmapBySaveUrl();
        }else if(processType == PROCESS_TYPE_SAVE_IMAGE){
            saveBitmapBySaveImage();
        }else if(processType == PROCESS_TYPE_DOWNLOAD_APK){
            downloadApk();
        }else {
            chosePic();
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void requestExternalPermissionDenied() {
        // A storage denial releases any pending chooser callback. For a save request there is no
        // pending callback, so nothing is saved and nothing else happens.
        setJsCallResult();
    }

    @OnNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onNeverAskAgainForExternal() {
        setJsCallResult();
        showToSettingPageDialog("我们没有您的存储访问权限，是否需要前往设置页面?" , "提示" , "不需要" , "需要");
    }

    private void toTakePhoto() {
        MyWebViewActivityPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(MyWebViewActivity.this);
    }

    private void takePhoto() {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        Uri photoURI = null;
        // photoURI stays null when no camera app resolves or no file was prepared, and
        // EXTRA_OUTPUT is then null.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI =  FileUtil.fromFile(MyWebViewActivity.this, photoFile);
            }
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // This request code routes the result to the camera branch of onActivityResultAboveL.
        startActivityForResult(takePictureIntent, FILECHOOSER_RESULTCODE);
    }

    private void toChosePic() {
        // processType is reset so the grant handler opens the picker instead of repeating an
        // earlier save action.
        processType = PROCESS_TYPE_CHOOSE;
        MyWebViewActivityPermissionsDispatcher.requestExternalPermissionWithPermissionCheck(MyWebViewActivity.this);
    }

    /**
     * 根据权限来调用动态权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what calls the annotated granted, denied and never-ask
        // methods; without it none of them would run.
        MyWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        switch (requestCode) {
            // Code 200 is the one used by requestPermission, and here the result is only logged.
            case 200:
                boolean writeAcceped = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Log.d(TAG, "writeAcceped--" + writeAcceped);

                break;
            default:
                break;
        }
    }

    private void chosePic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type may be picked. The chooser's result comes back under REQ_CHOOSE.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQ_CHOOSE);
    }

    private File createImageFile() {
        File mediaStorageDir = null;
        // Create an image file name
        String picName = "mine.png";

        // The file name is fixed, and an existing file is deleted first, so each capture replaces
        // the previous one. Its path is stored for the result handler.
        mediaStorageDir = new File(FileUtil.Path.getSystemFilePath(MyWebViewActivity.this,
                                Environment.DIRECTORY_DCIM), picName);
        if (mediaStorageDir.exists()) mediaStorageDir.delete();
        mCurrentPhotoPath = mediaStorageDir.getAbsolutePath();
        return mediaStorageDir;
    }

    private void showServiceMenu() {
        // The icon's visibility follows SysUtil's setting, and its click is handled by
        // SysUtil.handleCustomerService.
        if (SysUtil.isShowCustomServiceIcon()) {
            mTitleAction1.setVisibility(View.VISIBLE);
        } else {
            mTitleAction1.setVisibility(View.GONE);
        }
        mTitleAction1.setImageResource(R.mipmap.icon_top_24kf);
        mTitleAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SysUtil.handleCustomerService(MyWebViewActivity.this);
            }
        });
    }

    private String getApkName(){
        // A URL containing ".apk" yields its last path segment; ".../files/app-v2.apk" gives
        // "app-v2.apk". Any other URL gets "AppRelease.apk".
        if(downloadUrl.length() > 0 && downloadUrl.contains(".apk")){
            return downloadUrl.split("/")[downloadUrl.split("/").length - 1];
        }else {
            return "AppRelease.apk";
        }
    }

    /**
     * Android 6.0 及以上动态申请存储权限
     */
    private void requestPermission()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            if ( ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
            {
                ActivityCompat.requestPermissions(this ,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE  }, 200 );
            }
        }
    }

    /**
     * js使用编码后网络，在js里使用decodeURIComponent解码
     *
     */
    public static String encodeURIComponent(String s) {
        String result = null;
        try {
            // URLEncoder does form encoding, so spaces become "+" and !'()~ are escaped. The
            // replacements turn the result into the encodeURIComponent form: "a b(c)" encodes to
            // "a+b%28c%29" and ends as "a%20b(c)". If the encoding were unsupported, the input
            // would be returned unchanged.
            result = URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!").replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(").replaceAll("\\%29", ")")
                    .replaceAll("\\%7E", "~");

        } catch (UnsupportedEncodingException e) {
            result = s;
        }
        return result;
    }

    private class MetaTitleJSInterface {
        /**
         * Empty titles are ignored. Others are only logged; the toolbar title is not changed here.
         */
        @JavascriptInterface
        public void showMetaTitle(String metaTitle) {
            if (TextUtils.isEmpty(metaTitle)) {
                return;
            }
            LogUtil.e(TAG + " >>> " + "MetaTitleJSInterface >> " + "metaTitle = " + metaTitle);
        }
    }


    private void showProgressDialog(boolean show){
        try {
            // The dialog is created once with its message view and then reused; every show resets
            // the text to "downloading 0%".
            if (mProgressDialog == null) {
                mProgressDialog = new Dialog(mContext, R.style.CustomDialog);
                mProgressDialog.setContentView(R.layout.dialog_progress);
                mProgressDialog.setCancelable(show);
                final TextView tvMsg = mProgressDialog.findViewById(R.id.tvMsg);
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(getString(R.string.downloading)+"0%");

            } else {
                final TextView tvMsg = mProgressDialog.findViewById(R.id.tvMsg);
                tvMsg.setText(getString(R.string.downloading)+"0%");
            }
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProgress(int progress){
        if (mProgressDialog != null) {
            TextView tvMsg = mProgressDialog.findViewById(R.id.tvMsg);
            // Shows the percentage after the downloading label; 57 shows as the label followed by
            // "57%". Nothing happens before the dialog exists.
            tvMsg.setText(getString(R.string.downloading)+progress+"%");
        }
    }

    private void dismissProgressDialog(){
        try {
            if (mProgressDialog != null) {
                if(mProgressDialog.isShowing()){
                    // Only a dialog that is currently showing is dismissed, and it is made
                    // non-cancelable first.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getZZJZ(){
        //展示Dialog
        showProgressDialog(false);

        // The dialog is shown before the request and dismissed on either outcome. A non-null
        // result opens another web page with category "", so back there steps through page
        // history. A failure only prints the exception.
        RxHttpManager.getZZJZInfo(new CommonObjCallback<ZZJZResult>(ZZJZResult.class) {
            @Override
            public void onSuccess(ZZJZResult result) {
                dismissProgressDialog();
                if(result != null){
                    startWebActivity(MyWebViewActivity.this, "邀请好友", result.getLink(),"");
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
            }
        });
    }
}
