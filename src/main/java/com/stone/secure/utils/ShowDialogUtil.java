/*
 * Builds and shows the app's modal prompts. Each static method creates a new XsjyNewDialog on the
 * given Activity, switches its title, content, bottom tip and buttons on or off, fills in texts
 * from string resources or literals, attaches the caller's click listener, and calls show() last.
 * No state is kept between calls, so every call yields a separate dialog. Callers hear about
 * button presses only through the listener. The exceptions are showDialogTip, which returns its
 * dialog so the caller can dismiss it, and showCloseTickeOrderFailDialog, which dismisses its own
 * dialog after three seconds.
 */
package com.stone.secure.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.net.Api;

/**
 * Holds no fields. Every method takes the host Activity, which is used both as the dialog's
 * context and to resolve string resources, so it must still be alive when the method is called.
 */
public class ShowDialogUtil {


    /**
     * 显示游客弹框
     *
     * @param activity
     * @param onPositiveListener
     */
    public static void showGuestDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        // Guest prompt with a fixed message and no title or bottom tip. The left button carries
        // the open-account label and the right button the login label, so the listener's left and
        // right callbacks map to those two actions in that order.
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowBottomTip(false);
        dialog.setContentText("您好，游客不能进行交易，如需更多\n服务，请开户或者登录使用，谢谢！");

        dialog.setLeftText(activity.getString(R.string.open_account_now));
        dialog.setRightText(activity.getString(R.string.login));

        // One listener serves both buttons; telling them apart is left to the callback the dialog
        // invokes.
        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * 显示活动弹框
     *
     * @param activity
     * @param title
     * @param onPositiveListener
     */
    public static void showActivityDialog(Activity activity, String title, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        // Despite its name, the title parameter is shown as the content text, because the title
        // view is switched off a few lines down.
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowContent(true);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(title);

        // The right button is labelled as confirming the exit and the left as reconsidering, so
        // the listener's right-hand callback is the one that should carry out the exit.
        dialog.setLeftText("考虑一下");
        dialog.setRightText("确认退出");

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * This is the reverse of most methods here: content is switched off and the title is kept, so
     * the title argument carries the whole message. Cancel is on the left and OK on the right.
     */
    public static void showSureDialog(Activity activity, String title, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏内容和底部说明文字
        dialog.hideOrShowContent(false);
        dialog.hideOrShowBottomTip(false);
        dialog.setTitleText(title);

        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.ok));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Shows both title and content but only one button. hideOrShowLeftButton(false) leaves the
     * right OK button, so the listener only needs to handle the right-hand click.
     */
    public static void showNoLeftButtonDialog(Activity activity, String title, String content, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.setTitleText(title);
        dialog.setContentText(content);

        dialog.hideOrShowLeftButton(false);
        dialog.setRightText(activity.getString(R.string.ok));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * 切换账户dalog
     *
     * @param activity
     * @param contentText
     * @param onPositiveListener
     */
    public static void showSwitchAccountDailog(Activity activity, String contentText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        // Switch-account confirmation. The bold title style is applied before the title text is
        // set, and the caller supplies only the body text.
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.setTvTitleBold();
        dialog.setTitleText(activity.getString(R.string.change_account));

        dialog.setContentText(contentText);

        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.ok));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Fixed low-balance message. The right button is labelled with the deposit string, so the
     * right-hand callback should lead to depositing, while the left one just cancels.
     */
    public static void showBalanceNotEnoughDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText("资金不足请及时存款.");

        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.i_want_to_deposit));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Single-button notice with neither title nor left button. Both the message and the right
     * button's label come from the caller.
     */
    public static void showLoginTipDialog(Activity activity, String content, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftButton(false);
        dialog.setRightText(rightText);

        dialog.setContentText(content);

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * The left button is always shown with a fixed "got it" label, while rightShow decides whether
     * the right button appears at all.
     */
    public static void showLoginErrorDialog(Activity activity, String content, String rightText, boolean rightShow, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowRightButton(rightShow);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftButton(true);
        dialog.setLeftText("知道了");
        dialog.setContentText(content);
        // The right label is set even when rightShow is false, in which case it simply sits on a
        // hidden button.
        dialog.setRightText(rightText);
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * Forces the right button on and hides the fixed left button through
     * hideOrShowLeftFixedButton, which is a different switch from hideOrShowLeftButton.
     */
    public static void showRightDialog(Activity activity, String content, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowRightButton(true);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftFixedButton(false);
        // With both flags off, neither the back key nor a touch outside closes this dialog, so the
        // user has to answer through a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftText("知道了");
        dialog.setContentText(content);
        dialog.setRightText(rightText);
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * 显示登录弹框
     *
     * @param activity
     * @param onPositiveListener
     */
    public static void showLoginDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        // Note the button order here is login on the left and open account on the right. That is
        // the reverse of showGuestDialog and showContractDialog, so a shared listener cannot
        // assume a fixed side-to-action mapping.
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.setTvTitleBold();
        dialog.setTitleText(activity.getString(R.string.login_real_please));
        dialog.setContentText(activity.getString(R.string.login_real_tip));

        dialog.setLeftText(activity.getString(R.string.login));
        dialog.setRightText(activity.getString(R.string.open_account_now));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Same layout and button order as showGuestDialog (open account left, login right), but the
     * message comes from a string resource.
     */
    public static void showContractDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(activity.getString(R.string.contract_tip));

        dialog.setLeftText(activity.getString(R.string.open_account_now));
        dialog.setRightText(activity.getString(R.string.login));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * @param activity
     * @param type               true 真实   false 演示
     * @param onPositiveListener
     */
    public static void showPhoneNotRegisterDialog(Activity activity, boolean type, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        if (type) {
            dialog.setContentText(activity.getString(R.string.phone_not_register_real));
            dialog.setRightText("开立真实账户");
        } else {
            dialog.setContentText(activity.getString(R.string.phone_not_register_demo));
            dialog.setRightText("开立体验账户");
        }

        // The cancel label on the left is shared by both branches, so only the right-hand action
        // differs between the real and demo cases.
        dialog.setLeftText(activity.getString(R.string.cancel));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Points-exchange confirmation that explicitly turns the title on and makes it bold. The
     * caller supplies both title and content, and the right button confirms the exchange.
     */
    public static void showExchangeIntegralDialog(Activity activity, String title, String content, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(true);
        dialog.setTvTitleBold();

        dialog.setTitleText(title);
        dialog.setContentText(content);

        dialog.setLeftText("取消");
        dialog.setRightText("确认兑换");

        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * The only method here that explicitly turns on both back-key and outside-touch cancelling, so
     * the dialog may close with neither listener callback firing.
     */
    public static void showEmail(Activity activity, String email, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        // The address is joined between newline-separated lines. A null email is rendered as the
        // text "null" by string concatenation. The last line warns that points are deducted once
        // sending is confirmed.
        dialog.setContentText("您的预留邮箱为：" + "\n" + email + "\n" + "确认本次申请报告发送至此邮箱？" + "\n" + "(点击“立即发送后”后，积分会被扣除)");
        dialog.setLeftText("使用其他邮箱");
        dialog.setRightText("立即发送");
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * Account-switch question with a bold title from resources, answered by the left "no" and
     * right "yes" buttons.
     */
    public static void showChangeAccountDialogWithSing(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.setTvTitleBold();
        dialog.setTitleText(activity.getString(R.string.exchange_account_dialog_title));

        dialog.setContentText(activity.getString(R.string.exchange_account_dialog_content));

        dialog.setLeftText("否");
        dialog.setRightText("是");

        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * Confirms switching away from and unbinding the real account. It mirrors
     * showChangeAccountAndUnBindDemoDialog, differing only in its title and content resources.
     */
    public static void showChangeAccountAndUnBindRealDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.setTvTitleBold();
        dialog.setTitleText(activity.getString(R.string.exchange_account_real_dialog_title));

        dialog.setContentText(activity.getString(R.string.unbind_real_account));

        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.ok));

        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * Demo-account counterpart of showChangeAccountAndUnBindRealDialog, with the same cancel/OK
     * buttons.
     */
    public static void showChangeAccountAndUnBindDemoDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.setTvTitleBold();
        dialog.setTitleText(activity.getString(R.string.exchange_account_demo_dialog_title));

        dialog.setContentText(activity.getString(R.string.unbind_demo_account));

        dialog.setLeftText(activity.getString(R.string.cancel));
        dialog.setRightText(activity.getString(R.string.ok));

        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.show();
    }

    /**
     * CurrentOrderClosed selects one of two encoded message strings. The title, the stay-here left
     * button and the go-and-view right button are shared by both cases.
     */
    public static void showTicketOrderCloseDialog(Activity activity, boolean CurrentOrderClosed, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(true);
        dialog.setTitleText("订单已关闭！");
        if (CurrentOrderClosed) {
            // Each content literal is passed through TextUtils.Base64BaseToDefaultApi before
            // display, so edits must keep the literal in the form that method expects.
            dialog.setContentText(TextUtils.Base64BaseToDefaultApi("5pys5byg5Y2h5Yi45bey55uI5Yip77yM5Y+v5YmN5b6A4oCc5oiR55qEIC0g5oiR55qE5Y2h5Yi4IC0g5Y+v5o+Q5Y+W55uI5Yip4oCd5p+l55yL44CC"));

        } else {
            dialog.setContentText(TextUtils.Base64BaseToDefaultApi("5pys5byg5Y2h5Yi45pyq55uI5Yip77yM5Y+v5YmN5b6A4oCc5oiR55qEIC0g5oiR55qE5Y2h5Yi4IC0g5omA5pyJ5Y2h5Yi44oCd5p+l55yL5YW25LuW5Y2h5Yi444CC"));

        }


        dialog.setLeftText("留在本页");
        dialog.setRightText("前往查看");

        dialog.setOnDialogClickListener(onPositiveListener);

        // Only the back key is blocked here; outside-touch behaviour is left to the dialog's
        // default.
        dialog.setCancelable(false);

        dialog.show();

    }

    /**
     * Shows a no-button, no-listener notice that closing is in progress. The dialog is declared
     * final so the delayed Runnable below can capture it.
     */
    public static void showCloseTickeOrderFailDialog(Activity activity) {
        final XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftButton(false);
        dialog.hideOrShowRightButton(false);
        dialog.setContentText("正在平仓，请稍候");

        dialog.show();

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, normally the main thread. The dismiss runs 3000 ms after show().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * The resource string is used as a format pattern, and accountName fills its placeholder. For
     * a pattern like "use %s to log in" and accountName "A1", the content becomes "use A1 to log
     * in".
     */
    public static void showUseNewAccountLoginDialog(Activity activity, String accountName, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(String.format(activity.getString(R.string.use_new_account_login), accountName));

        dialog.setLeftText("取消");
        dialog.setRightText("登录");

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }


    /**
     * Content is read from a resource and passed through Api.Base64BaseToDefaultApi, which is a
     * different helper from the TextUtils one used in showTicketOrderCloseDialog. The right button
     * is the activate action.
     */
    public static void showActivationAccountDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(Api.Base64BaseToDefaultApi(activity.getString(R.string.activation_account)));

        dialog.setLeftText("取消");
        dialog.setRightText("激活");

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Same pattern as showActivationAccountDialog, with the re-register resource passed through
     * Api.Base64BaseToDefaultApi and a right button for opening an account again.
     */
    public static void showRegisterAccountDialog(Activity activity, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(Api.Base64BaseToDefaultApi(activity.getString(R.string.re_register_account)));

        dialog.setLeftText("取消");
        dialog.setRightText("重新开户");

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }

    /**
     * Message-only dialog with no buttons and no listener. It is returned after show() so the
     * caller can dismiss it when its work finishes.
     */
    public static Dialog showDialogTip(Activity activity, String contentText) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        // 隐藏标题和底部说明文字
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftButton(false);
        dialog.hideOrShowRightButton(false);
        dialog.setContentText(contentText);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the center button instead of the left and right pair; the rightText argument labels
     * that center button. Because it is not cancellable, the user closes it through that button.
     */
    public static void showCloseDaliog(Activity activity, String contentText, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText(contentText);
        dialog.hideOrShowCenterButton(true);
        dialog.setCenterText(rightText);
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same as showCloseDaliog, plus a title turned on and set through setTitleBoldText, which
     * styles and sets the title in a single call.
     */
    public static void showHasTitleCloseDaliog(Activity activity, String titleText, String contentText, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(true);
        dialog.setTitleBoldText(titleText);
        dialog.setContentText(contentText);
        dialog.hideOrShowCenterButton(true);
        dialog.setCenterText(rightText);
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * After the usual setup, this method reaches into the dialog's layout by view id, which relies
     * on the views existing before show(). The casts and findViewById calls fail if tv_title or
     * iv_icon is absent.
     */
    public static void showExchangeTicketOrderScucess(Activity activity, String title, String content, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(true);

        dialog.setTitleText(title);
        dialog.setContentText(content);

        dialog.setRightText("前往查看");
        dialog.setLeftText("取消");
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        titleTv.setTypeface(null, Typeface.BOLD);
        // 标题下移并显示图标
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTv.getLayoutParams();
        params.topMargin = SysUtil.dpTopx(20);
        ImageView image = dialog.findViewById(R.id.iv_icon);
        image.setVisibility(View.VISIBLE);
        // Changing the params object alone does not re-measure the view; requestLayout makes the
        // new top margin take effect.
        titleTv.requestLayout();
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The address is shown between newlines with a warning that it cannot be changed after saving.
     * The dialog is not back-key cancellable, so the user picks change (left) or save (right).
     */
    public static void showSaveEmailDialog(Activity activity, String email, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentText("您输入的邮箱地址为：" + "\n" + email + "\n" + "邮箱一旦保存后，将无法自行修改，确认保存吗？");

        dialog.setLeftText(activity.getString(R.string.change));
        dialog.setRightText(activity.getString(R.string.save));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * RightResId must be a valid string resource id; getString throws Resources.NotFoundException
     * otherwise. The dialog blocks both back-key and outside-touch dismissal.
     */
    public static void showExchangeCouponFailDialog(Activity activity, String content, int RightResId, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);

        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);

        dialog.setContentText(content);

        dialog.setLeftText(activity.getString(R.string.left_click_stay));
        dialog.setRightText(activity.getString(RightResId));

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * String-based single-button dialog: no title, no left button, and not back-key cancellable,
     * so the right button is the way to answer it.
     */
    public static void showSinglePrimaryButton(Activity activity, String content, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowRightButton(true);
        dialog.hideOrShowTitle(false);
        dialog.hideOrShowLeftButton(false);
        dialog.setRightText(rightText);
        dialog.setContentText(content);
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Resource-id overload of the method above. isTitleShow decides whether the title is visible,
     * and the title text is resolved and set either way, so TitleResId must be valid even when the
     * title is hidden.
     */
    public static void showSinglePrimaryButton(Activity activity, int TitleResId, int ContentResId, int RightResId, boolean isTitleShow, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowRightButton(true);
        dialog.hideOrShowTitle(isTitleShow);
        dialog.hideOrShowLeftButton(false);
        dialog.setTitleText(activity.getString(TitleResId));
        dialog.setRightText(activity.getString(RightResId));
        dialog.setContentText(activity.getString(ContentResId));
        dialog.setOnDialogClickListener(onPositiveListener);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * The only method here that uses setContentHtmlText, so contentStr goes through the dialog's
     * HTML content path rather than being set as plain text. Both button labels come from the
     * caller.
     */
    public static void showBothBtnDialog(Activity activity, String contentStr, String leftText,String rightText, XsjyNewDialog.OnDialogClickListener onDialogClickListener) {
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowContent(true);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(false);
        dialog.setContentHtmlText(contentStr);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setOnDialogClickListener(onDialogClickListener);
        dialog.show();
    }
    // 流失挽留提示
    public static void showRetentionTipDialog(Activity activity, String titleStr,String contentStr, String leftText, String rightText, XsjyNewDialog.OnDialogClickListener onPositiveListener) {
        // Shows title and content together with caller-supplied labels for both buttons. Both
        // button clicks go to the one listener, which must tell the retain choice from the leave
        // choice by which side was pressed.
        XsjyNewDialog dialog = new XsjyNewDialog(activity);
        dialog.hideOrShowContent(true);
        dialog.hideOrShowBottomTip(false);
        dialog.hideOrShowTitle(true);
        dialog.setTitleText(titleStr);
        dialog.setContentText(contentStr);
        dialog.setLeftText(leftText);

        dialog.setRightText(rightText);

        dialog.setOnDialogClickListener(onPositiveListener);

        dialog.show();
    }
}
