/*
 * Lays out a horizontal row of sign-in item views, one per bean. A null or empty list yields seven
 * placeholder items with null beans, which the constructor shows before any data arrives. singin
 * marks each entry flagged as today signed and historical, flags it continuous if the previous
 * entry was already signed, then rebuilds the whole row through setData. The beans are changed in
 * place, so the caller's list reflects the new state.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.widget.singin.SingInItemView;
import com.stone.secure.view.widget.singin.bean.SinginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到控件
 */
public class SingInView extends LinearLayout {


    private final Context context;

    public SingInView(Context context) {
        this(context, null);
    }

    public SingInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setData(null);
    }


    public void setData(List<SinginBean> data) {
        // Clearing first makes each call replace the row instead of appending to it.
        removeAllViews();
        if (SysUtil.isEmpty(data)) {
            data = new ArrayList<>();

            for (int i = 0; i < 7; i++) {
                data.add(null);
            }
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);


        for (int i = 0; i < data.size(); i++) {
            SingInItemView singInItemView = new SingInItemView(context);
            // The second argument is true only for the first item.
            singInItemView.initView(data.get(i), i == 0);

            addView(singInItemView);
        }

    }


    /**
     * 将今天标记为已签到并刷新
     */
    public void singin(List<SinginBean> singinBean) {

        if (SysUtil.isEmpty(singinBean)) return;
        for (int i = 0; i < singinBean.size(); i++) {
            SinginBean bean = singinBean.get(i);
            if (bean.isToday()) {
                bean.setSingined(true);
                bean.setHistory(true);
                //判断前面是否有连续签到了
                if (i - 1 >= 0) {// 判断前一天签到
                    SinginBean beforeBean = singinBean.get(i - 1);
                    if (beforeBean.isSingined()) {
                        bean.setIscontinuity(true);
                    }
                }


            }
        }

        // Rebuilds every item view from the updated beans.
        setData(singinBean);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Only delegates, so the row is measured as a plain LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
