/*
 * Exercises the FAQ screen as a guest. Choosing a category lists only its questions. Tapping a row
 * opens its answer and closes the one opened before. A keyword search lists matching questions
 * across categories, and an empty search returns to the category view.
 */
package com.stone.secure.module.me.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** R6: the FAQ by category, one answer open at a time, and the search. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FAQActivityTest {

    @Test
    public void browsesACategoryAndSearches() {
        SignIn.asGuest();
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        Screens.tap(faq, R.id.tv_goldPoint_faq);
        Screens.waitText(faq, "赠金点如何兑换美元？");
        assertFalse(Screens.texts(faq).contains("如何获得积分？"));

        RecyclerView list = faq.findViewById(R.id.rv_faq_list);
        Screens.tap(Screens.row(list, 0));
        Screens.waitTextPart(faq, "赠金点是平台赠送的奖励");
        Screens.tap(Screens.row(list, 1));
        // The tap on row 1 both opens row 1 and hides row 0's content.
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.tv_faq_content).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(list, 1).findViewById(R.id.tv_faq_content).getVisibility());

        EditText search = faq.findViewById(R.id.et_search_content);
        search.setText("等级");
        Screens.tap(faq, R.id.tv_search);
        Screens.waitText(faq, "如何升级账户等级？");
        assertTrue(Screens.texts(faq).contains("账户等级有什么用？"));
        // A search result drops questions that do not match, even ones from the category shown
        // before.
        assertFalse(Screens.texts(faq).contains("赠金点如何兑换美元？"));

        // an empty search goes back to the categories
        search.setText("");
        Screens.tap(faq, R.id.tv_search);
        // Checked with no wait, so the return to the categories happens within the tap itself.
        assertEquals(View.VISIBLE, faq.findViewById(R.id.ll_center).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
