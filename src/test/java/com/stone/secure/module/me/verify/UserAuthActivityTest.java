/*
 * Signs in, opens identity verification from the account screen and works through it. The basic
 * form refuses a missing name, then a missing or invalid ID number, and accepts a valid pair. The
 * advanced step then asks for each card side in turn, and pickPhoto uploads each one. The verified
 * name and number and the hidden submit button are checked. Last, the account screen is resumed to
 * see its notice disappear.
 */
package com.stone.secure.module.me.verify;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.type;
import static com.stone.secure.module.me.MeScreens.waitText;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.module.me.account.AccountManageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M7: verify the identity, name and ID number first, then both ID-card photos. */
@RunWith(AppTestRunner.class)
public class UserAuthActivityTest {

    @After
    public void end() {
        // Ends the session after each test, so the next test starts signed out.
        MeSession.end();
    }

    private static void pickPhoto(UserAuthActivity auth, int side, String content) throws Exception {
        click(auth, side);
        MeScreens.clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        // The gallery pick is started for a result. Its intent is answered below with a temporary
        // file holding the given text, and the upload toast confirms the screen sent that file.
        Intent pick = shadowOf(auth).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), content.getBytes("UTF-8"));
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitToast("上传成功！");
    }

    @Test
    public void nameAndIdThenPhotosVerifyTheHolder() throws Exception {
        MeSession.login(true, "81000203");
        AccountManageActivity manage = MeScreens.start(AccountManageActivity.class);
        click(manage, R.id.layout_personal);
        UserAuthActivity auth = (UserAuthActivity) MeScreens.next(manage);
        Waits.until("the basic form", 10000, () -> auth.findViewById(R.id.ll_primary_certification).getVisibility() == View.VISIBLE);

        click(auth, R.id.tv_submit);
        waitToast("请输入真实姓名");
        type(auth, R.id.et_userName, "赵敏");
        click(auth, R.id.tv_submit);
        waitToast("请输入身份证号码");
        type(auth, R.id.et_identityNum, "110101199003078514");
        click(auth, R.id.tv_submit);
        // The screen's own check refuses this number. The next number differs only in its last
        // digit and is accepted.
        waitToast("请输入正确的身份证号");

        type(auth, R.id.et_identityNum, "110101199003078515");
        click(auth, R.id.tv_submit);
        waitToast("认证成功");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_advanced_certification).getVisibility());
        // The dialog left showing after the basic check is closed before the advanced step begins.
        ShadowDialog.getLatestDialog().dismiss();

        click(auth, R.id.tv_submit);
        // Submitting with no photos asks for the front first. Submitting with only the front asks
        // for the back.
        waitToast("上传身份证正面");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickPhoto(auth, R.id.rl_card_zm, "front of the card");
        click(auth, R.id.tv_submit);
        waitToast("上传身份证反面");
        pickPhoto(auth, R.id.rl_card_fm, "back of the card");

        click(auth, R.id.tv_submit);
        waitToast("认证成功");
        waitText(auth, "审核通过");
        assertEquals("赵敏", text(auth, R.id.tv_name));
        assertEquals("110101199003078515", text(auth, R.id.tv_id_card));
        assertEquals(View.GONE, auth.findViewById(R.id.tv_submit).getVisibility());

        // the account screen no longer asks to complete the profile
        MeScreens.resume(manage);
        // Resuming lets the account screen reload its state, so the profile notice can be hidden.
        Waits.until("the notice hidden", 10000, () -> manage.findViewById(R.id.tvPersonalNotice).getVisibility() != View.VISIBLE);
    }
}
