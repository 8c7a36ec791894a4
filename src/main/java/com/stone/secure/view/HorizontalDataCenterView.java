/*
 * A landscape panel showing two circular ratio gauges, a captioned icon and an update time.
 * setData routes each entry of a long/short ratio list to the left or right gauge by its symbol,
 * and the two refresh methods switch the icon and caption between the past-24-hours and all-time
 * variants.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;

import java.util.List;

public class HorizontalDataCenterView extends LinearLayout {
    CircleProgressBarViewGroup leftCircleProgressBar;
    CircleProgressBarViewGroup rightCircleProgressBar;
    TextView tv_time;
    ImageView iv_left_img;
    TextView tv_name;
    Context context;
    public HorizontalDataCenterView(Context context) {
        // the two-argument constructor already inflates and initializes the view
        this(context, null);
        this.context=context;
    }
    public HorizontalDataCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
        initData();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and v
        // is this view itself.
        View v= LayoutInflater.from(getContext()).inflate(R.layout.layout_hori_data_center,this,true);
        iv_left_img = v.findViewById(R.id.iv_left_img);
        tv_name = v.findViewById(R.id.tv_name);
        tv_time = v.findViewById(R.id.tv_time);
        leftCircleProgressBar = v.findViewById(R.id.leftCircleProgressBar);
        rightCircleProgressBar = v.findViewById(R.id.rightCircleProgressBar);
    }
    private void initData() {
    }

    public void setData(List<LongAndShortRatioEnity> list){
        // A null list throws here; an empty list leaves every view unchanged.
        for(LongAndShortRatioEnity  bean:list){
            // Entries with symbols other than GOLD and SILVER update no gauge, but their time
            // still lands in tv_time.
            if("GOLD".equals( bean.getSymbol())){
                leftCircleProgressBar.refreshView(bean);
            }else if("SILVER".equals( bean.getSymbol())){
                rightCircleProgressBar.refreshView(bean);

            }
            // Set on every pass, so the last entry's update time is the one left showing.
            tv_time.setText(bean.getUpdateTime());
        }
    }

    public void refresh24View(){
        iv_left_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_left_name_one_day));
        tv_name.setText("过去24小时开仓");
    }
    public void refreshAllView(){

        iv_left_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_left_name_all));
        tv_name.setText("全部开仓");
    }


}
