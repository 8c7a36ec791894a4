/*
 * Logs in to a real account, taps the real-money deposit entry on the me tab and inspects the web
 * page that opens. The loaded URL is parsed for its path and query parameters, then fetched with
 * OkHttp to check that the served page reports an unpaid status for the same account. login,
 * meTab, click, awaitNext and text come from the static import of FundsSession, and the test calls
 * them in that order.
 */
package com.stone.secure.module.helper;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.module.main.MyNewFragment;
import com.stone.secure.module.main.MyWebViewActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** F4: a real-money deposit opens the payment page with a deposit token; the stand-in page takes no money. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayHelperTest {

    @Test
    public void opensThePaymentPageWhichStaysUnpaid() throws Exception {
        login(true, REAL);
        MyNewFragment me = meTab();
        click(me.getView().findViewById(R.id.tv_deposit_real));
        MyWebViewActivity web = awaitNext(me.getActivity(), MyWebViewActivity.class);
        assertTrue(text(web.getWindow().getDecorView()).contains("入金"));

        // Robolectric's WebView shadow records the URL instead of rendering it, so the last loaded
        // URL is how the test sees where the page points.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        Uri page = Uri.parse(url);
        assertEquals("/web/pay.html", page.getPath());
        assertEquals(REAL, page.getQueryParameter("account"));
        assertEquals("0", page.getQueryParameter("first"));
        // The token is checked by its length of 32 characters, not by its value.
        assertEquals(32, page.getQueryParameter("token").length());
        // try-with-resources closes the Response and its body even when an assertion inside fails;
        // the call goes to the real URL, so a server must answer it.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            // The body is passed as the failure message, so a failed run prints the page that was
            // served.
            assertTrue(body, body.contains("支付状态：未支付") && body.contains(REAL));
        }
    }
}
