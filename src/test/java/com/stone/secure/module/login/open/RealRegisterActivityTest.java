/*
 * Exercises the real-account registration screen, opened with a "category" extra. The happy path
 * fills name, ID number and phone, taps the picture verification, and types the SMS code that
 * LoginScreens.pictureCodeThenSms yields for that phone. It then sets the password, ticks the
 * agreement and submits, expecting the success page to start with an AccountInfoBean that carries
 * what was typed. The second test submits in an order that shows which check fails first: the
 * agreement, then the ID number, then the phone lookup. Each is read back from the latest toast.
 */
package com.stone.secure.module.login.open;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.module.login.LoginScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A6: opening a real account: name, ID number, phone behind a picture and an SMS code, password. */
@RunWith(AppTestRunner.class)
public class RealRegisterActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static RealRegisterActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealRegisterActivity.class);
        // The screen is given no other extra, so its behaviour here is that of the "category"
        // value alone.
        intent.putExtra("category", "登录");
        return Robolectric.buildActivity(RealRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void opensARealAccount() throws Exception {
        RealRegisterActivity activity = start();
        View root = activity.findViewById(android.R.id.content);
        type(root, R.id.et_name, "黄磊");
        type(root, R.id.et_identity, "110105198808151231");
        type(root, R.id.et_phone, "13700000011");
        // The SMS code only exists after the picture step for this phone, which is why et_code is
        // filled after this tap and not with the other fields.
        click(root, R.id.tv_picture_verification);
        type(root, R.id.et_code, LoginScreens.pictureCodeThenSms("13700000011"));
        type(root, R.id.et_input_pwd, "huang1234");
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        click(root, R.id.btn_img);

        // The success page gets the new account under "open", the same key
        // OpenAccountSuccessActivityTest uses to start that page.
        Intent success = LoginScreens.started(activity);
        assertEquals(OpenAccountSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The cast holds because the bean travels as a Serializable extra; a different type under
        // "open" would fail here with ClassCastException.
        AccountInfoBean bean = (AccountInfoBean) success.getSerializableExtra("open");
        assertTrue(bean.isRealAccount());
        assertEquals("黄磊", bean.getName());
        assertEquals("huang1234", bean.getPassword());
        assertEquals("110105198808151231", bean.getCredentialsNum());
    }

    /** The agreement, the ID number's checksum, and a phone that already has a real account. */
    @Test
    public void refusesBadInput() throws Exception {
        RealRegisterActivity activity = start();
        View root = activity.findViewById(android.R.id.content);
        type(root, R.id.et_name, "黄磊");
        type(root, R.id.et_input_pwd, "huang1234");
        // This ID number differs from the accepted one in the other test only in its last digit,
        // and the screen rejects it.
        type(root, R.id.et_identity, "110105198808151232");
        type(root, R.id.et_phone, "13700000012");
        type(root, R.id.et_code, "123456");
        // Both the agreement and the ID number are wrong at this point, yet the toast names the
        // agreement, so that check runs first.
        click(root, R.id.btn_img);
        assertEquals("请阅读并同意《客户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        click(root, R.id.btn_img);
        // With the agreement ticked the same input now stops at the ID number.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        // This phone is the one the success-page test gives a real account; asking for its picture
        // code ends in the toast checked below, not an SMS step.
        type(root, R.id.et_phone, "13800000001");
        click(root, R.id.tv_picture_verification);
        LoginScreens.toast("手机号码不存在");
    }
}
