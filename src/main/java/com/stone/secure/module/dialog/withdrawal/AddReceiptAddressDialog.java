/*
 * Bottom-anchored dialog for adding or editing a withdrawal address. When a bean is given, the
 * form is prefilled, including the network name, address, remark and default flag. The radio group
 * then keeps name in step with the user's choice. Submit rejects a blank address; otherwise it
 * hands name, trimmed address, remark and the default flag to the listener and dismisses.
 * setLisenter has to be called before the submit button can be tapped.
 */
package com.stone.secure.module.dialog.withdrawal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.ReceiptAddressBean;
import com.stone.secure.utils.ToastUtils;

public class AddReceiptAddressDialog extends Dialog {

    /**
     * Network name sent on submit; it starts as "ERC20" and is replaced by the bean's name or by
     * the radio listener.
     */
    private String name="ERC20";
    private AddReceiptAddressDialog.OnDialogClickLisenter lisenter;
    private ReceiptAddressBean.ReceiptAddressDataBean addressDataBean;


    public void setLisenter(AddReceiptAddressDialog.OnDialogClickLisenter lisenter) {
        this.lisenter = lisenter;
    }


    public AddReceiptAddressDialog(Context context, ReceiptAddressBean.ReceiptAddressDataBean addressDataBean) {
        super(context, R.style.dialog);
        this.addressDataBean=addressDataBean;
        View view = View.inflate(context, R.layout.dialog_add_withdrawal_address,null);
        RadioGroup rg_name = view.findViewById(R.id.rg_name);
        RadioButton rb_erc = view.findViewById(R.id.rb_erc);
        RadioButton rb_trc = view.findViewById(R.id.rb_trc);
        final EditText et_address = view.findViewById(R.id.et_address);
        final EditText et_remarks = view.findViewById(R.id.et_remarks);
        final CheckBox isDefault=view.findViewById(R.id.checkbox_default);

        TextView tvSubmit=view.findViewById(R.id.tv_submit);
        // A null bean means add mode: the inputs keep their layout defaults and name stays
        // "ERC20".
        if (addressDataBean != null) {
            // Any name other than "ERC20" checks the TRC button, while name copies the bean value
            // as it is; for example, "BEP20" checks rb_trc but name remains "BEP20" until the user
            // picks a radio.
            if ("ERC20".equals(addressDataBean.Name)){
                rb_erc.setChecked(true);
            }else {
                rb_trc.setChecked(true);
            }
            name=addressDataBean.Name;
            et_address.setText(addressDataBean.Address);
            et_remarks.setText(addressDataBean.Remark);
            isDefault.setChecked(addressDataBean.IsDefault);
        }
        // The listener is attached after the prefill calls to setChecked, so those calls do not
        // reach it; that is why name is assigned directly above.
        rg_name.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the two buttons leave name unchanged.
                switch (i){
                    case R.id.rb_erc:
                        name="ERC20";
                        break;
                    case R.id.rb_trc:
                       name="TRC20";
                        break;
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is trimmed before the emptiness check and before it is passed on.
                String str_content = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(str_content)) {
                    // The field's hint doubles as the toast message for an empty address.
                    ToastUtils.showShortToast(getContext(), et_address.getHint().toString());
                    return;
                }

                // Only the address is trimmed; the remark is passed exactly as typed, so a remark
                // of spaces reaches the listener as spaces.
                lisenter.clickOk(name,str_content,et_remarks.getText().toString(),
                        isDefault.isChecked());
                dismiss();

            }
        });

        setContentView(view);
        Window dialogWindow = getWindow();
        // Bottom gravity, full width and content height make the dialog sit as a sheet along the
        // bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        Point size = new Point();
        d.getSize(size);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }


    public interface OnDialogClickLisenter {
        void clickOk(String name,String address,String remark,boolean isDef);
    }
}
