/*
 * Shows the confirmation screen after an order is placed. initArgument reads the trade result,
 * order type and category from the launching Intent. loadData renders a one-line order summary
 * with its direction colored. One button jumps to MainActivity and the other reopens the order
 * screen for the same symbol. loadData and onClick both read entity, which initArgument sets, and
 * all of them use only the first element of entity.Data.
 */
package com.stone.secure.module.order;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

public class PlaceOrderSucceedActivity extends BaseActivity implements View.OnClickListener {
  /**
   * These two text views are filled by the ButterKnife binding; the two buttons are looked up by
   * hand in initViews.
   */
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.tv_order_info)
  TextView tvOrderInfo;
  Button btnkMyTrading;
  Button btnContinue;

  private TradeInfoEntity entity;

  /**
   * Passed back unchanged to PlaceOrderActivity on continue; it is 0 when the Intent has no
   * "ordertype" extra.
   */
  int orderType = 0;

  @Override
  protected void initToolBar() {
    mTitle.setText("下单成功");
  }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
  // The share menu is inflated only when isVestBag returns false; otherwise the menu gets no items
  // from here.
  if(!CompileManger.getInstance().isVestBag()){
    getMenuInflater().inflate(R.menu.menu_share, menu);
  }
  return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
  item.getItemId();
  return super.onOptionsItemSelected(item);
}


  @Override
  protected void initArgument() {
    Intent intent = getIntent();
    // Null when the extra is absent, and loadData would then fail on entity.Data.
    entity = (TradeInfoEntity) intent.getSerializableExtra("info");
    mCategory = getIntent().getStringExtra("category");
    orderType = intent.getIntExtra("ordertype", 0);
  }

  @Override
  protected void initViews() {
    btnkMyTrading = (Button) findViewById(R.id.btn_check_my_trading);
    btnContinue = (Button) findViewById(R.id.btn_continue_trading);

    btnkMyTrading.setOnClickListener(this);
    btnContinue.setOnClickListener(this);

    // Records the screen view once, tagged with the category taken from the Intent.
    EventCountUtil.sendEvent(mCategory, "下单成功", "下单成功");
  }

  @Override
  protected void loadData() {
    // An empty Data list throws IndexOutOfBoundsException here.
    TradeInfoEntity.DataBean dataBean = entity.Data.get(0);

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("#")
        .append(dataBean.OrderId);
    // A Command other than 0 or 1 gets no direction word and, below, no color span.
    if (dataBean.Command == 0) {
      stringBuilder.append(" 买入 ");
    }
    if (dataBean.Command == 1) {
      stringBuilder.append(" 卖出 ");
    }
    // Volume is stored in hundredths: OrderId 42, Command 0, Volume 150 and OpenPrice 1.2 give
    // "#42 买入 1.5 " plus the symbol's display name and " at 1.2".
    stringBuilder.append(dataBean.Volume / 100.0F + " " )
        .append(SymbolUtil.symbolDisName(dataBean.Symbol))
        .append(" at ")
        .append(dataBean.OpenPrice);

    String s = stringBuilder.toString();

    SpannableString spannableString = new SpannableString(s);
    // The color span runs from the direction word to the symbol's display name. Command 0 uses the
    // up color; Command 1 uses the down color.
    if (dataBean.Command == 0) {
      int upcolor = TradeUtil.upColor(getResources());
      // The end index is the first occurrence of the display name, so the colored range covers the
      // direction word, the volume and the space after it, but not the name.
      spannableString.setSpan(new ForegroundColorSpan(upcolor), s.indexOf("买入"), s.indexOf(SymbolUtil.symbolDisName(dataBean.Symbol)), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    } else if (dataBean.Command == 1) {
      int downColor = TradeUtil.downColor(getResources());
      spannableString.setSpan(new ForegroundColorSpan(downColor), s.indexOf("卖出"), s.indexOf(SymbolUtil.symbolDisName(dataBean.Symbol)), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
    tvOrderInfo.setText(spannableString);
    tvOrderTime.setText(SocketTransactionManager.getInstance().checkDateFormatReplaceSss(dataBean.OpenTime));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ordersuccess;
  }


  @Override
  public String getScreenName() {
    return "下单成功";
  }


  @Override
  public void onClick(View v) {
    if (v == btnkMyTrading) {
      EventCountUtil.sendEvent(mCategory + "-下单成功", "查看我的持仓", "下单成功");
      Intent intent = new Intent(this, MainActivity.class);
      // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of recreating it and
      // removes the activities above it; the extras carry index 2 and 0 for MainActivity to read.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("jumpIndex", 2);
      intent.putExtra("jumpTwoIndex", 0);
      startActivity(intent);
      // Finishing keeps the back button from returning to this confirmation.
      finish();

    } else if (v == btnContinue) {
      EventCountUtil.sendEvent(mCategory + "-下单成功", "继续交易", "下单成功");
      // Reopens the order screen for the same symbol and order type, passing true as the last
      // argument when the finished order had Command 0.
      PlaceOrderActivity.startActivityForOrderType(entity.Data.get(0).Symbol,this, "下单成功", orderType, entity.Data.get(0).Command==0);
      finish();
    }
  }

  /**
   * 创建一个盈利的title
   */
  private String getTitleOne() {
    if(entity.Data.get(0).Profit>0){
      return "我刚在"+getString(R.string.app_name)+"赚了" +entity.Data.get(0).Profit + "美元，好友邀你一起赚钱。";
    }else {
      return TextUtils.Base64BaseToDefaultApi("5oiR5bey5byA5ZCv5oqV6LWE5Lqk5piT5Lq655Sf77yM5L2g6KaB5LiN5Lmf5p2l6K+V6K+V77yf");
    }
  }

  /**
   * 获取盈利率
   */
  private String getRate() {
    LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
    if (socketInfo == null || socketInfo.Data == null) return "";
    double balance = socketInfo.Data.Balance;
    double profit = entity.Data.get(0).Profit;

    return NumUtil.format(profit / balance * 100);
  }

}
