/*
 * Lets the user choose one chart indicator for the main area and one for the assistant area, and
 * show or hide each area, in a centred dialog. A chosen indicator is written to KParamConfig at
 * once and passed to the OnDialogClickListener. The show and hide toggles only change the selected
 * state of their text views until the close button saves them. Closing is refused while both areas
 * are hidden: a notice appears, and a three-second RxJava timer hides it again. Every dismiss
 * stops that timer and, if both areas are still hidden, reloads the saved show flags into the
 * toggles.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.base.callback.OnDialogClickListener;
import com.stone.secure.kchart.util.KParamConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectIndexDialog extends Dialog {
    @BindView(R.id.tv_show)
    TextView tvShowSub;
    @BindView(R.id.tv_hide)
    TextView tvHideSub;
    @BindView(R.id.recycle_zhu)
    RecyclerView recyclerViewMain;
    @BindView(R.id.recycle_fu)
    RecyclerView recyclerViewAssistant;
    @BindView(R.id.tv_show_main)
    TextView tvShowMain;
    @BindView(R.id.tv_hide_main)
    TextView tvHideMain;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private Context context;
    /**
     * Varargs from the constructor; the adapters read entries 0 and 1 to mark preselected items,
     * so at least two entries are needed.
     */
    private String[] selectedParams;
    private MyAdapter mainAdapter;
    private MyAdapter assistantAdapter;
    private OnDialogClickListener listener;
    private String[] dataMain = {"BBI", "BOLL", "MA", "MIKE", "PBX"};
    private String[] dataAssistant = {"ATR", "BIAS", "CCI", "KD", "MACD", "RSI", "W&R"};
    /**
     * Subscription of the notice timer; pauseTimer disposes it, and it is replaced on each refused
     * close.
     */
    private Disposable timerDisposable;

    public SelectIndexDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectIndexDialog(@NonNull Context context, String... selectedParams) {
        super(context, R.style.Dialog_normal);
        this.context = context;
        this.selectedParams = selectedParams;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_index, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The later setCanceledOnTouchOutside(true) call overrides this one, so touches outside
        // the dialog do cancel it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        // Portrait uses 85% of the display width (1080 px gives 918 px); landscape uses a fixed
        // 340 dp converted with the screen density, for example 1020 px at a density of 3.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (point.x * 0.85);
        } else {
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 340, context.getResources().getDisplayMetrics());
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // The listener is not yet set during construction, so these calls only set the toggles
        // from the saved flags, which default to shown.
        updateHideAndShowStatus("K_MAIN", KParamConfig.getIsShowMain(context, true));
        updateHideAndShowStatus("K_SUBF", KParamConfig.getIshowAssistant(context, true));
        recyclerViewMain.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mainAdapter = new MyAdapter(Arrays.asList(dataMain));
        recyclerViewMain.setAdapter(mainAdapter);
        recyclerViewAssistant.setLayoutManager(new GridLayoutManager(getContext(), 5));
        assistantAdapter = new MyAdapter(Arrays.asList(dataAssistant));
        recyclerViewAssistant.setAdapter(assistantAdapter);
        mainAdapter.setOnItemClickListener((adapter, view1, position) -> {
            KParamConfig.setMainIndex(getContext(), dataMain[position]);
            for (int i = 0; i < dataMain.length; i++) {
                // Only visible children are cleared. If any of the first five is missing, the
                // handler returns before selecting the tapped item or calling the listener, though
                // the choice is already saved.
                if (recyclerViewMain.getChildAt(i) == null) return;
                recyclerViewMain.getChildAt(i).setSelected(false);
            }
            view1.setSelected(true);
            if (listener != null) {
                listener.itemClickMain(dataMain[position]);
            }
        });
        assistantAdapter.setOnItemClickListener((adapter, view1, position) -> {
            KParamConfig.setAssistantIndex(getContext(), dataAssistant[position]);
            for (int i = 0; i < dataAssistant.length; i++) {
                if (position > 6) return;
                if (recyclerViewAssistant.getChildAt(i) == null) return;
                recyclerViewAssistant.getChildAt(i).setSelected(false);
            }
            view1.setSelected(true);
            if (listener != null) {
                listener.itemClickAssistant(dataAssistant[position]);
            }
        });
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }


    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(List<String> list) {
            super(R.layout.item_select_index, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_text, item);
            // An item is selected if it equals either of the first two selected params, so the
            // same pair marks the chosen item in both grids.
            if (selectedParams[0].equals(item)) {
                helper.itemView.setSelected(true);
            }
            if (selectedParams[1].equals(item)) {
                helper.itemView.setSelected(true);
            }
        }

    }

    /**
     * K_SUBF drives the assistant toggles and any other key drives the main ones; the show and
     * hide views of a pair always get opposite selected states.
     */
    private void updateHideAndShowStatus(String key, boolean isShow) {
        if (key.equalsIgnoreCase("K_SUBF")) {//辅助区
            tvShowSub.setSelected(isShow);
            tvHideSub.setSelected(!isShow);
        } else {
            tvShowMain.setSelected(isShow);
            tvHideMain.setSelected(!isShow);
        }
        if (listener != null) {
            listener.hideOrShowClick(key, isShow);
        }
    }

    /**
     * Persists the selected states of the toggles, which are the only record of the user's show or
     * hide choice.
     */
    private void saveHideAndShowStatus() {
        KParamConfig.setIshowAssistant(context, tvShowSub.isSelected());
        KParamConfig.setIsShowMain(context, tvShowMain.isSelected());
    }

    /**
     * Emits 0, 1 and 2 at one-second intervals on the main thread, then completes about three
     * seconds after subscription; completion and early disposal both hide the notice.
     */
    public Observable startTimer() {
        return Observable
                .interval(1, TimeUnit.SECONDS) //每隔1秒发送一个事件，共3次
                .observeOn(AndroidSchedulers.mainThread())
                .take(3)
                .doOnDispose(() -> {
                    tvNotice.setVisibility(View.INVISIBLE);
                })
                .doOnComplete(() -> {
                    tvNotice.setVisibility(View.INVISIBLE);
                    pauseTimer();
                });
    }

    private void pauseTimer() {
        // Does nothing when no timer has run or when it is already disposed.
        if (timerDisposable == null || timerDisposable.isDisposed()) {
        } else {
            timerDisposable.dispose();
        }
    }

    private void recoveryStatus() {
        // Only runs when both areas are hidden, the state in which the close button refuses to
        // save.
        if (!tvShowSub.isSelected() && !tvShowMain.isSelected()) {
            updateHideAndShowStatus("K_MAIN", KParamConfig.getIsShowMain(context, true));
            updateHideAndShowStatus("K_SUBF", KParamConfig.getIshowAssistant(context, true));
        }
    }

    @OnClick({R.id.ivClose, R.id.tv_show_main, R.id.tv_hide_main, R.id.tv_show, R.id.tv_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // 主图和副图都隐藏时不关闭，显示提示 3s
                if (tvShowSub.isSelected() || tvShowMain.isSelected()) {
                    saveHideAndShowStatus();
                    this.dismiss();
                } else {
                    // Stops any earlier notice timer first, so repeated taps restart the three
                    // seconds rather than running two timers.
                    pauseTimer();
                    tvNotice.setVisibility(View.VISIBLE);
                    timerDisposable = startTimer().subscribe(aLong -> {
                        }, throwable -> throwable.toString()
                    );
                }
                break;
            case R.id.tv_hide:
                updateHideAndShowStatus("K_SUBF", false);
                break;
            case R.id.tv_show:
                updateHideAndShowStatus("K_SUBF", true);
                break;
            case R.id.tv_hide_main:
                updateHideAndShowStatus("K_MAIN", false);
                break;
            case R.id.tv_show_main:
                updateHideAndShowStatus("K_MAIN", true);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing the timer after dismiss hides the notice through doOnDispose.
        pauseTimer();
        //在不点击隐藏或者显示的时候 恢复状态
        recoveryStatus();
    }
}
