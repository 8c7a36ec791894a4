/*
 * Editor for one integer indicator parameter, made of a title, min and max labels, an EditText and
 * a SeekBar offset by minValue. User drags write minValue plus the bar position into the text.
 * Text edits are parsed and move the bar back. setItem fills everything from a Params in range,
 * title, value order. The range must come first, since setProgress subtracts minValue. getProgress
 * reads the text, not the bar.
 */
package com.stone.secure.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.kchart.entity.Params;

public class IndexParamsSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener , TextWatcher{

    private TextView title;
    private TextView min;
    private TextView max;
    private EditText progress;
    private SeekBar mSeekBar;

    // 初始化 min & max 值
    public int minValue, maxValue;

    public IndexParamsSeekBar(Context context) {
        this(context, null);
    }

    public IndexParamsSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexParamsSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_params_set, this, true);
        title = this.findViewById(R.id.tv_title);
        min = this.findViewById(R.id.tv_min);
        max = this.findViewById(R.id.tv_max);
        progress = this.findViewById(R.id.et_progress);
        mSeekBar = this.findViewById(R.id.seekBar);

        mSeekBar.setOnSeekBarChangeListener(this);
        progress.setOnClickListener(this);
        progress.addTextChangedListener(this);
    }

    public void setTitle(String value) {
        title.setText(value);

    }

    /**
     * The bar runs from 0 to Max − Min. For example, min 2 and max 20 give a bar max of 18, and a
     * value of 9 then sits at position 7.
     */
    public void setMinAndMaxValue(int MinValue, int MaxValue) {
        maxValue = MaxValue;
        minValue = MinValue;

        max.setText("" + MaxValue);
        min.setText("" + MinValue);
        mSeekBar.setMax(MaxValue - minValue);
    }

    /**
     * Setting the text also triggers afterTextChanged, which positions the bar as well.
     */
    public void setProgress(int value) {
        progress.setText("" + value);
        mSeekBar.setProgress(value-minValue);
    }

    /**
     * Returns -1 for an empty field. Non-numeric text would throw NumberFormatException from the
     * parse.
     */
    public int getProgress() {
        if (TextUtils.isEmpty(progress.getText().toString())) {
            return -1;
        }
        return Integer.parseInt(progress.getText().toString());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags write the text, so programmatic bar moves don't echo back into the
        // field.
        if (b) {
            progress.setText("" + (minValue + i));
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onClick(View view) {
        progress.setCursorVisible(true);
    }

    public void setItem(Params params) {
        setMinAndMaxValue(params.getMin(), params.getMax());
        setTitle(params.getName());
        setProgress(params.getValue());
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void afterTextChanged(Editable editable) {

        try{
            // An empty or non-numeric field fails here and is caught, so neither the bar nor the
            // cursor moves. With min 2, typing 9 puts the bar at 7.
            int inputProgress = Integer.parseInt(editable.toString());
            if(minValue < inputProgress || maxValue > inputProgress){
                mSeekBar.setProgress(Integer.parseInt(editable.toString()) - minValue);
            }
            //设置输入框光标
            progress.setSelection(progress.getText().toString().length());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
