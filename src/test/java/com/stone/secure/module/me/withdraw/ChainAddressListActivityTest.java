/*
 * Before each test, signs in the real account, grants the camera permission and opens the USDT
 * address list. save fills the form dialog and passes the face-check hint, and row finds a list
 * item by its address text. Together they test the default badge, set-default, edit and delete.
 * The last step picks a row, which is handed back as the activity result.
 */
package com.stone.secure.module.me.withdraw;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.ReceiptAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** F2: USDT receiving addresses: add and edit after the face check, set default, delete, pick. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ChainAddressListActivityTest {
    private static final String TRC20 = "TQ5NmqZ1Gk7xP8zRcY3vW2bF6hJ9dLsA4e";
    private static final String ERC20 = "0x52908400098527886E0F7030069857D2E4169EE7";

    private ChainAddressListActivity list;

    @Before
    public void open() {
        login(true, REAL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        list = Robolectric.buildActivity(ChainAddressListActivity.class).setup().get();
    }

    @Test
    public void managesAddressesAndPicksOne() {
        save(list.tvAddAddress, "TRC20", TRC20, "冷钱包", false);
        awaitToast("添加成功！");
        View trc = row(TRC20);
        // The first address added becomes the default without the checkbox, and its own
        // set-default action is hidden.
        assertTrue("the first address is the default", isDefault(trc));
        assertFalse(trc.findViewById(R.id.tv_setDefault).isShown());

        save(list.tvAddAddress, "ERC20", ERC20, "交易所", false);
        awaitToast("添加成功！");
        click(row(ERC20).findViewById(R.id.tv_setDefault));
        awaitToast("设置成功！");
        // Making the second address the default must also clear the badge on the first, so both
        // conditions are checked in one wait.
        Waits.until("default moved", 5000, () -> isDefault(row(ERC20)) && !isDefault(row(TRC20)));

        // A null chain and address leave the edit form's values as they were, so only the remark
        // changes.
        save(row(TRC20).findViewById(R.id.tv_edit), null, null, "手机钱包", false);
        awaitToast("修改成功！");
        Waits.until("edited", 5000, () -> text(row(TRC20)).contains("手机钱包"));

        click(row(TRC20).findViewById(R.id.tv_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_right));
        awaitToast("删除成功！");
        Waits.until("deleted", 5000, () -> !text(list.rvReceiptAddress).contains(TRC20));

        click(row(ERC20));
        // Tapping a row finishes the list with result code 10012 and puts the address bean in the
        // AddressDataBean extra. The withdrawal step test feeds back the same pair.
        assertEquals(10012, shadowOf(list).getResultCode());
        ReceiptAddressBean.ReceiptAddressDataBean picked = (ReceiptAddressBean.ReceiptAddressDataBean)
                shadowOf(list).getResultIntent().getSerializableExtra("AddressDataBean");
        assertEquals("ERC20", picked.Name);
        assertEquals(ERC20, picked.Address);
        assertTrue(list.isFinishing());
    }

    @Test
    public void refusesAnEmptyAndAMalformedAddress() {
        click(list.tvAddAddress);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_address)).setText("   ");
        click(form.findViewById(R.id.tv_submit));
        // Spaces alone count as empty. The toast is read straight after the tap, so this check
        // runs on the screen, and the form stays open.
        assertEquals("请输入收币地址", toast());
        assertTrue(form.isShowing());
        form.dismiss();

        save(list.tvAddAddress, "ERC20", "0x1234", "", false);
        // The malformed address gets past the form and the face-check hint, since save asserts
        // that hint. Its refusal comes later and has to be waited for.
        awaitToast("收币地址格式不正确");
    }

    /** Fills the address form opened by opener (a null field keeps its text), then passes the hint and the face check. */
    private void save(View opener, String chain, String address, String remark, boolean isDefault) {
        click(opener);
        Dialog form = ShadowDialog.getLatestDialog();
        if ("TRC20".equals(chain)) click(form.findViewById(R.id.rb_trc));
        if ("ERC20".equals(chain)) click(form.findViewById(R.id.rb_erc));
        if (address != null) ((EditText) form.findViewById(R.id.et_address)).setText(address);
        if (remark != null) ((EditText) form.findViewById(R.id.et_remarks)).setText(remark);
        if (isDefault) click(form.findViewById(R.id.checkbox_default));
        click(form.findViewById(R.id.tv_submit));
        Dialog hint = ShadowDialog.getLatestDialog();
        // Submitting must bring up a hint that mentions 人脸识别, and its right button goes on from
        // there.
        assertTrue(text(hint.getWindow().getDecorView()).contains("人脸识别"));
        click(hint.findViewById(R.id.tv_right));
    }

    private static boolean isDefault(View row) {
        // isShown is true only when the badge and every ancestor are visible. A badge inside a
        // hidden part of the row therefore counts as not default.
        return row.findViewById(R.id.tv_isDefault).isShown();
    }

    private View row(String address) {
        // A one-element array holds the match because the lambda can capture only effectively
        // final variables. If several rows contain the text, the last one found wins.
        View[] found = new View[1];
        Waits.until("row " + address, 5000, () -> {
            for (int i = 0; i < list.rvReceiptAddress.getChildCount(); i++) {
                if (text(list.rvReceiptAddress.getChildAt(i)).contains(address)) found[0] = list.rvReceiptAddress.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
