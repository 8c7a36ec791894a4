/*
 * Shows the message dialog on a bare activity and checks that it displays the given text with an
 * OK button, and that tapping OK dismisses it.
 */
package com.stone.secure.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.stone.secure.AppTestRunner;

/** The message dialog that login and registration errors open: it shows the text, OK closes it. */
@RunWith(AppTestRunner.class)
public class InfoDialogTest {

    @Test
    public void showsTheMessageAndOkClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InfoDialog dialog = InfoDialog.newDialog(activity).setMessage("账户已冻结");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("账户已冻结", dialog.tvMessage.getText().toString());
        assertEquals("确定", dialog.btnOk.getText().toString());

        // The click goes straight to the button's listener, and the dialog must no longer be
        // showing afterwards.
        dialog.btnOk.performClick();
        assertFalse(dialog.isShowing());
    }
}
