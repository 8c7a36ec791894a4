/*
 * Base dialog whose text asks the user to accept a privacy policy. The bracketed policy title in
 * that text is colored and clickable, and tapping it opens a web page at Api.getPrivacyUrl. Both
 * buttons notify the base callback and then dismiss.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;

/**
 * 隐私政策
 */
public class PrivacyPolicyDialog extends XsjyBaseDialog {
    private TextView tv_content;
    /**
     * Set only after super() returns, whereas initDialog runs inside super(); the click handler
     * reads it at tap time, by which point it is set.
     */
    private Context mContext;
    public PrivacyPolicyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_privacy_policy_dialog, null);
        tv_content = mView.findViewById(R.id.tv_content);
        setCustomContentView(mView);


        SpannableString ss = new SpannableString("尊敬的用户，为了保证您的权益，请阅读同意我平台《隐私政策》条款");
        // Offsets 23 to 29 cover 《隐私政策》 in the sentence above, so editing the sentence means
        // recomputing both spans.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1876EA")), 23, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super drops the default link color and underline; the color comes from
                // the ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                if(mContext != null) {
                    MyWebViewActivity.startMessageDeatial(mContext, "隐私条款", Api.getPrivacyUrl());
                }
            }
        };
        ss.setSpan(clickableSpan, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only gets taps when the TextView has a link movement method; the
        // transparent highlight hides the tap background.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setText(ss);



    }

    /**
     * Replaces the spanned text, so the clickable policy link is lost.
     */
    public PrivacyPolicyDialog setContent(String content){
        if(tv_content!=null){
            tv_content.setText(content);
        }
        return this;
    }

    /**
     * The int is treated as a string resource id.
     */
    public PrivacyPolicyDialog setContent(int content){
        if(tv_content!=null){
            tv_content.setText(content);
        }
        return this;
    }

    public PrivacyPolicyDialog setContentCenter(){
        if(tv_content!=null){
            tv_content.setGravity(Gravity.CENTER);
        }
        return this;
    }

    @Override
    protected void onCancle() {
        super.onCancle();
        dismiss();
    }

    @Override
    protected void onSure() {
        super.onSure();
        dismiss();
    }
}
