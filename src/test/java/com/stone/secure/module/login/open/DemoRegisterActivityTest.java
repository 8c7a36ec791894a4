/*
 * Tests DemoRegisterActivity's form. start opens it with a "category" extra. A complete
 * registration must start OpenAccountSuccessActivity with a demo account bean that carries the
 * typed phone and password. The second test submits the form again and again, fixing one field at
 * a time, so each toast shows the next check in order. It ends with an SMS code that differs from
 * the one sent.
 */
package com.stone.secure.module.login.open;

import static com.stone.secure.module.login.LoginScreens.click;
import static com.stone.secure.module.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** A5: registering a demo account behind a picture code and an SMS code. */
@RunWith(AppTestRunner.class)
public class DemoRegisterActivityTest {

    @Before
    public void setUp() {
        LoginScreens.fresh();
    }

    @After
    public void tearDown() {
        LoginScreens.leave();
    }

    private static DemoRegisterActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoRegisterActivity.class);
        intent.putExtra("category", "登录");
        return Robolectric.buildActivity(DemoRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void registersAndOpensTheSuccessPage() throws Exception {
        DemoRegisterActivity activity = start();
        View root = activity.findViewById(android.R.id.content);
        type(root, R.id.et_your_name, "周雨");
        type(root, R.id.et_input_phone, "13700000001");
        click(root, R.id.tv_get_code);
        // Tapping get-code first brings up the picture check. The helper answers it, and the SMS
        // code it returns is the one typed below.
        String sms = LoginScreens.pictureCodeThenSms("13700000001");
        type(root, R.id.et_code_input, sms);
        type(root, R.id.et_input_pwd, "yu123456");
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        click(root, R.id.btn_down);

        Intent success = LoginScreens.started(activity);
        assertEquals(OpenAccountSuccessActivity.class.getName(), success.getComponent().getClassName());
        AccountInfoBean bean = (AccountInfoBean) success.getSerializableExtra("open");
        assertFalse(bean.isRealAccount());
        assertEquals("13700000001", bean.getMobile());
        assertEquals("yu123456", bean.getPassword());
    }

    /** The form's checks, in order, and a code that the server never sent. */
    @Test
    public void refusesIncompleteFormsAndAWrongCode() throws Exception {
        DemoRegisterActivity activity = start();
        View root = activity.findViewById(android.R.id.content);
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        // With the agreement ticked and every field empty, the first refusal is the empty-input
        // toast.
        click(root, R.id.btn_down);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the phone format check that comes after the empty check.
        type(root, R.id.et_input_phone, "1370000");
        click(root, R.id.btn_down);
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_input_phone, "13700000002");
        type(root, R.id.et_code_input, "123456");
        // "12345678" has the right length but no letters, so it fails the rule that needs both
        // letters and digits. "ab123456" passes it.
        type(root, R.id.et_input_pwd, "12345678");
        click(root, R.id.btn_down);
        assertEquals("密码必须为6-12位字母和数字组合", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_input_pwd, "ab123456");
        // A digit in the name fails the name check. Once the name is fixed, the last check refuses
        // the form because no code has been requested yet.
        type(root, R.id.et_your_name, "周雨2");
        click(root, R.id.btn_down);
        assertEquals("姓名格式错误", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_your_name, "周雨");
        click(root, R.id.btn_down);
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());

        click(root, R.id.tv_get_code);
        String sms = LoginScreens.pictureCodeThenSms("13700000002");
        // The typed code always differs from the one sent: "111111" when the server sent "000000",
        // and "000000" otherwise.
        type(root, R.id.et_code_input, sms.equals("000000") ? "111111" : "000000");
        click(root, R.id.btn_down);
        LoginScreens.toast("验证码错误");
    }
}
