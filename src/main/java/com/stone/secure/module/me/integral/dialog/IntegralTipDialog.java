/*
 * Points result dialog built on SimpleMsgDialog. The constructor picks the title and buttons from
 * the type, and callers fill the message with setData or setNumData. Confirming a turntable dialog
 * opens its web page. The type is fixed at construction and also decides the wording in setNumData
 * and the action in onSure.
 */
package com.stone.secure.module.me.integral.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.main.MyWebViewActivity;

/**
 * 积分提示
 * type 0: not enough points; 1: account upgraded (setData); 2: gift money exchanged (setNumData);
 * 3: turntable chances exchanged (setNumData, setWebUrl), where OK opens the turntable page.
 */
public class IntegralTipDialog extends SimpleMsgDialog {

    private static final int TYPE_NOT_ENOUGH = 0;
    private static final int TYPE_UPGRADE = 1;
    private static final int TYPE_GIFT_MONEY = 2;
    private static final int TYPE_PRIZE_WHEEL = 3;

    private Context mContext;
    private int type;
    private String webUrl;

    public IntegralTipDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        setContentCenter();
        // Any other type keeps the base dialog's defaults apart from centred content. Only
        // TYPE_NOT_ENOUGH sets its message here, and only TYPE_PRIZE_WHEEL keeps a cancel button.
        switch (type) {
            case TYPE_NOT_ENOUGH:
                setTitle("积分不足");
                setContent("您的可用积分不足，完成任务可获得更多积分");
                hideCancleButton();
                setSureButtonText("知道了");
                break;
            case TYPE_UPGRADE:
                setTitle("升级成功");
                hideCancleButton();
                setSureButtonText("知道了");
                break;
            case TYPE_GIFT_MONEY:
                setTitle("兑换成功");
                hideCancleButton();
                setSureButtonText("知道了");
                break;
            case TYPE_PRIZE_WHEEL:
                setTitle("兑换成功");
                setCancleButtonText("稍后再说");
                setSureButtonText("去抽奖");
                break;
        }
    }

    /**
     * 升级前后的等级
     */
    public void setData(String fromLevel, String toLevel) {
        // Levels are prefixed with L, so "2" and "3" give 恭喜您由L2成功升级为L3.
        setContent("恭喜您由L" + fromLevel + "成功升级为L" + toLevel);
    }

    /**
     * 兑换所得
     */
    public void setNumData(String num) {
        if (type == TYPE_PRIZE_WHEEL) {
            setContent("恭喜您获得" + num + "，快去抽奖吧！");
        } else {
            setContent("恭喜您成功兑换" + num);
        }
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    protected void onSure() {
        super.onSure();
        // The base confirm handling runs first. Without a webUrl, the turntable dialog simply
        // closes with nothing opened.
        if (type == TYPE_PRIZE_WHEEL && !TextUtils.isEmpty(webUrl)) {
            MyWebViewActivity.startWebActivity(mContext, webUrl, "幸运转盘");
        }
    }
}
