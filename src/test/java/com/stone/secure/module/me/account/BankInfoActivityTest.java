/*
 * Walks the bank-card flow on the account screen for one real account. The local checks are hit in
 * order by saving with fields missing or wrong. The pick helper drives the SelectDialog wheel for
 * the bank, province and city fields. A saved card then takes a front photo answered through the
 * album intent. The last assertions check that the form gives way to a read-only view repeating
 * every entered value with the review state.
 */
package com.stone.secure.module.me.account;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.type;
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
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.me.MeScreens;
import com.stone.secure.module.me.MeSession;
import com.stone.secure.module.order.SelectDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M8: set the bank card, then its photo, from the account screen. */
@RunWith(AppTestRunner.class)
public class BankInfoActivityTest {

    @After
    public void end() {
        MeSession.end();
    }

    /** Opens the picker of this field and picks the item, as turning the wheel and confirming does. */
    private static void pick(Activity screen, int field, String item) {
        // Waits for a SelectDialog to be the latest dialog and showing, because the click may open
        // it only after pending work has run.
        click(screen, field);
        Waits.until("the picker", 10000, () -> ShadowDialog.getLatestDialog() instanceof SelectDialog
                && ShadowDialog.getLatestDialog().isShowing());
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        // Steps the wheel from index 0 one item at a time until its current label equals the
        // wanted one; the loop has no upper bound and ends only on a match.
        for (int i = 0; ; i++) {
            dialog.wheel.setCurrentItem(i);
            if (dialog.getCurrentItem().equals(item)) break;
        }
        // tvRight confirms the choice, and idle then lets the pending main-thread work run before
        // the next step.
        dialog.tvRight.performClick();
        MeScreens.idle();
    }

    @Test
    public void cardIsCheckedSavedThenItsPhotoSent() throws Exception {
        MeSession.login(true, "81000204");
        AccountManageActivity manage = MeScreens.start(AccountManageActivity.class);
        // The bank row is clicked only after the user info is loaded.
        Waits.until("user info", 10000, () -> UserManager.instance().getAccountInfo() != null);
        click(manage, R.id.tv_bank_news);
        BankInfoActivity bank = (BankInfoActivity) MeScreens.next(manage);
        // The edit form becomes visible only after the server's reply, for an account without a
        // bound card.
        Waits.until("the card form", 10000, () -> bank.findViewById(R.id.ll_edit_bank).getVisibility() == View.VISIBLE);

        // Missing fields are reported in order: bank first, then a city before its province, then
        // the card number.
        click(bank, R.id.tv_save_bankInfo);
        waitToast("请选择开户银行");
        pick(bank, R.id.tv_bankName, "招商银行");
        click(bank, R.id.tv_city);
        waitToast("请先选择省/州/地区");
        pick(bank, R.id.tv_province, "广东省");
        pick(bank, R.id.tv_city, "深圳市");
        type(bank, R.id.et_branchName, "深圳南山支行");
        click(bank, R.id.tv_save_bankInfo);
        waitToast("请输入银行卡号");
        // An 8-digit number is refused as wrong, and the 16-digit one below is accepted.
        type(bank, R.id.et_cardNumber, "62258801");
        click(bank, R.id.tv_save_bankInfo);
        waitToast("银行卡号有误");
        type(bank, R.id.et_cardNumber, "6225880112345678");
        click(bank, R.id.tv_save_bankInfo);
        waitToast("保存成功！");
        // Once the card is saved the photo section appears, and uploading without a photo is
        // refused.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.ll_bankImg).getVisibility());

        click(bank, R.id.tv_upload);
        waitToast("请选择银行卡正面图片");
        // Both storage and camera are granted, so the photo dialog's choice is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(bank, R.id.rl_bankImg);
        MeScreens.clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pickPhoto = shadowOf(bank).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), "front of the bank card".getBytes("UTF-8"));
        shadowOf(bank).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitToast("上传成功！");
        // With the photo sent, a second upload click saves the card for review.
        click(bank, R.id.tv_upload);
        waitToast("保存成功！");

        // bound and in review: the card is shown read-only
        Waits.until("the bound card", 10000, () -> bank.findViewById(R.id.ll_bankInfo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bank.findViewById(R.id.ll_edit_bank).getVisibility());
        assertEquals("招商银行", text(bank, R.id.tv_bankName1));
        assertEquals("6225880112345678", text(bank, R.id.et_cardNumber1));
        assertEquals("广东省", text(bank, R.id.tv_province1));
        assertEquals("深圳市", text(bank, R.id.tv_city1));
        assertEquals("深圳南山支行", text(bank, R.id.et_branchName1));
        assertEquals("审核中", text(bank, R.id.tv_bankState));
    }
}
