/*
 * Builds styled price strings for display. Each string first gets a whole-text size scaled down by
 * its length, then an extra 1.5x span over chosen trailing digits. getPriceSpan enlarges the
 * digits after a single dot, or the last two characters otherwise. getKchartPriceSpan picks the
 * enlarged range by the number of decimals and, for more than five, also raises and shrinks one
 * digit. getResizeBaseText applies only the length scaling, measured against a digit count given
 * by the caller.
 */
package com.stone.secure.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

public class SpanUtil {

	public static SpannableString getPriceSpan(String text) {
		if (TextUtils.isEmpty(text))
			return null;
		int position;
		// Exactly two parts means one dot followed by digits: "123.45" gives position 4, enlarging
		// "45". "12." splits to one part, so the last two characters are used instead; "7" gives
		// -1, clamped to 0.
		String[] a = text.split("\\.");
		if (a.length == 2) {
			position = text.indexOf(".") + 1;
		} else {
			position = text.length() - 2;
			if (position < 0) {
				position = 0;
			}
		}

		SuperscriptSpan superscriptSpan2 = new SuperscriptSpan() {
			@Override
			public void updateDrawState(TextPaint tp) {
				// ascent() is negative, so adding 0.9 of it moves the glyph upward.
				tp.baselineShift += (int) (tp.ascent() * 0.9f);
			}
		};
		SpannableString spannableString = new SpannableString(text);
		StyleSpan bold = new StyleSpan(Typeface.BOLD); // 字体样式为BOLD,粗体字
		RelativeSizeSpan superScriptNumberSize = new RelativeSizeSpan(1.5f);
		RelativeSizeSpan symbol = new RelativeSizeSpan(0.7f);
		// Relative size spans multiply, so in "123.45" (six characters, base 0.9) the fraction
		// draws at 0.9 × 1.5 = 1.35.
		resizeBaseText(text, spannableString);
		spannableString.setSpan(superScriptNumberSize, position, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小为1.5倍
		return spannableString;
	}
	public static SpannableString getKchartPriceSpan(String text) {
		if (TextUtils.isEmpty(text))
			return null;
		int position;
		String[] a = text.split("\\.");
		boolean haveDot =false;
		if (a.length == 2) {
			position = text.indexOf(".") + 1;
			haveDot =true;
		} else {
			position = text.length() - 2;
			if (position < 0) {
				position = 0;
			}
		}

		SuperscriptSpan superscriptSpan2 = new SuperscriptSpan() {
			@Override
			public void updateDrawState(TextPaint tp) {
				tp.baselineShift += (int) (tp.ascent() * 0.9f);
			}
		};
		SpannableString spannableString = new SpannableString(text);
		StyleSpan bold = new StyleSpan(Typeface.BOLD); // 字体样式为BOLD,粗体字
		RelativeSizeSpan superScriptNumberSize = new RelativeSizeSpan(1.5f);
		RelativeSizeSpan symbol = new RelativeSizeSpan(0.7f);
		resizeBaseText(text, spannableString);
		if(haveDot){
			// With one to three decimals only the base size applies; with four or five the
			// enlarged range ends three characters early, e.g. "1.2345" enlarges only "2".
			if(a[1].length()<=5){
				if(a[1].length()>3)
					spannableString.setSpan(superScriptNumberSize, position, text.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				// More than five decimals, e.g. "0.123456": indices 2–3 ("12") are enlarged, index
				// 4 ("3") is raised and drawn at 0.7, and the last three digits keep the base
				// size.
				spannableString.setSpan(superScriptNumberSize, text.length()-6, text.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(superscriptSpan2, text.length()-4, text.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(symbol, text.length()-4, text.length()-3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else{
			// Same last-two-characters rule as getPriceSpan when there is not exactly one dot with
			// digits after it.
			spannableString.setSpan(superScriptNumberSize, position, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小为1.5倍
		}
		return spannableString;
	}

	/**
	 * 主要用于调整k线图上的数值的字号
	 */
	private static void resizeBaseText(String text, SpannableString spannableString) {
		RelativeSizeSpan baseNumberSize;
		// Above eight characters the whole text shrinks to 0.7, six to eight use 0.9, and five or
		// fewer stay at full size.
		if (text.length() > 8) {
			baseNumberSize = new RelativeSizeSpan(0.7f);
		} else if (text.length() > 5) {
			baseNumberSize = new RelativeSizeSpan(0.9f);
		} else {
			baseNumberSize = new RelativeSizeSpan(1f);
		}
		spannableString.setSpan(baseNumberSize, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public static SpannableString getResizeBaseText(String text,int defaultDigit){
		SpannableString spannableString = new SpannableString(text);
		RelativeSizeSpan baseNumberSize;
		// The comparison is done in double: defaultDigit 5 gives 7.5, so eight or more characters
		// get 0.7 and six or seven get 0.9.
		if (text.length() > defaultDigit*1.5) {
			baseNumberSize = new RelativeSizeSpan(0.7f);
		} else if (text.length() > defaultDigit) {
			baseNumberSize = new RelativeSizeSpan(0.9f);
		} else {
			baseNumberSize = new RelativeSizeSpan(1f);
		}
		spannableString.setSpan(baseNumberSize, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
