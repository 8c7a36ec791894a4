package com.stone.secure.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece. Each setter styles the text of the latest append:
 * new SpanUtils().append("a").append("b").setForegroundColor(red).create() colours only "b".
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * 字体相对大小，1.15f 为放大15%
     */
    public SpanUtils setFontProportion(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    /**
     * 字体大小，isDp为true时单位为dp，否则为px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    private SpanUtils setSpan(Object span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
