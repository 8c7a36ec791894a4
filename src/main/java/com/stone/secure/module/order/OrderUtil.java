/*
 * Static helpers that round prices to a symbol's NumberFormat, read trimmed text from a view, and
 * turn a trade reply into a refusal reason. formatNum parses the formatted text back into a
 * double, so the format must produce text that Double.parseDouble accepts.
 */
package com.stone.secure.module.order;

import android.widget.TextView;

import com.stone.secure.bean.socket.TransResultEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.utils.JsonUtil;

import java.text.NumberFormat;

public class OrderUtil {

    public static String formatStr(NumberFormat format, String value) {
        double d = Double.parseDouble(value);
        return format.format(d);
    }

    public static String formatStr(NumberFormat format, double value) {
        return format.format(value);
    }

    public static double formatNum(NumberFormat format, String value) {
        double d = Double.parseDouble(value);
        // For example, pattern "0.00" turns 1.23456 into "1.23" and then into 1.23.
        return Double.parseDouble(format.format(d));
    }

    public static double formatNum(NumberFormat format, double value) {
        return Double.parseDouble(format.format(value));
    }


    public static String getText(TextView textView){
        return textView.getText().toString().trim();
    }

    /**
     * t4 交易回复：Result 非 0 时返回被拒的原因，接受时返回 null
     */
    public static String getRefusedReason(String msg) {
        TransResultEntity resultEntity = JsonUtil.fromJson(msg, TransResultEntity.class);
        if (resultEntity.Result == 0) return null;
        // Builds the message shown to the user from the reply's Data through Constants.
        return new Constants(resultEntity.Data).getResult();
    }
}
