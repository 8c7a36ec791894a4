/*
 * Upgrades account 81000011 from L0 to L1 with its 1100 points. It first checks the target text,
 * the upgrade cost and the earn-task list. It then checks that a second upgrade the remaining
 * points cannot pay is refused with a dialog.
 */
package com.stone.secure.module.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** R3: points, the level upgrade and the earn tasks (real account 81000011, 1100 points). */
@RunWith(AppTestRunner.class)
public class MyIntegralActivityTest {

    @Test
    public void upgradesTheLevelWithItsPointsAndRefusesWhatThePointsDoNotCover() {
        SignIn.as(true, "81000011");
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        Screens.waitText(points, "L0");
        assertTrue(Screens.texts(points).contains("距离小目标：已经达成！点击页面下方兑换按钮升级。"));
        // The next level costs 500 points, which 1100 covers.
        assertEquals("需消耗500.0积分", text(points, R.id.tv_detail1));

        // the first-deposit task is done for a funded account and moves to the end
        RecyclerView tasks = points.findViewById(R.id.rv_getIntegral);
        // The last adapter position holds the completed first-deposit task.
        int last = tasks.getAdapter().getItemCount() - 1;
        assertEquals("首次入金，可获得500积分", ((TextView) Screens.row(tasks, last).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已完成", ((TextView) Screens.row(tasks, last).findViewById(R.id.tv_btn)).getText().toString());

        Screens.tap(points, R.id.tv_upgrade);
        Waits.until("the upgrade", 10000, () -> Screens.dialogTexts().contains("恭喜您由L0成功升级为L1"));
        Screens.waitText(points, "L1");
        TextView description = points.findViewById(R.id.tv_description);
        // 1100 − 500 leaves 600. L2 needs 2000, so 2000 − 600 = 1400.00 is still missing.
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("距离小目标：L2还差积分1400.00"));

        // 600 points left: L2 (2000) is refused on the phone
        Screens.tap(points, R.id.tv_upgrade);
        // Checked straight after the tap with no wait, so the refusal dialog comes from the
        // phone's own check.
        assertTrue(Screens.dialogTexts().contains("您的可用积分不足，完成任务可获得更多积分"));
    }

    private static String text(MyIntegralActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
