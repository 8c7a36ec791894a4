/*
 * A bottom-anchored dialog with one non-cyclic wheel for picking a single string from a list.
 * Callers must set the items, title and current item before the dialog is first shown, because
 * onCreate reads them once to build the views. The right button dismisses and then fires the
 * OnConfirm callback, after which getCurrentItem or getCurrentIndex reads the choice. The left
 * button only dismisses. MyGenWheelText renders each wheel row as one text view.
 */
package com.stone.secure.module.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.genview.GenWheelView;
import com.codbking.widget.genview.WheelGeneralAdapter;
import com.codbking.widget.view.WheelView;
import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.Date;

public class SelectDialog extends Dialog implements OnChangeLisener {

  private ArrayList<String> items;
  private String title;
  /**
   * The preselected value is matched with indexOf, so it must equal an entry exactly, and only the
   * first match counts.
   */
  private String curr;

  public void setItems(ArrayList<String> items) {
    this.items = items;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setCurrItem(String curr) {
    this.curr = curr;
  }

  public void setOnConfirm(OnConfirm onConfirm) {
    this.onConfirm = onConfirm;
  }

  /**
   * Optional; when it is null, the right button only dismisses.
   */
  private OnConfirm onConfirm;

  public interface OnConfirm {
    void onConfirm();
  }


  public TextView tvTitle;
  public TextView tvLeft;
  public TextView tvRight;
  public WheelView wheel;

  public SelectDialog(Context context) {
    super(context, R.style.dialog_style);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_choose);

    // The window is moved to the bottom and widened right after the content is set, before the
    // views are found.
    initParas();
    initView();
  }

  private void initView() {

    tvTitle = (TextView) findViewById(R.id.title);
    tvTitle.setText(title);
    tvLeft = (TextView) findViewById(R.id.left);
    tvRight = (TextView) findViewById(R.id.right);
    wheel = (WheelView) findViewById(R.id.wheelview);


    // Rows are drawn one line high at text size 18 in the same gray that is passed first to
    // setSelectTextColor.
    MyGenWheelText genWheelText = new MyGenWheelText(1, 18, 0xffa0a0a0);
    WheelGeneralAdapter wheelGeneralAdapter = new WheelGeneralAdapter(getContext(), genWheelText);
    // items must be non-null by now, since indexOf below is called on it.
    wheelGeneralAdapter.setData(items);
    wheel.setSelectTextColor(0xffa0a0a0,0xff303030);
    wheel.setCyclic(false);
    wheel.setViewAdapter(wheelGeneralAdapter);
    // A null or unmatched curr makes indexOf return -1, and that value goes to the wheel
    // unchanged.
    wheel.setCurrentItem(items.indexOf(curr));
    tvLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    tvRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        // The dialog is dismissed before the callback runs, but the wheel keeps its position, so
        // the callback can still read the selection.
        if (onConfirm != null) onConfirm.onConfirm();
      }
    });
  }

  public String getCurrentItem() {
    // Maps the wheel position back into items, so it works only after onCreate has created the
    // wheel.
    return items.get(wheel.getCurrentItem());
  }

  public int getCurrentIndex() {
    return wheel.getCurrentItem();
  }

  private void initParas() {
    android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
    // Pins the dialog to the bottom edge and stretches it across the full width.
    p.gravity = Gravity.BOTTOM;
    p.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(p);
  }

  @Override
  public void onChanged(Date date) {

  }

  public static class MyGenWheelText extends GenWheelView {
    private int  line     = 1;
    private int  textSize = 24;
    private int  textColor;

    public MyGenWheelText() {
      this(1, 24, 0xff444444);
    }

    public MyGenWheelText(int textColor) {
      this(1, 24, textColor);
    }

    public MyGenWheelText(int line, int textSize, int textColor) {
      super();
      this.line = line;
      this.textSize = textSize;
      this.textColor = textColor;
    }

    @Override
    protected View genBody(Context context, View convertView, Object t, int position) {

      ViewHolder viewHolder;


      // A recycled row reuses the holder stored in its tag; only a new row is inflated and given 3
      // dp of top and bottom padding.
      if (convertView != null) {
        viewHolder = (ViewHolder) convertView.getTag();

      } else {
        convertView = LayoutInflater.from(context).inflate(R.layout.cbk_wheel_default_inner_text, (ViewGroup) null);
        viewHolder = new ViewHolder();
        viewHolder.text = (TextView) convertView.findViewById(R.id.text);
        int dpTopx = SysUtil.dpTopx(3);
        viewHolder.text.setPadding(0,dpTopx,0,dpTopx);
        convertView.setTag(viewHolder);
      }


      // Size, line count, text and color are set again on every call, so a recycled row shows the
      // current item rather than the old one.
      viewHolder.text.setTextSize(textSize);
      viewHolder.text.setMaxLines(line);
      // t.toString() throws if an item in the list is null.
      viewHolder.text.setText(t.toString());
      viewHolder.text.setTextColor(textColor);
      return convertView;
    }

    public static class ViewHolder {
      public TextView text;
    }
  }
}
