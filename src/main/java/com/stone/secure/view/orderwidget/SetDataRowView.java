/*
 * Horizontal input row: a title with a range prompt under it takes the spare width, followed by a
 * 36dp minus button, a 110dp input field and a 36dp plus button. An IDataContorl supplies the
 * step, bounds, digits, default value and range prompt, and setDataContorl installs it and resets
 * the text. Every text change passes through one text watcher, whether it was typed, made by the
 * buttons or made by setValue. The watcher recolours the prompt and then calls the listener.
 * Without a control the buttons do nothing and isLegal is false.
 */
package com.stone.secure.view.orderwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.view.DecimalEditText;
import com.stone.secure.view.orderwidget.control.IDataContorl;
import com.stone.secure.view.orderwidget.control.StopPriceDataControl;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功能描述: 下单数值输入行（标题 + 范围提示，减号，输入框，加号）
 * 加减按 IDataContorl 的步长在有效范围内变化，并按其小数位数显示
 */
public class SetDataRowView extends LinearLayout {

    protected TextView tvTitle;
    /**
     * Shows the control's range prompt, grey normally and red while the entered value is out of
     * range.
     */
    protected TextView tvPrompt;
    protected TextView tvSub;
    protected TextView tvAdd;
    /**
     * Its decimal places are limited to the control's digits through setDecimalDigits.
     */
    protected DecimalEditText etValue;

    /**
     * Protected so a subclass can swap the control without resetting the text.
     */
    protected IDataContorl dataContorl;
    private OnValueChangedListener onValueChangedListener;

    public SetDataRowView(Context context) {
        super(context);
        initView();
    }

    public SetDataRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtil.dp2px(48));

        LinearLayout titleLayout = new LinearLayout(getContext());
        titleLayout.setOrientation(VERTICAL);
        tvTitle = new TextView(getContext());
        tvTitle.setTextSize(14);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvPrompt = new TextView(getContext());
        tvPrompt.setTextSize(11);
        tvPrompt.setTextColor(getResources().getColor(R.color.text_gray));
        titleLayout.addView(tvTitle);
        titleLayout.addView(tvPrompt);
        // Zero width with weight 1 lets the title column take whatever the fixed-size buttons and
        // field leave.
        addView(titleLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        tvSub = createButton("\uFF0D");
        etValue = new DecimalEditText(getContext());
        etValue.setGravity(Gravity.CENTER);
        etValue.setTextSize(14);
        etValue.setSingleLine();
        tvAdd = createButton("\uFF0B");
        addView(tvSub, new LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(36)));
        addView(etValue, new LayoutParams(DensityUtil.dp2px(110), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tvAdd, new LayoutParams(DensityUtil.dp2px(36), DensityUtil.dp2px(36)));

        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrSub(false);
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrSub(true);
            }
        });
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour is updated before the listener runs, so a listener reading the row
                // sees the prompt already matching the value.
                refreshPromptColor();
                if (onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(SetDataRowView.this, getValue());
                }
            }
        });
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.black));
        return button;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置数值控制，并把输入框重置为其默认值
     */
    public void setDataContorl(IDataContorl dataContorl) {
        this.dataContorl = dataContorl;
        // The control must not be null. The digit limit is set before setValue so the default is
        // shown within that limit, and setValue fires the text watcher and the listener.
        etValue.setDecimalDigits(dataContorl.getDigits());
        tvPrompt.setText(dataContorl.getRangePrompt());
        setValue(dataContorl.getDefaultValue());
    }

    public IDataContorl getDataContorl() {
        return dataContorl;
    }

    /**
     * @return 输入框中的文字（去掉首尾空格），未输入时为空字符串
     */
    public String getValue() {
        // Trimmed, so spaces alone count as empty.
        return etValue.getText().toString().trim();
    }

    public void setValue(String value) {
        etValue.setText(value == null ? "" : value);
        // Places the cursor after the new text so the user keeps typing at the end.
        etValue.setSelection(etValue.getText().length());
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getValue());
    }

    /**
     * @return 已输入且在有效范围内
     */
    public boolean isLegal() {
        // An empty row is not legal, so callers use isEmpty to tell 'not set' from 'wrong'.
        if (dataContorl == null || isEmpty()) {
            return false;
        }
        try {
            // Text that cannot be parsed, such as a lone ".", counts as not legal.
            return dataContorl.isLegalRange(Double.parseDouble(getValue()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    /**
     * An empty or unreadable value starts from getAddOrSubDefaultValue without a step. Otherwise it
     * moves one step; a result past a bound stops at that bound (a max of -1 has none). A result
     * that is still not legal, e.g. 0 for a price, leaves the value as it was.
     */
    protected void addOrSub(boolean isAdd) {
        if (dataContorl == null) {
            return;
        }
        BigDecimal target;
        try {
            // BigDecimal keeps the step exact, e.g. 1849.65 − 0.01 gives 1849.64 and not a
            // near-value. Empty text makes this constructor throw, which leads to the default
            // branch.
            BigDecimal current = new BigDecimal(getValue());
            BigDecimal step = BigDecimal.valueOf(dataContorl.getStep());
            target = isAdd ? current.add(step) : current.subtract(step);
        } catch (NumberFormatException e) {
            target = BigDecimal.valueOf(dataContorl.getAddOrSubDefaultValue());
        }
        double max = dataContorl.getMaxValue();
        double min = dataContorl.getMinValue();
        // With max 1849.65 and value 1849.65, plus gives 1849.66, which is set back to 1849.65.
        if (max != StopPriceDataControl.INFINITY && target.doubleValue() > max) {
            target = BigDecimal.valueOf(max);
        }
        if (target.doubleValue() < min) {
            target = BigDecimal.valueOf(min);
        }
        if (!dataContorl.isLegalRange(target.doubleValue())) {
            return;
        }
        // Rounding half up to the control's digits pads the result, e.g. digits 2 turns 1849.6
        // into "1849.60". toPlainString avoids exponent forms such as "1E+1".
        setValue(target.setScale(dataContorl.getDigits(), RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * 输入了不合法的数值时范围提示显示为红色
     */
    protected void refreshPromptColor() {
        // An empty row stays grey, because an unset value is not an error.
        if (!isEmpty() && !isLegal()) {
            tvPrompt.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvPrompt.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * value is the trimmed text and may be empty.
     */
    public interface OnValueChangedListener {
        void onValueChanged(SetDataRowView view, String value);
    }
}
