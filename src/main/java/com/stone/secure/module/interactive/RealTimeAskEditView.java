/*
 * A compound LinearLayout for typing a question. It inflates its layout, binds four child views
 * with ButterKnife, and then hooks listeners onto them. Each text change checks the length against
 * MINNUM and TOTOALNUM, which updates the tip text and colour and enables or disables the submit
 * view. Tapping the overlay view hides the keyboard. Tapping submit calls the registered
 * OnSumbitListener.
 */
package com.stone.secure.module.interactive;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.utils.SysUtil;

public class RealTimeAskEditView extends LinearLayout {
    /**
     * Upper length limit. Text longer than this keeps submit disabled, and the tip then shows a
     * negative remaining count.
     */
    public static final int TOTOALNUM=500;
    /**
     * Lower length limit. Because empty text is handled first, this check only matters for lengths
     * of 1 or more.
     */
    public static final int MINNUM=1;
    @BindView(R.id.view_mongolia)
    View viewMongolia;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    private Context context;

    public interface OnSumbitListener{
        void onSumbit();
    }

    private OnSumbitListener onSumbitListener;

    public void setOnSumbitListener(OnSumbitListener onSumbitListener) {
        this.onSumbitListener = onSumbitListener;
    }

    public EditText getEditText(){
        return edit;
    }

    /**
     * Only swaps the field. The TextWatcher added in initEvent stays on the EditText that was
     * bound from the layout.
     */
    public void setEditText(EditText editText){
        edit=editText;
    }

    public RealTimeAskEditView(Context context) {
        this(context,null);
    }

    public RealTimeAskEditView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RealTimeAskEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView uses getContext() rather than this field, because the field is only assigned
        // after initView returns.
        this.context=context;
    }

    private void initView(Context context) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.real_time_ask_layout,this);
        ButterKnife.bind(this,view);
        // Text class with the multi-line flag, together with setSingleLine(false), lets the
        // question wrap over several lines.
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edit.setSingleLine(false);
        tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_tip_color_warn));
        tvTip.setText("您还可以输入500个字符,请详细描述您的问题哦");
        // Must run after ButterKnife.bind, since every listener attaches to a bound field.
        initEvent();
    }

    private void initEvent() {

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the initial warning tip and disables submit.
                if(StringUtil.isEmpty(s)){
                    tvSumbit.setEnabled(false);
                    tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_tip_color_warn));
                    tvTip.setText("您还可以输入500个字符,请详细描述您的问题哦");
                }else if(s.length()>=MINNUM && s.length()<=TOTOALNUM){
                    tvTip.setText("您还可以输入"+(TOTOALNUM-s.length())+"个字符");
                    tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_888888));
                    tvSumbit.setEnabled(true);
                }else {
                    tvTip.setText("您还可以输入"+(TOTOALNUM-s.length())+"个字符,请简化您的问题哦");
                    tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_tip_color_warn));
                    tvSumbit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewMongolia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SysUtil.hideKeyboard(edit);
            }
        });

        tvSumbit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards only while the length check has left submit enabled and a listener is
                // set.
                if(tvSumbit.isEnabled()){
                    if(onSumbitListener!=null){
                        onSumbitListener.onSumbit();
                    }
                }
            }
        });
    }
}
