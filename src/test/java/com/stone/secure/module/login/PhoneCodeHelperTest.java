/*
 * Robolectric tests drive the phone-code login page against the shared stub server, and check that
 * the page asks for an SMS code only after a human check passes. phonePage builds the login
 * activity, switches to the phone-account page and types a number. Each test then taps the
 * verification control, answers the dialog that opens and reads the stub server's records for that
 * number. A wrong picture answer must leave no SMS recorded. The slider, once enabled through the
 * app settings, must get one recorded and start the countdown. tearDown stores an empty
 * AppSetting, so a switch set by one test does not reach the next.
 */
package com.stone.secure.module.login;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.dialog.PictureCodeDialog;
import com.stone.secure.module.dialog.SliderVerificationDialog;
import com.stone.secure.module.login.fragment.LoginPhoneCodeFragment;
import com.stone.secure.net.rxnet.result.AppSetting;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.SysUtil;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A4: the SMS code of the phone-code login page comes only after a picture code or the slider. */
@RunWith(AppTestRunner.class)
public class PhoneCodeHelperTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        // An empty AppSetting replaces whatever a test stored, so the slider switch turned on in
        // sliderSendsTheSmsCode does not stay on for the other tests in the run.
        AppSettingUtil.getInstance().put(new AppSetting());
        LoginScreens.leave();
    }

    /** The real phone-code login page with this phone typed in. */
    private static View phonePage(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginUserActivity.class);
        intent.putExtra(LoginUserActivity.SELECT_TYPE, 0);
        LoginUserActivity activity = Robolectric.buildActivity(LoginUserActivity.class, intent).setup().get();
        click(activity.findViewById(android.R.id.content), R.id.ll_login_phone_account);
        // The click adds the phone pages asynchronously, so this waits up to 2000 ms for at least
        // four attached fragments before LoginScreens.page looks one up. Without the wait the
        // lookup can run before LoginPhoneCodeFragment exists.
        Waits.until("phone pages", 2000, () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        View page = LoginScreens.page(activity, LoginPhoneCodeFragment.class, true).getView();
        type(page, R.id.et_phone, phone);
        return page;
    }

    @Test
    public void wrongPictureCodeSendsNoSms() throws Exception {
        View page = phonePage("13800000002");
        click(page, R.id.tv_picture_verification);
        PictureCodeDialog dialog = LoginScreens.dialog(PictureCodeDialog.class);
        StubServer server = StubServer.shared();
        // The server records the picture answer under the device IMEI once the dialog has
        // requested its image, so the test polls with that same key until the request has arrived.
        Waits.until("picture code", 10000, () -> server.lastPictureCode(SysUtil.getDeviceImei()) != null);
        String sum = server.lastPictureCode(SysUtil.getDeviceImei());
        // Appending "0" to the right answer gives a wrong one: for example, an answer of 7 is
        // typed as 70.
        type(dialog.getWindow().getDecorView(), R.id.et_code_input, sum + "0");
        click(dialog.getWindow().getDecorView(), R.id.ll_confrim);
        // Waiting for the refusal tip means the server has already judged the answer, so the null
        // check below cannot pass merely because the request is still in flight.
        Waits.until("refusal", 10000, () -> "图像算术验证码验证失败".equals(LoginScreens.text(page, R.id.tv_tip)));
        assertNull(server.lastSmsCode("13800000002"));
    }

    /** With the slider switched on in the app settings, its page's token sends the SMS code. */
    @Test
    public void sliderSendsTheSmsCode() throws Exception {
        // the settings the app fetches at start would replace the switch set here
        Waits.until("the start-up settings", 10000, () -> AppSettingUtil.getInstance().get() != null
                && AppSettingUtil.getInstance().get().ChatH5Url != null);
        AppSetting setting = new AppSetting();
        setting.setIsEnableAliyunSliderVerify("1");
        AppSettingUtil.getInstance().put(setting);
        View page = phonePage("13800000004");
        click(page, R.id.tv_picture_verification);

        SliderVerificationDialog dialog = LoginScreens.dialog(SliderVerificationDialog.class);
        WebView web = dialog.findViewById(R.id.web_slider);
        // Robolectric's WebView runs no page script, so the page the dialog loaded is fetched
        // again over HTTP just to read the value its script would pass on.
        String url = shadowOf(web).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // what the page's script hands over once the slider reaches the end
        Matcher data = Pattern.compile("var data = '([^']*)'").matcher(html);
        // If the page has no such line, find() returns false and group(1) throws
        // IllegalStateException, which fails the test at this step.
        data.find();
        // The "android" object the dialog registered on the WebView is called through reflection
        // with the captured data, as the page script would call it. setAccessible lets the call
        // through even when the bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method slid = bridge.getClass().getDeclaredMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(bridge, data.group(1));

        StubServer server = StubServer.shared();
        // The SMS code must reach the server first. After that, the verification control must turn
        // disabled, which is the countdown, before the sent tip is checked.
        Waits.until("SMS code", 10000, () -> server.lastSmsCode("13800000004") != null);
        Waits.until("countdown", 10000, () -> !page.findViewById(R.id.tv_picture_verification).isEnabled());
        assertEquals("验证码已发送，可能会有延迟请耐心等待", LoginScreens.text(page, R.id.tv_tip));
    }
}
