/*
 * Lets the user pick trading varieties from a three-column grid and returns the chosen names to a
 * callback. The constructor flattens each market group's child list from
 * TradeUtil.getWhiteParentBean() into mList and clears every isSelected flag before the views are
 * built. mList is shared by the adapter and all click handlers: tapping an item flips its flag and
 * turns All off, and tapping All clears every flag. OK gathers the PdMT4Name of each selected
 * item, passes the list to clickOk and dismisses. When All is on no flag is set, so OK passes an
 * empty list.
 */
package com.stone.secure.module.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.bean.WhiteParentBean;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.adapter.TradeVarietyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeVarietyDialog extends Dialog {

    /**
     * Called on every OK tap with the selected names.
     */
    private OnDialogClickLisenter onDialogClickLisenter;
    /** 取消按钮  */
    public ImageView btnCancle;
    /** 确定按钮  */
    public Button btnOk;
    
    public TextView tvTitle;
    
    public TextView tvMessage;

    private RecyclerView rvTradeVariety;

    private TextView tvAll;

    /**
     * Backing data of the grid. addAll copies references, so these are the same bean objects held
     * by the groups from TradeUtil, and resetting isSelected here changes those objects too.
     */
    private List<WhiteChildBean> mList = new ArrayList<>();

    public interface OnDialogClickLisenter{
        public void clickOk(List<String> selectList);
    }

    private Context context;

    public TradeVarietyDialog(Context context,OnDialogClickLisenter onDialogClickLisenter) {
        super(context, R.style.dialog);
        this.onDialogClickLisenter = onDialogClickLisenter;
        this.context = context;

        // Any exception while reading the groups is printed, and the dialog still opens with
        // whatever items were added before it, possibly none.
        try {
            WhiteParentBean whiteParentBean = TradeUtil.getWhiteParentBean();
            if (whiteParentBean != null && whiteParentBean.getRpList() != null) { 
                if (!whiteParentBean.getRpList().isEmpty()){
                    for (MarketGroupBean marketGroup : whiteParentBean.getRpList()){
                        mList.addAll(marketGroup.getPdList());
                    }
                    // Every item starts unselected, so selections from an earlier dialog on the
                    // same beans do not carry over.
                    for (int i = 0 ; i < mList.size() ; i++){
                        mList.get(i).isSelected = false;
                    }
                    
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // initDialog runs after mList is filled so the adapter and the All check in initView see
        // the full list.
        initDialog();
    }

    private void initDialog(){
        View view = View.inflate(context, R.layout.dialog_trade_variety, null);
        setContentView(view);
        
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 92% of display width and 80% of height, e.g. 1080 x 1920 gives 993 x 1536.
        lp.width = (int) (point.x * 0.92f);
        lp.height = (int) (point.y * 0.8f);

        window.setAttributes(lp);

        initView(view);
    }
    
    private void initView(View contentView) {
        btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnCancle = (ImageView) contentView.findViewById(R.id.btn_cancle);
        tvAll = (TextView) contentView.findViewById(R.id.tv_all);
        rvTradeVariety = (RecyclerView) contentView.findViewById(R.id.rv_trade_variety);
        rvTradeVariety.setLayoutManager(new GridLayoutManager(getContext(),3));
        TradeVarietyAdapter tradeVarietyAdapter = new TradeVarietyAdapter(mList);
        rvTradeVariety.setAdapter(tradeVarietyAdapter);

        // All starts lit and is turned off if any item still has a flag set, e.g. when reading the
        // groups threw before the flags were cleared.
        tvAll.setSelected(true);

        for (int i = 0 ; i < mList.size() ; i++){
            if (mList.get(i).isSelected){
                tvAll.setSelected(false);
            }
        }

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping All clears every item and redraws the grid; All stays lit until an item
                // is tapped.
                tvAll.setSelected(true);
                for (int i = 0 ; i < mList.size() ; i++){
                    mList.get(i).isSelected = false;
                }
                tradeVarietyAdapter.notifyDataSetChanged();
            }
        });

        tradeVarietyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Flips the tapped item's flag and redraws the whole grid. All turns off even when
                // the tap leaves nothing selected.
                mList.get(position).isSelected = !tradeVarietyAdapter.getData().get(position).isSelected;
                tradeVarietyAdapter.notifyDataSetChanged();

                tvAll.setSelected(false);
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回传
                List<String> selectList = new ArrayList<>();

                // Names are collected in grid order.
                for (int i = 0 ; i < mList.size() ; i++){
                    if (mList.get(i).isSelected){
                        selectList.add(mList.get(i).PdMT4Name);
                    }
                }
                onDialogClickLisenter.clickOk(selectList);
                dismiss();
            }
        });
    }
}
