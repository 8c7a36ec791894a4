/*
 * Drives AskQuestionActivity directly. Before each test it signs in a real account, grants the
 * storage permission and builds a fully set-up activity, which is torn down afterwards.
 * attachPicture goes through the add tile and the photo dialog, then answers the gallery request
 * with a PNG written to the cache directory; laidOut forces a layout so that view holders exist.
 * The tests cover a question with a picture reaching my questions, the 1-to-500 character limit
 * and the three-picture cap, and a blank question refused by the server.
 */
package com.stone.secure.module.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L4: ask a question with images (AskQuestionActivity), and the input checks it rests on. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskQuestionActivityTest {

    private ActivityController<AskQuestionActivity> controller;
    private AskQuestionActivity screen;

    @Before
    public void open() {
        Screens.signInReal();
        // The permission is granted before buildActivity, so it is already in place when the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(AskQuestionActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void close() {
        // Runs the rest of the lifecycle so that no activity from one test is still alive in the
        // next.
        controller.pause().stop().destroy();
    }

    /** The picture tiles, laid out as they are now. */
    private RecyclerView laidOut() {
        RecyclerView tiles = screen.recycleview;
        // The width is exactly 720 px and the height unspecified, so the list takes the height its
        // tiles need; without measure and layout no holders are bound and
        // findViewHolderForAdapterPosition returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tiles.layout(0, 0, 720, tiles.getMeasuredHeight());
        return tiles;
    }

    /** Taps the add tile, picks 相册 and hands back a picture from the gallery. */
    private void attachPicture(String name) throws IOException {
        RecyclerView tiles = laidOut();
        // The add tile is the last item, so the tap goes to itemCount - 1, which is position 0
        // when no picture has been added yet.
        int last = tiles.getAdapter().getItemCount() - 1;
        tiles.findViewHolderForAdapterPosition(last).itemView.performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        photo.findViewById(R.id.btn_album).performClick();

        File file = new File(screen.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A small opaque bitmap compressed at quality 100 gives a real PNG file that the picker
        // result can point to.
        bitmap.eraseColor(0xFFD2A765);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric records startActivityForResult instead of opening a gallery; the test checks
        // that the request is ACTION_PICK and answers it with RESULT_OK and the file's Uri.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aQuestionWithAPictureAppearsUnderMyQuestions() throws IOException {
        screen.etAsk.setText("黄金回调到哪里可以进场？");
        attachPicture("chart");
        // One picture plus the add tile makes two items.
        assertEquals(2, screen.recycleview.getAdapter().getItemCount());

        Screens.pastDoubleTapGuard();
        screen.btn_submit.performClick();
        // The activity finishes itself after a successful post, so isFinishing is the sign that
        // the server accepted the question.
        Waits.until("the question", 10000, screen::isFinishing);
        assertEquals("提问创建成功!", ShadowToast.getTextOfLatestToast());

        // Type 2 opens the hub on my questions, where the new question must be the first row and
        // show one image.
        ActivityController<InteractiveActivity> hub = Robolectric.buildActivity(InteractiveActivity.class, new Intent().putExtra("type", 2)).setup();
        RecyclerView mine = RealTimeAskFragmentTest.squareList((InteractiveFragment) hub.get().getSupportFragmentManager().getFragments().get(0), QuestionAndAnswerSquareFragment.MyAsk);
        Waits.until("my questions", 10000, () -> Screens.row(mine, 0, R.id.tv_ask_content) != null);
        View top = Screens.row(mine, 0, R.id.tv_ask_content);
        assertEquals("黄金回调到哪里可以进场？", Screens.text(top, R.id.tv_ask_content));
        assertEquals(1, ((android.view.ViewGroup) top.findViewById(R.id.auto_image)).getChildCount());
        hub.pause().stop().destroy();
    }

    @Test
    public void theQuestionMustHave1To500CharactersAndAtMost3Pictures() throws IOException {
        assertFalse(screen.btn_submit.isEnabled());
        // 501 characters is one over the limit: the button stays off and the tip shows -1, which
        // is 500 minus the length.
        char[] text = new char[501];
        java.util.Arrays.fill(text, '金');
        screen.etAsk.setText(new String(text));
        assertFalse(screen.btn_submit.isEnabled());
        assertEquals("您还可以输入-1个字符,请简化您的问题哦", screen.tv_tip.getText().toString());
        // Exactly 500 characters is allowed and leaves 0, and an empty text disables the button
        // again, so the accepted range is 1 to 500.
        screen.etAsk.setText(new String(text, 0, 500));
        assertTrue(screen.btn_submit.isEnabled());
        assertEquals("您还可以输入0个字符", screen.tv_tip.getText().toString());
        screen.etAsk.setText("");
        assertFalse(screen.btn_submit.isEnabled());

        attachPicture("a");
        attachPicture("b");
        attachPicture("c");
        // three pictures: the add tile is gone; deleting one brings it back
        RecyclerView tiles = laidOut();
        // The item count stays 3 both times: first three pictures with the content of position 2
        // hidden, then two pictures plus the add tile showing at position 2.
        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals(View.GONE, tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_content).getVisibility());
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        tiles = laidOut();
        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_content).getVisibility());
    }

    @Test
    public void aBlankQuestionIsRefusedByTheServerAndTheScreenStays() {
        // Three spaces enable the button, so the local check counts characters without trimming;
        // it is the server that refuses, and the screen stays open with a dialog.
        screen.etAsk.setText("   ");
        assertTrue(screen.btn_submit.isEnabled());
        Screens.pastDoubleTapGuard();
        screen.btn_submit.performClick();
        Waits.until("the refusal", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入提问内容"));
        assertFalse(screen.isFinishing());
    }
}
