/*
 * Explains one technical indicator in a centered popup: the title, a text on how it is calculated,
 * and the value ranges shown in tv_bearish, tv_neutral and tv_see_more. Only the constructor
 * taking a title builds the content. It inflates the layout, binds the annotated fields with
 * ButterKnife, picks a night or day background from SysUtil, sizes the window and then fills the
 * texts by matching the title. The title goes first through an if/else chain of exact and
 * substring tests, then through a switch for the six MA titles.
 */
package com.stone.secure.module.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

public class WindVaneDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_calculation_content)
    public TextView tv_calculation_content;//计算简介

    @BindView(R.id.tv_calculation_title)
    public TextView tv_calculation_title;

    @BindView(R.id.tv_null_more_title)
    public TextView tv_null_more_title;

    @BindView(R.id.tv_bearish)
    public TextView tv_bearish;

    @BindView(R.id.tv_neutral)
    public TextView tv_neutral;

    @BindView(R.id.tv_see_more)
    public TextView tv_see_more;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.line_neutral)
    public LinearLayout line_neutral;

    @BindView(R.id.ll_dialog_content)
    public LinearLayout ll_dialog_content;

    private Context context;
    private String title;

    public WindVaneDialog(Context context, int themeResId) {
        super(context, R.style.Dialog_normal);
    }

    public WindVaneDialog(Context context, String title) {
        // title must not be null, since initView calls contains and equals on it and switches on
        // it.
        super(context, R.style.Dialog_normal);
        this.title = title;
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.wind_wine_dialog, null);
        setContentView(view);
        // Binding must follow setContentView and come before any field is used; the fields are
        // filled from this inflated view.
        ButterKnife.bind(this, view);

        if (SysUtil.isNight(context)) {
            ll_dialog_content.setBackgroundResource(R.drawable.windvane_dialog_bg_n);
        }else {
            ll_dialog_content.setBackgroundResource(R.drawable.windvane_dialog_bg);
        }

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 90% of the display width, e.g. 1080 px gives 972 px.
        lp.width = (int) (point.x * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // This later call overrides the earlier false, so touching outside does dismiss the
        // dialog.
        setCanceledOnTouchOutside(true);

        tv_title.setText(title);

        // contains is a case-sensitive substring test, so titles such as "OsMA ..." and "MACD
        // (12,26,9)" also hide the calculation title.
        if (title.contains("MA")) {
            tv_calculation_title.setVisibility(View.GONE);
        }

        // Exact BBI title: hides the calculation title, tv_null_more_title, the neutral range and
        // its line, so only the bearish and see-more ranges stay; the last branch of the chain
        // below fills those two.
        if (title.equals(context.getString(R.string.app_name) + "多空指数BBI")) {
            tv_calculation_title.setVisibility(View.GONE);
            tv_null_more_title.setVisibility(View.GONE);
            tv_neutral.setVisibility(View.GONE);
            line_neutral.setVisibility(View.GONE);
        }

        // Only the first matching branch runs. Exact tests need the exact spelling and parameters,
        // so e.g. "RSI (9)" matches nothing here and these views keep whatever the layout gave
        // them.
        if (title.contains("%R")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_r));
            tv_bearish.setText("<-55");
            tv_neutral.setText("-55 ~ -45");
            tv_see_more.setText(">-45");
        } else if (title.equals("RSI (14)")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_rsi));
            tv_bearish.setText("0 ~ 45");
            tv_neutral.setText("45 ~ 55");
            tv_see_more.setText("55 ~ 100");
        } else if (title.equals("RSI (21)")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_rsi21));
            tv_bearish.setText("0 ~ 45");
            tv_neutral.setText("45 ~ 55");
            tv_see_more.setText("55 ~ 100");
        } else if (title.equals("Stoch (9,3,3)")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_stoch));
            tv_bearish.setText("K<D");
            tv_neutral.setText("K=D");
            tv_see_more.setText("K>D");
        } else if (title.equals("Stoch (5,3,3)")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_stoch2));
            tv_bearish.setText("K<D");
            tv_neutral.setText("K=D");
            tv_see_more.setText("K>D");
        } else if (title.contains("RVI")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_rvi));
            tv_bearish.setText("<0");
            tv_neutral.setText("=0");
            tv_see_more.setText(">0");
        } else if (title.contains("Force")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_force));
            tv_bearish.setText("<0");
            tv_neutral.setText("=0");
            tv_see_more.setText(">0");
        } else if (title.contains("OsMA")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_osma));
            tv_bearish.setText("<-0.3");
            tv_neutral.setText("-0.3 ~ 0.3");
            tv_see_more.setText(">0.3");
        } else if (title.equals("MACD (12,26,9)")) {
            tv_calculation_content.setText(R.string.wind_vane_dialog_macd);
            tv_bearish.setText("<0");
            tv_neutral.setText("=0");
            tv_see_more.setText(">0");
        } else if (title.equals("MACD (24,52,18)")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_macd2));
            tv_bearish.setText("<0");
            tv_neutral.setText("=0");
            tv_see_more.setText(">0");
        } else if (title.contains("CCI")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_cci));
            tv_bearish.setText("<-100");
            tv_neutral.setText("-100 ~ 100");
            tv_see_more.setText(">100");
        } else if (title.contains("DeM")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_dem));
            // The DeM ranges run the other way: high values go in the bearish view and low values
            // in the see-more view.
            tv_bearish.setText(">0.7");
            tv_neutral.setText("0.3 ~ 0.7");
            tv_see_more.setText("<0.3");
        } else if (title.contains("ADX")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_adx));
            tv_bearish.setText("ADX>20+DI<-DI");
            tv_neutral.setText("ADX<20");
            tv_see_more.setText("ADX>20+DI>-DI");
        } else if (title.contains(context.getString(R.string.app_name) + "多空指数BBI")) {
            tv_calculation_content.setText(context.getString(R.string.wind_vane_dialog_xins));
            tv_bearish.setText(">74.8");
            tv_see_more.setText("<35.2");
        }


        // ma stays empty unless the title is exactly one of the six MA names. These titles match
        // no branch of the chain above, so their texts come only from here.
        String ma = "";

        switch (title) {
            case "MA5":
                // The period is inserted into the format string resource, e.g. "5" for MA5.
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "5");
                break;
            case "MA10":
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "10");
                break;
            case "MA20":
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "20");
                break;
            case "MA50":
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "50");
                break;
            case "MA100":
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "100");
                break;
            case "MA200":
                ma = String.format(context.getString(R.string.wind_vane_dialog_ma), "200");
                break;
        }

        // For an MA title, the calculation text and all three range texts compare today's value
        // with yesterday's.
        if (!TextUtils.isEmpty(ma)) {
            tv_calculation_content.setText(ma);
            tv_bearish.setText("今日数值低于昨日");
            tv_neutral.setText("今日数值等于昨日");
            tv_see_more.setText("今日数值高于昨日");
        }

        // Closing by the icon; a touch outside also dismisses because of the later
        // setCanceledOnTouchOutside(true).
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }
}
