/*
 * Follows the message centre's unread marks. For account 81000001, opening a message of one type
 * through its list and detail screens clears that type's mark in a newly built centre, while
 * another type keeps its mark. For a guest, the trade type has no mark, and tapping it asks the
 * guest to open an account. typeRow finds a type by its title text, so neither test depends on row
 * order.
 */
package com.stone.secure.module.me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** R7: the message centre, a type's list and a message's detail, with the unread state. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MessageTypeActivityTest {

    @Test
    public void readingAMessageClearsItsTypesUnreadMark() {
        SignIn.as(true, "81000001");
        MessageTypeActivity centre = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        Screens.waitText(centre, "活动通知");
        View activityRow = typeRow(centre, "活动通知");
        // The mark is visible before reading, so the later INVISIBLE check shows that the read
        // cleared it.
        assertEquals(View.VISIBLE, activityRow.findViewById(R.id.tvNewIndicator).getVisibility());

        Screens.tap(activityRow.findViewById(R.id.layoutContent));
        MessageListAtivity list = Screens.next(centre, MessageListAtivity.class);
        Screens.waitText(list, "【活动】积分兑换赠金点");
        Screens.tap(Screens.row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.layoutContent));
        MessageDetailActivity detail = Screens.next(list, MessageDetailActivity.class);
        Screens.waitText(detail, "【活动】积分兑换赠金点");

        // the server counts it read: a new visit to the centre shows the type without its mark
        MessageTypeActivity again = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        Screens.waitText(again, "活动通知");
        // The hidden mark is INVISIBLE, not GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, typeRow(again, "活动通知").findViewById(R.id.tvNewIndicator).getVisibility());
        // Only the type that was read loses its mark; "策略消息" stays marked.
        assertEquals(View.VISIBLE, typeRow(again, "策略消息").findViewById(R.id.tvNewIndicator).getVisibility());
    }

    @Test
    public void guestsSeeNoMarksAndAreAskedToOpenAnAccountForTrades() {
        SignIn.asGuest();
        MessageTypeActivity centre = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        Screens.waitText(centre, "交易通知");
        View trades = typeRow(centre, "交易通知");
        assertEquals(View.INVISIBLE, trades.findViewById(R.id.tvNewIndicator).getVisibility());
        // a guest has no trade messages of its own
        assertTrue(Screens.texts(trades).contains("暂无消息"));

        Screens.tap(trades.findViewById(R.id.layoutContent));
        // Checked straight after the tap: the guest gets a dialog instead of the message list.
        assertTrue(Screens.dialogTexts().contains("您好，游客不能进行交易，如需更多服务，请开户或登录使用，谢谢！"));
    }

    private static View typeRow(MessageTypeActivity centre, String name) {
        // Scans every adapter position and compares the tvTitle text exactly. It returns the first
        // match, and fails the test if none matches.
        RecyclerView types = centre.findViewById(R.id.recyclerView);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View row = Screens.row(types, i);
            if (name.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) return row;
        }
        throw new AssertionError("no type " + name);
    }
}
