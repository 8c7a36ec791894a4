/*
 * Tests MyWebViewActivity's pages and JavaScript bridge, along with the customer service and
 * about-us screens. page fetches a url from the stub server with OkHttp to check its HTML, and
 * loaded reads the url the WebView last loaded through its Robolectric shadow. callFromPage calls
 * the object registered under "android" by reflection, as page script would. The bridge tests read
 * the page's own script to decide which calls to make, then check which activity each call starts,
 * or which toast, dialog or clipboard text follows. The @After method ends the MeSession after
 * each test.
 */
package com.stone.secure.module.main;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.stone.secure.utils.SysUtil;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.module.me.AboutUsActivity;
import com.stone.secure.module.me.IntroduceActivity;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.module.me.WechatInfoActivity;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.net.Api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** M15 web pages and their JS bridge, M16 customer service, M17 about us and the introduction. */
@RunWith(AppTestRunner.class)
public class MyWebViewActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    private static MainActivity myTab() {
        return MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
    }

    /**
     * Fails unless the response is 200 with an HTML content type. The body is read inside the try,
     * because try-with-resources closes the response at the end of the block.
     */
    private static String page(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.header("Content-Type").startsWith("text/html"));
            return r.body().string();
        }
    }

    private static String loaded(MyWebViewActivity web) {
        // Reads the address from the WebView's shadow, with no network involved.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Calls the bridge as the page's script does: only @JavascriptInterface methods are reachable. */
    private static void callFromPage(MyWebViewActivity web, String method, Object... args) throws Exception {
        // The bridge is looked up under "android", the name the page scripts use to call it.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // getMethods lists public methods, including inherited ones. The first method whose
            // name and number of arguments match is the one called.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // A WebView exposes to JavaScript only methods annotated with
                // @JavascriptInterface, so an unannotated match fails here instead of being
                // called.
                assertTrue(method + " is not open to the page", m.isAnnotationPresent(JavascriptInterface.class));
                m.invoke(bridge, args);
                // idle runs the work the call posted before the caller checks what followed.
                MeScreens.idle();
                return;
            }
        }
        throw new AssertionError("the bridge has no " + method);
    }

    @Test
    public void agreementOpensFromTheMyTabWithTheAccountInTheAddress() throws Exception {
        MeSession.login(true, MeSession.REAL);
        MainActivity main = myTab();
        click(main, R.id.tv_agreement);
        MyWebViewActivity web = (MyWebViewActivity) MeScreens.next(main);
        assertEquals("客户协议", MeScreens.text(web, R.id.tv_title));
        String url = loaded(web);
        // The address starts with the client agreement url, with the account as parameter a
        // followed by k, then carries an accessKey and ends with from=app_pm.
        assertTrue(url, url.startsWith(Api.clientAgreement() + "?a=81000001&k="));
        assertTrue(url, url.contains("&accessKey=") && url.endsWith("&from=app_pm"));
        // The same address fetched over HTTP serves the agreement text.
        assertTrue(page(url).contains("欢迎使用本平台的交易服务"));
    }

    @Test
    public void activityPageDrivesTheAppThroughTheBridge() throws Exception {
        MeSession.login(true, MeSession.REAL);
        String address = MeScreens.server().url() + "/web/redpacket.html";
        MyWebViewActivity web = MeScreens.start(MyWebViewActivity.class,
                MyWebViewActivity.getRedPacketIntent(RuntimeEnvironment.getApplication(), address, "我的"));
        // every call the page makes is open on the bridge
        Matcher calls = Pattern.compile("android\\.(\\w+)\\(\\)").matcher(page(loaded(web)));
        // Maps each bridge call to the activity it should start. LinkedHashMap keeps the calls in
        // insertion order.
        Map<String, Class<?>> opens = new LinkedHashMap<>();
        opens.put("gotoCertification", UserAuthActivity.class);
        opens.put("gotoWriteWechat", WechatInfoActivity.class);
        opens.put("gotoBank", BankInfoActivity.class);
        opens.put("gotoMy", MainActivity.class);
        int found = 0;
        while (calls.find()) {
            Class<?> screen = opens.get(calls.group(1));
            // Calls the page makes that are not in the map are skipped.
            if (screen == null) continue;
            callFromPage(web, calls.group(1));
            Intent started = shadowOf(web).getNextStartedActivity();
            assertEquals(screen.getName(), started.getComponent().getClassName());
            // gotoMy must return to MainActivity with jumpIndex 4. The default of -1 shows up if
            // the extra is missing.
            if (screen == MainActivity.class) assertEquals(4, started.getIntExtra("jumpIndex", -1));
            found++;
        }
        // found counts matches, not distinct names, so this passes when the page's mapped calls
        // add up to exactly the map's four entries.
        assertEquals(opens.size(), found);
    }

    @Test
    public void realOnlyBridgeCallsAskGuestsToLogIn() throws Exception {
        // No login happens here, so the bridge runs for a guest.
        MyWebViewActivity web = MeScreens.start(MyWebViewActivity.class,
                MyWebViewActivity.getRedPacketIntent(RuntimeEnvironment.getApplication(), MeScreens.server().url() + "/web/redpacket.html", "我的"));
        callFromPage(web, "gotoWriteWechat");
        // Each real-only call shows the login toast instead of opening its screen.
        waitToast("请先登录真实账号后操作");
        callFromPage(web, "gotoBank");
        waitToast("请先登录真实账号后操作");
    }

    @Test
    public void savingAPageImageAsksForStorageFirst() throws Exception {
        MyWebViewActivity web = MeScreens.start(MyWebViewActivity.class,
                MyWebViewActivity.getRedPacketIntent(RuntimeEnvironment.getApplication(), MeScreens.server().url() + "/web/redpacket.html", "我的"));
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
        // The message is JSON whose data field is itself a JSON string, so the inner quotes are
        // escaped twice. The image travels as a base64 data url.
        callFromPage(web, "jsCallApp", "{\"msgId\":6,\"data\":\"{\\\"type\\\":\\\"2\\\",\\\"url\\\":\\\"data:image/png;base64," + png + "\\\"}\"}");
        // The first permission asked for is write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);

        // refused for good: the page is told, and the user is offered the settings
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode,
                shadowOf(web).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The denial is delivered by calling onRequestPermissionsResult directly with two DENIED
        // results. idle then lets the activity's reaction run, which ends with the settings dialog
        // and no toast.
        MeScreens.idle();
        MeScreens.dialog("我们没有您的存储访问权限");
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    @Test
    public void customerServiceOpensTheServicePageWhoseButtonCopiesThePhone() throws Exception {
        MeSession.login(true, MeSession.REAL);
        MainActivity main = myTab();
        click(main, R.id.tv_24Service);
        MyWebViewActivity web = (MyWebViewActivity) MeScreens.next(main);
        // The page's category extra names it as online customer service.
        assertEquals("在线客服", web.getIntent().getStringExtra("category"));
        String url = loaded(web);
        // The address is the configured online service url followed by a query string.
        assertTrue(url, url.startsWith(Api.BaseDefaultApi.ONLINE_CUSTOMER_SERVICE_URL + "?"));
        String html = page(url);
        assertTrue(html.contains("客服小安为您服务"));

        // Pulls out the text the page's copy button sends: whatever sits between the single quotes
        // after pasteboard:.
        Matcher copy = Pattern.compile("pasteboard:'([^']+)'").matcher(html);
        assertTrue(copy.find());
        // msgId 2 carries a pasteboard field, in the same double-escaped form that jsCallApp
        // receives from the page.
        callFromPage(web, "jsCallApp", "{\"msgId\":2,\"data\":\"{\\\"pasteboard\\\":\\\"" + copy.group(1) + "\\\"}\"}");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied number is the first item of the primary clip.
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheIntroductionAndPolicies() throws Exception {
        // No login is needed for the about screens.
        MainActivity main = myTab();
        click(main, R.id.tv_about_us);
        AboutUsActivity about = (AboutUsActivity) MeScreens.next(main);
        assertEquals("Stone Secure v3.8.0", MeScreens.text(about, R.id.tv_version_name));

        click(about, R.id.tv_product_introduce);
        Activity intro = MeScreens.next(about);
        assertTrue(intro instanceof IntroduceActivity);
        // The introduction's version line joins the app name, the version, two more numbers and
        // the value of a manifest metadata entry read through SysUtil.
        assertEquals("Stone Securev3.8.0_3800_1123_" + SysUtil.getAppMetaData(intro, "UMENG_CHANNEL"), MeScreens.text(intro, R.id.tv_version_name));
        MeScreens.waitText(intro, "7×24小时在线客服");
        // A long press on the app icon shows the thank-you toast.
        intro.findViewById(R.id.appIcon).performLongClick();
        waitToast("感谢您使用Stone Secure！");

        click(about, R.id.tv_privacy_policy);
        // next(about) takes the activity that the about screen started after the introduction,
        // which here is the policy web page.
        MyWebViewActivity privacy = (MyWebViewActivity) MeScreens.next(about);
        assertTrue(page(loaded(privacy)).contains("我们仅在提供服务所必需的范围内收集"));
    }
}
