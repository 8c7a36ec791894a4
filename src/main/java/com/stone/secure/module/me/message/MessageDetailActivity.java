/*
 * Shows one message's title, time and HTML body, and picks both the toolbar title and the server
 * request from detailType. startActivityToSelf writes detailType, srctype and detailId into the
 * extras, and initArgument reads them back. loadData then calls one of four fetch methods, and
 * each one passes its result fields to initText on success. initText wraps the body in a style
 * block and loads it into the WebView; after each page load the WebViewClient runs a script that
 * stretches images to full width. Link taps in the body open other screens instead of loading in
 * place, and finishing may relaunch the splash screen.
 */
package com.stone.secure.module.me.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.JsInterface;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.interactive.InteractiveFragment;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.module.splash.SplashActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.MessageDetailResult;
import com.stone.secure.tools.manager.ActivityManager;
import com.stone.secure.utils.HsLogUtil;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_msg_title)
    TextView tvTitle;

    @BindView(R.id.tv_msg_time)
    TextView tvTime;

    @BindView(R.id.tv_msg_content)
    WebView tvContent;

    /**
     * Server id of the item, passed as a string; every fetch method sends it.
     */
    private String detailId;
    /**
     * Chooses the title and the endpoint. A value outside 1..5 leaves the title untouched and
     * makes loadData fetch nothing.
     */
    private int detailType = 0;
    private int srctype = 0;
    private String tradeSymbolEn;

    /**
     * The extra keys written here must match the ones initArgument reads.
     */
    public static void startActivityToSelf(Context context, int detailType, int srctype, String detailId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("detailType", detailType);
        bundle.putInt("srctype", srctype);
        bundle.putString("detailId", detailId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Mapping: 1 hot news, 2 position advice, 3 message detail, 4 daily market review, 5
        // beginner guide. For type 4 the title is later replaced by the trade name from the
        // response.
        if (detailType == 1) {
            mTitle.setText("热点新闻");
        } else if (detailType == 2) {
            mTitle.setText("建仓建议");
        } else if (detailType == 3) {
            mTitle.setText("消息详情");
        } else if (detailType == 4) {
            mTitle.setText("每日解盘");
        } else if (detailType == 5) {
            mTitle.setText("新手指南");
        }

        WebSettings settings = tvContent.getSettings();
        // Text zoom is a percentage, so the default size of 15 set below shows at about 12.75.
        tvContent.getSettings().setTextZoom(85);//设置web视图的字体大小，默认值为100
        tvContent.getSettings().setDefaultFontSize(15);//设置WebView默认的字体大小。
        tvContent.getSettings().setDefaultFixedFontSize(15);//设置web视图的字体固定的大小，默认值为16
        // JavaScript must be on for the imgReset script and for the interface added below.
        settings.setJavaScriptEnabled(true);//设置JavaScript是否可用

        tvContent.setWebViewClient(new MyWebViewClient());

        //未注册用户查看完状态更改为已读
        if (LoginState.instance().isGuest()) {
            GlobalDBManager.getInstance().writeMessageReadStatus(detailId);
        }

        // Exposes a JsInterface object to page scripts under the name "android".
        tvContent.addJavascriptInterface(new JsInterface(), "android");
    }

    @Override
    protected void initArgument() {
        // Needs the extras bundle that startActivityToSelf creates; without extras getExtras()
        // returns null and these reads throw.
        detailId = getIntent().getExtras().getString("detailId");
        detailType = getIntent().getExtras().getInt("detailType");
        srctype = getIntent().getExtras().getInt("srctype");
    }

    @Override
    protected void loadData() {
        // Types 1 and 2 use the same request and differ only in the toolbar title.
        if (detailType == 1) {
            getHotNewsDetail();
        } else if (detailType == 2) {
            getHotNewsDetail();
        } else if (detailType == 3) {
            getMessageDetail();
        } else if (detailType == 4) {
            getUnLockDetail();
        } else if (detailType == 5) {
            getBeginnerGuideDetail();
        }
    }

    /**
     * Each fetch method follows the same pattern: show a loading dialog, dismiss it in both
     * callbacks, and on failure only log, which leaves the title, time and body empty.
     */
    private void getBeginnerGuideDetail() {
        showLoadingDialog("");
        RxHttpManager.getBeginnerGuideDetail(detailId, new CommonObjCallback<MessageDetailResult>(MessageDetailResult.class) {
            @Override
            public void onSuccess(MessageDetailResult result) {
                dismissLoadingDialog();
                // The beginner guide response carries its fields in Title, PostTime and Content.
                initText(result.Title, result.PostTime, result.Content);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                HsLogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void getHotNewsDetail() {
        showLoadingDialog("");
        RxHttpManager.getHotNewsDetail(detailId, new CommonObjCallback<MessageDetailResult>(MessageDetailResult.class) {
            @Override
            public void onSuccess(MessageDetailResult result) {
                dismissLoadingDialog();
                // The hot news response uses NewsTime and NewsContext for the time and body.
                initText(result.Title, result.NewsTime, result.NewsContext);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                HsLogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }


    private void getUnLockDetail() {
        showLoadingDialog("");
        RxHttpManager.getUnLockDetail(detailId, new CommonObjCallback<MessageDetailResult>(MessageDetailResult.class) {
            @Override
            public void onSuccess(MessageDetailResult result) {
                dismissLoadingDialog();
                // Here the trade name replaces the toolbar title, and OpeningPeriod fills the
                // headline slot with CreateDateTime as the time.
                tradeSymbolEn = result.TradeSymbolEn;
                mTitle.setText(result.TradeSymbolZh);
                initText(result.OpeningPeriod, result.CreateDateTime, result.Content);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                HsLogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }

    private void getMessageDetail() {
        showLoadingDialog("");
        RxHttpManager.getMessageDetailData(detailId, "",  new CommonObjCallback<MessageDetailResult>(MessageDetailResult.class) {
            @Override
            public void onSuccess(MessageDetailResult result) {
                dismissLoadingDialog();
                // The message detail response uses lower-case field names.
                initText(result.title, result.time, result.content);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                HsLogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }


    /**
     * 详情内容展示
     */
    private void initText(String title, String time, String content) {
        // Runs on the callback, so it relies on the bound views being set.
        tvTitle.setText(title);
        tvTime.setText(time);
        String html = covertContent(content);
        // Loads the string as HTML in UTF-8 rather than fetching a URL.
        tvContent.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
    }

    /**
     * Puts a rule in front of the content that caps every image at its container's width and wraps
     * the content in a div with fixed font and line height. It then strips every
     * "white-space:nowrap;" so long lines wrap. A null content becomes the literal text "null"
     * through string concatenation.
     */
    public String covertContent(String content) {
        String html = "<style>" +
                " img{ max-width:100%!important;" + " height:auto!important;" + "} " +
                "</style>" +
                "<div style='font-size: 14px;line-height: 20px;word-break: break-word;maxwidth:100%!important'>" +
                content + "</div>";
        html = html.replaceAll("white-space:nowrap;", "");
        return html;
    }

    /**
     * Closing this screen also runs the main-screen check below, whichever way the screen is
     * closed.
     */
    @Override
    public void finish() {
        super.finish();
        start2MainActivity();
    }

    private void start2MainActivity() {
        // If ActivityManager reports a MainActivity, nothing more happens; otherwise the splash
        // screen starts so that the user does not drop out of the app.
        if (ActivityManager.getInstance().isExsist(MainActivity.class)) {
            //已经有主页了
        } else {
            //没有主页，跳转至首页
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK lets the launch go ahead while this activity is finishing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        //页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including the first loadDataWithBaseURL.
            imgReset();
        }

        //拦截url地址
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that start with INTERACTIVE_URL bring MainActivity forward with jumpIndex 3;
            // every other URL opens in MyWebViewActivity with a fixed label. Returning true means
            // this WebView never navigates by itself.
            if (url.startsWith(InteractiveFragment.INTERACTIVE_URL)) {
                Intent intent = new Intent(MessageDetailActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将MainActivity上面的堆栈清空
                intent.putExtra("jumpIndex", 3);
                startActivity(intent);
            } else {
                MyWebViewActivity.startJumpSuperActivity(MessageDetailActivity.this, url, "首页-名师推荐-");
            }
            return true;
        }
    }

    /*
    *图片自适应
    */
    private void imgReset() {
        // Guards against the view field being null when the callback fires.
        if (tvContent != null) {
            // Sets every img to 100% width and auto height, which goes beyond the max-width cap
            // from covertContent and stretches small images as well.
            tvContent.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];   " +
                    "    img.style.width = '100%';   " +
                    "    img.style.height = 'auto';   " +
                    "}" +
                    "})()");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.announcement_details;
    }

    @Override
    public String getScreenName() {
        return "消息详情";
    }
}
