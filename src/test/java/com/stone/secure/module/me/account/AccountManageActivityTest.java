/*
 * Exercises the account screen and the two editors it opens, for a real account logged in through
 * MeSession. The avatar test answers the album-pick intent itself with a temporary file, then
 * downloads the saved address to compare bytes. The nickname and WeChat tests type invalid values
 * first and expect local error tips, then a valid value that is saved and shown again. Each later
 * check reads the value back from a new screen or login, so it must have reached the server, not
 * just the open screen.
 */
package com.stone.secure.module.me.account;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.type;
import static com.stone.secure.module.me.MeScreens.waitText;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.module.me.WechatInfoActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M2 profile and avatar, M3 nickname, M4 WeChat id: the account screen and the two it opens. */
@RunWith(AppTestRunner.class)
public class AccountManageActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    /** Opened as the My tab opens it, for a real account. */
    private static AccountManageActivity openFromMyTab() {
        MainActivity main = MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
        click(main, R.id.tv_account_management);
        Activity next = MeScreens.next(main);
        // The assertTrue before the cast turns a wrong screen into a plain test failure instead of
        // a ClassCastException.
        assertTrue(next instanceof AccountManageActivity);
        return (AccountManageActivity) next;
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        MeSession.login(true, "81000204");
        AccountManageActivity manage = openFromMyTab();
        // identity photos not reviewed yet
        waitText(manage, "待完善");

        // The album choice needs storage permission, so it is granted before the header row is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(manage, R.id.rl_header);
        MeScreens.clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        // The pick intent is taken from the activity's shadow and answered with a file URI, as a
        // gallery would answer it.
        Intent pick = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = "a picked photo".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // RESULT_OK with the temporary file's URI is delivered to the screen, which uploads it and
        // shows the success toast.
        shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitToast("修改成功！");

        // the screen reads it back: the stored file is served at the saved address
        MeScreens.resume(manage);
        // Resuming rereads the user info; the condition null-checks the info before reading
        // HeadSculpture, because the info may not have loaded yet.
        Waits.until("avatar in the user info", 10000, () -> UserManager.instance().getAccountInfo() != null
                && !UserManager.instance().getAccountInfo().HeadSculpture.isEmpty());
        String url = UserManager.instance().getAccountInfo().HeadSculpture;
        // Downloading the saved address and comparing bytes shows that the server kept exactly the
        // picked file, not merely that an address was set.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void nicknameIsCheckedThenSavedAndShown() {
        MeSession.login(true, "81000204");
        AccountManageActivity manage = openFromMyTab();
        click(manage, R.id.rl_nickname);
        ModifyNickNameActivity nick = (ModifyNickNameActivity) MeScreens.next(manage);

        // Three spaces count as empty, so the nickname is trimmed before it is checked, and the
        // save button is left not clickable.
        type(nick, R.id.et_account, "   ");
        click(nick, R.id.tv_save);
        assertEquals("请输入您的昵称", text(nick, R.id.tv_err_tip));
        assertFalse(nick.findViewById(R.id.tv_save).isClickable());

        // Twenty-one characters (two runs of ten plus one), one over the 20-character limit.
        type(nick, R.id.et_account, "一二三四五六七八九十一二三四五六七八九十一");
        click(nick, R.id.tv_save);
        assertEquals("昵称超过20个字符,请重新输入", text(nick, R.id.tv_err_tip));

        // Surrounding spaces are dropped: the saved and shown nickname is "静静".
        type(nick, R.id.et_account, " 静静 ");
        click(nick, R.id.tv_save);
        waitToast("修改成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        assertTrue(nick.isFinishing());

        // returnResult passes the finished editor's result back to the account screen before the
        // screen is resumed and rereads the name.
        MeScreens.returnResult(nick, manage);
        MeScreens.resume(manage);
        waitText(manage, "静静");
        assertEquals("静静", text(manage, R.id.tv_nickname));
    }

    @Test
    public void wechatIdIsCheckedThenSavedAndKept() {
        MeSession.login(true, "81000204");
        AccountManageActivity manage = openFromMyTab();
        assertEquals("未填写", text(manage, R.id.tv_wechat_account));
        click(manage, R.id.rl_wechat_account);
        WechatInfoActivity wechat = (WechatInfoActivity) MeScreens.next(manage);

        // An empty id, then 31 characters (three 10-letter runs plus one digit) against the
        // 30-character limit.
        type(wechat, R.id.et_account, "");
        click(wechat, R.id.tv_save);
        assertEquals("请填写您的微信号", text(wechat, R.id.tv_err_tip));

        type(wechat, R.id.et_account, "abcdefghijabcdefghijabcdefghij1");
        click(wechat, R.id.tv_save);
        assertEquals("微信号超过30个字符,请重新输入", text(wechat, R.id.tv_err_tip));

        type(wechat, R.id.et_account, "chen_jing88");
        click(wechat, R.id.tv_save);
        waitToast("微信号上传成功");
        // The saved id is also returned in the result intent, under the wechatAccount extra.
        assertEquals("chen_jing88", shadowOf(wechat).getResultIntent().getStringExtra("wechatAccount"));

        // a new visit of the screen, and a new login, still show it
        AccountManageActivity again = MeScreens.start(AccountManageActivity.class);
        assertEquals("chen_jing88", text(again, R.id.tv_wechat_account));
        MeSession.end();
        MeSession.login(true, "81000204");
        assertEquals("chen_jing88", UserManager.instance().getCurrentAccountBean().getUserWechat());
    }
}
