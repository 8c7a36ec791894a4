/*
 * Second step of the withdrawal form. It receives the available margin, the bank text and a gift
 * amount from the launching intent, collects the amount, login password and SMS code, and passes
 * all of them on to WithdrawMoneyActivity. Editing the amount fetches its commission and shows the
 * fee and the fee reasons. Submitting runs the local checks, then getAmountReceived stores its
 * result before getSureWithdrawalHint fetches notices. Each notice is shown in turn as a
 * two-button dialog, and the next screen opens only after the last one is confirmed, or straight
 * away when there are none. The SMS button starts a 60-second countdown that onDestroy cancels.
 */
package com.stone.secure.module.me.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.bean.NoticeChild;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.login.PhoneCodeHelper;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.exception.MyNetException;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.utils.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：取款流程填资料第二页
 */
public class WithdrawMoneyNextActivity extends BaseActivity {

  @BindView(R.id.can_use_prove_title)
  TextView canUseProveTitle;
  @BindView(R.id.can_use_prove_value)
  TextView canUseProveValue;
  @BindView(R.id.can_use_prove_unit)
  TextView canUseProveUnit;
  @BindView(R.id.withdrawal_title)
  TextView withdrawalTitle;
  @BindView(R.id.withdrawal_value)
  EditText withdrawalValue;
  @BindView(R.id.withdrawal_notice_hint)
  TextView withdrawalNoticeHint;
  @BindView(R.id.tv_commission)
  TextView tvCommission;
  @BindView(R.id.tv_charge_reason)
  TextView tvChargeReason;
  @BindView(R.id.withdrawal_unit)
  TextView withdrawalUnit;
  @BindView(R.id.login_password_title)
  TextView loginPasswordTitle;
  @BindView(R.id.login_password_value)
  EditText loginPasswordValue;
  @BindView(R.id.withdrawal_password_notice_hint)
  TextView withdrawalPasswordNoticeHint;
  @BindView(R.id.et_smsCode)
  EditText etSmsCode;
  @BindView(R.id.tv_send)
  TextView tvSend;
  @BindView(R.id.withdrawal_root_layout)
  ScrollView withdrawalRootLayout;
  @BindView(R.id.tv_withdrawal_request)
  Button tvWithdrawalRequest;
  @BindView(R.id.ll_next1)
  LinearLayout llNext1;

  /**
   * marginFree is shown on screen and also serves as the upper bound for the amount. All three
   * values are read once from the intent and forwarded unchanged to the next screen.
   */
  private String marginFree, bankMessage,activityAdvanceGiftUsdAmount;//可用保证金 银行账户信息
  /**
   * Notices from the last getWithdrawalNoticeMSG reply; nowDialogIndex points at the notice
   * currently shown.
   */
  private List<NoticeChild> noticeBeanList;
  private int nowDialogIndex = 0;
  /**
   * Sent with every notice request; nothing in this class changes it.
   */
  private String paymentType = "2";
  /**
   * Set by getAmountReceived before the notice request starts, then passed to
   * WithdrawMoneyActivity.
   */
  private NoticeBean amountReceived;

  @Override
  protected int getLayoutId() {
    return R.layout.withdrawal_main_next_layout;
  }

  @Override
  protected void initToolBar() {
    mTitle.setText("取款");
  }

  /**
   * These extra keys must match the ones initArgument reads.
   */
  public static void startActivity(Context context, String marginFree, String bankMassage,String activityAdvanceGiftUsdAmount) {
    Intent intent = new Intent(context, WithdrawMoneyNextActivity.class);
    intent.putExtra("MarginFree", marginFree);
    intent.putExtra("BankMessage", bankMassage);
    intent.putExtra("ActivityAdvanceGiftUsdAmount", activityAdvanceGiftUsdAmount);
    context.startActivity(intent);
  }

  @Override
  protected void initArgument() {
    super.initArgument();
    Intent intent = getIntent();
    // Missing extras leave these fields null; a null marginFree then fails isNumber, so submitting
    // only shows the amount hint.
    if (intent != null) {
      marginFree = intent.getStringExtra("MarginFree");
      bankMessage = intent.getStringExtra("BankMessage");
      activityAdvanceGiftUsdAmount = intent.getStringExtra("ActivityAdvanceGiftUsdAmount");
    }
    noticeBeanList = new ArrayList<>();
  }

  @Override
  protected void initViews() {
    canUseProveValue.setText(marginFree);
    // Any edit first resets the fee to "0.0" and clears the reason text, so a fee from the
    // previous amount never stays visible. A new commission request is sent only when the field is
    // not empty.
    withdrawalValue.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        tvChargeReason.setText("");
        tvCommission.setText("0.0");
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable.toString())) {
          getWithdrawalCommission();
        }
      }
    });

    // Leaving the field with a non-empty amount requests the commission again.
    withdrawalValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (!b &&  !TextUtils.isEmpty(withdrawalValue.getText().toString())) {
          getWithdrawalCommission();
        }
      }
    });
  }

  @OnClick({R.id.tv_send,
      R.id.tv_withdrawal_request
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_send:
        getCode();
        break;
      case R.id.tv_withdrawal_request:
        // The checks run in order and stop at the first failure. For example, an amount of "150"
        // with marginFree "100" passes the empty and number checks and then hits the greater-than
        // check. Only input that passes every check reaches getAmountReceived.
        if(TextUtils.isEmpty(withdrawalValue.getText().toString().trim())){
          showToast(withdrawalValue.getHint().toString());
        }else if(!isNumber(withdrawalValue.getText().toString()) || !isNumber(marginFree)){
          showToast(withdrawalValue.getHint().toString());
        }else if(Double.parseDouble(withdrawalValue.getText().toString()) > Double.parseDouble(marginFree)){
          showToast("取款金额不能大于可用保证金");
        }else if(TextUtils.isEmpty(loginPasswordValue.getText().toString().trim())){
          showToast(loginPasswordValue.getHint().toString());
        }else if(TextUtils.isEmpty(etSmsCode.getText().toString().trim())){
          showToast(etSmsCode.getHint().toString());
        }else {
          getAmountReceived();
        }
        break;
    }
  }
  /**
   * Returns true for anything Double.parseDouble accepts, so strings such as "1e3" or " 5 " also
   * count as numbers.
   */
  private static boolean isNumber(String value) {
    if (value == null) {
      return false;
    }
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  private PhoneCodeHelper helper = new PhoneCodeHelper();
  //倒计时
  protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      tvSend.setSelected(false);
      tvSend.setText("验证码(" + millisUntilFinished / 1000 + "s)");
      tvSend.setClickable(false);
    }

    @Override
    public void onFinish() {
      tvSend.setSelected(true);
      tvSend.setEnabled(true);
      tvSend.setText("发送验证码");
      tvSend.setClickable(true);
    }
  };

  @Override
  protected void onDestroy() {
    // Cancelling here stops further ticks from writing to tvSend after the activity is destroyed.
    timer.cancel();
    super.onDestroy();
  }

  /**
   * Sends the code to the logged-in user's mobile through PhoneCodeHelper. The countdown starts
   * only on a positive result: the picture-code path checks isResult, while the slide-code path
   * checks isData. Failures on either path show the exception message.
   */
  private void getCode() {
    helper.setContext(this)
        .setIsRealAccount(true)
        .setPhoneNum(UserManager.instance().getMobile())
        .setCheckSlideCount(2)
        .setNeedCheckPhoneHaseRegister(false)
        .setOnCodeCallBack(new PhoneCodeHelper.CodeCallBack() {
          @Override
          public void onPictureCodeSuccess(BooleanResult data, String checkToken) {
            dismissLoadingDialog();
            if (data.isResult()) {
              timer.start();
              showToast("发送成功");
            }
          }

          @Override
          public void onPictureCodeFailure(Throwable e) {
            dismissLoadingDialog();
            showToast(e.getMessage());
          }

          @Override
          public void onPictureCodeonStartCheck() {
            showLoadingDialog("请求中...");
          }

          @Override
          public void onSlideCodeonStartCheck() {
            showLoadingDialog("请求中...");
          }

          @Override
          public void onSlideCodeSuccess(BooleanResult data) {
            dismissLoadingDialog();
            if (data.isData()) {
              timer.start();
              showToast("发送成功");
            }
          }

          @Override
          public void onSlideCodeFailure(Throwable e) {
            dismissLoadingDialog();
            showToast(e.getMessage());
          }

          @Override
          public void onStartVerifyPhone() {
            showLoadingDialog("请求中...");
          }

          @Override
          public void onFinishVerifyPhone() {
            dismissLoadingDialog();
          }
        })
        .intCode();

  }

  /**
   * The SMS code is sent trimmed and the amount as typed. A non-null reply is stored before the
   * notice request is chained, so the next screen never opens without amountReceived. Only
   * MyNetException failures are shown to the user.
   */
  private void getAmountReceived() {
    showLoadingDialog("正在加载...");
    RxHttpManager.getAmountReceived(withdrawalValue.getText().toString(),
        marginFree,
        loginPasswordValue.getText().toString(),
        etSmsCode.getText().toString().trim(),
        new CommonObjCallback<NoticeBean>(NoticeBean.class) {
          @Override
          public void onSuccess(NoticeBean noticeBean) {
            dismissLoadingDialog();
            if (noticeBean != null) {
              amountReceived = noticeBean;
              getSureWithdrawalHint();
            }
          }

          @Override
          public void onFailure(Exception e) {
            dismissLoadingDialog();
            if (e instanceof MyNetException) {
              showToast(e.getMessage());
            }
            e.printStackTrace();
          }
        });
  }

  private void getSureWithdrawalHint() {
    showLoadingDialog("正在提交...");
    RxHttpManager.getWithdrawalNoticeMSG(withdrawalValue.getText().toString(), paymentType,
        new CommonObjCallback<NoticeBean>(NoticeBean.class) {
          @Override
          public void onSuccess(NoticeBean noticeBean) {
            dismissLoadingDialog();
            // The index is reset so each submission starts with the first notice.
            nowDialogIndex = 0;

            if (noticeBean != null) {
              noticeBeanList = noticeBean.Tips;
              // A null or empty Tips list skips the dialogs and opens the next screen directly.
              if (noticeBeanList != null && noticeBeanList.size() > 0) {
                showNoticeDialog();
              } else {
                WithdrawMoneyActivity.startActivity(WithdrawMoneyNextActivity.this,
                    withdrawalValue.getText().toString(),
                    marginFree,
                    bankMessage,
                    loginPasswordValue.getText().toString(),
                    etSmsCode.getText().toString().trim(),
                    amountReceived,
                    activityAdvanceGiftUsdAmount);
              }
            }
          }

          @Override
          public void onFailure(Exception e) {
            dismissLoadingDialog();
            if (e instanceof MyNetException) {
              showToast(e.getMessage());
            }
            e.printStackTrace();
          }
        });
  }

  private void getWithdrawalCommission() {
    // Captured when the request is sent so the reply can be matched to it later.
    final String requestedAmount = withdrawalValue.getText().toString().trim();
    RxHttpManager
        .getWithdrawalCommission(requestedAmount,
            new CommonObjCallback<NoticeBean>(NoticeBean.class) {
              @Override
              public void onSuccess(NoticeBean noticeBean) {
                // Replies for an outdated amount are dropped. If the user types "10" and then
                // "100", a late reply for "10" is ignored, so the fee always belongs to the
                // current text.
                if (!requestedAmount.equals(withdrawalValue.getText().toString().trim())) {
                  return;
                }
                tvCommission.setText(noticeBean.CommissionTotal);
                if (noticeBean.CommissionItems.size() > 0) {
                  StringBuilder buffer = new StringBuilder();
                  for (int i = 0; i < noticeBean.CommissionItems.size(); i++) {
                    buffer.append(noticeBean.CommissionItems.get(i).Memo);
                  }
                  // Memos are joined with no separator and prefixed with "*"; memos "A" and "B"
                  // produce "*AB".
                  tvChargeReason.setText(String.format("*%s", buffer));
                } else {
                  tvChargeReason.setText("");
                }
              }

              @Override
              public void onFailure(Exception e) {
                showToast(e.getMessage());
              }
            });
  }

  /**
   * Callers keep nowDialogIndex below noticeBeanList.size() before calling this.
   */
  private void showNoticeDialog() {
    ShowDialogUtil.showBothBtnDialog(this,
        noticeBeanList.get(nowDialogIndex).TipsRichMessage,
        "联系客服",
        "确认",
        listener);
  }

  private XsjyNewDialog.OnDialogClickListener listener = new XsjyNewDialog.OnDialogClickListener() {
    @Override
    public void onCenterClickListener(View v, Dialog dialog) {

    }

    // Opens customer service without advancing nowDialogIndex, so the withdrawal flow stops here.
    @Override
    public void onLeftClickListener(View v, Dialog dialog) {
      dialog.dismiss();
      MyWebViewActivity.startOnlineCustomerService(WithdrawMoneyNextActivity.this, Api.BaseDefaultApi.ONLINE_CUSTOMER_SERVICE_URL
          , "交易-联系客服");
    }

    // With three notices, confirming at index 0 or 1 shows the next notice. Confirming the third
    // moves the index to 3, which equals the size, so the next screen opens.
    @Override
    public void onRightClickListener(View v, Dialog dialog) {
      dialog.dismiss();
      nowDialogIndex++;
      if (nowDialogIndex < noticeBeanList.size()) {
        showNoticeDialog();
      } else {
        WithdrawMoneyActivity.startActivity(WithdrawMoneyNextActivity.this,
            withdrawalValue.getText().toString(),
            marginFree,
            bankMessage,
            loginPasswordValue.getText().toString(),
            etSmsCode.getText().toString(),
            amountReceived,
            activityAdvanceGiftUsdAmount);
      }
    }
  };
}
