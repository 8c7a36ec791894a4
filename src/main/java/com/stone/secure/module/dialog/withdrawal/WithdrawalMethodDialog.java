/*
 * Bottom-anchored dialog that lists payment methods in a vertical RecyclerView through
 * WithdrawalMethodAdapter. The constructor's i is passed to the adapter's setIndex before any row
 * is tapped. Tapping a row dismisses the dialog and reports the row's position to the listener set
 * through setLisenter. Back presses and taps outside do not close it.
 */
package com.stone.secure.module.dialog.withdrawal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.module.me.withdraw.adapter.WithdrawalMethodAdapter;

import java.util.List;

public class WithdrawalMethodDialog extends Dialog {

    private OnDialogClickLisenter lisenter;

    public void setLisenter(OnDialogClickLisenter lisenter) {
        this.lisenter = lisenter;
    }


    public WithdrawalMethodDialog(Context context, List<NoticeBean.PaymentMethodsBean> paymentMethodList, final int i) {
        super(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_select_withdrawal_method, null);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the dialog's own context, which carries the R.style.dialog theme,
        // rather than the constructor argument.
        WithdrawalMethodAdapter withdrawalMethodAdapter=new WithdrawalMethodAdapter(getContext(),paymentMethodList);
        rv_list.setAdapter(withdrawalMethodAdapter);
        withdrawalMethodAdapter.setIndex(i);
        withdrawalMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the listener runs; position is the adapter
                // position, an index into paymentMethodList.
                dismiss();
                lisenter.clickOk(position);
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this disables both outside-tap and back-key cancelling.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        Point size = new Point();
        d.getSize(size);
        // Full width with content height; the display size read above does not feed into these
        // values.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
       dialogWindow.setAttributes(lp);

    }


    public interface OnDialogClickLisenter {
        void clickOk(int position);
    }
}
