/*
 * Covers the feedback screen reached from About us. A signed-in account picks a type, writes text
 * and adds a photo through the album picker, whose result is faked with a PNG written to the app's
 * files folder. It then submits and finds the record, with its type and one stored photo, in the
 * history. A second test, run as a guest, checks the order in which the form refuses input: type
 * first, then blank text, then a short phone number. Screens and Waits drive the taps and the
 * waits for dialogs that load from the stub server.
 */
package com.stone.secure.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.AboutUsActivity;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** R8: feedback with a photo, then the history (About us → 意见反馈). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackWithAPhotoAndFindsItInTheHistory() throws Exception {
        SignIn.as(true, "81000001");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Screens.tap(about, R.id.tv_feedback);
        FeedbackActivity feedback = Screens.next(about, FeedbackActivity.class);

        Screens.tap(feedback, R.id.rl_type);
        Waits.until("the types", 10000, () -> Screens.dialogTexts().contains("选择类型"));
        // The type dialog's right button confirms its current choice, which the record's details
        // later show as its type.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("提款一直在审核中");

        RecyclerView photos = feedback.findViewById(R.id.recycleview);
        Screens.tap(Screens.row(photos, 0));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        // The album button starts an activity for a result. The test takes that request and
        // answers it with RESULT_OK and a file URI, as a gallery would.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(feedback))));
        // After the one picked photo the list holds 2 rows.
        assertEquals(2, photos.getAdapter().getItemCount());

        Screens.tap(feedback, R.id.btn_submit);
        Waits.until("the thanks", 10000, () -> Screens.dialogTexts().contains("感谢您的反馈，我们会尽快处理！"));
        // After a successful submit the type row reads its placeholder again, so the form has been
        // reset.
        assertEquals("请选择", Screens.texts(feedback).get(Screens.texts(feedback).indexOf("反馈类型") + 1));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Dismissing the thanks dialog lets the history reload, and the new record shows its text
        // and a pending status.
        Screens.waitText(feedback, "提款一直在审核中");
        assertTrue(Screens.texts(feedback).contains("待处理"));

        // the record keeps the photo, stored by the server
        RecyclerView history = ((View) feedback.findViewById(R.id.refreshlayout)).findViewById(R.id.recycleview);
        Screens.tap(Screens.row(history, 0));
        FeedbackInfoActivity info = Screens.next(feedback, FeedbackInfoActivity.class);
        assertTrue(Screens.texts(info).contains("注册问题"));
        // The details screen holds 1 photo, the one the server stored with the record.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void checksTheTypeTheTextAndAGuestsPhone() {
        SignIn.asGuest();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The phone row is shown only to guests here, and its number is checked on submit.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_phone).getVisibility());

        Screens.tap(feedback, R.id.btn_submit);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        Screens.tap(feedback, R.id.rl_type);
        Waits.until("the types", 10000, () -> Screens.dialogTexts().contains("选择类型"));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        Screens.tap(feedback, R.id.btn_submit);
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("无法注册");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("1380000");
        Screens.tap(feedback, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a 20x20 PNG into the activity's files folder so that the picker result points to a
     * real file.
     */
    private static File photo(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
