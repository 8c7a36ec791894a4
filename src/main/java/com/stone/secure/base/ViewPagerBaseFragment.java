/*
 * Base fragment for ViewPager pages that inflates a subclass layout, binds it with ButterKnife,
 * and loads data lazily. fetchData runs only when both conditions hold: the view exists (set in
 * onActivityCreated) and the page is visible (setUserVisibleHint true). Whichever of the two
 * arrives last triggers the fetch. Later visibility changes fetch again only if isRefreshAllTime
 * is set, or if isRefreshTimeInterval is set and at least FETCH_TIME has passed since the last
 * fetch. It also provides a lazily created loading dialog and a single toast that each new message
 * replaces.
 */
package com.stone.secure.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.stone.secure.base.rx.RxFragment;
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;

public abstract class ViewPagerBaseFragment extends RxFragment {

    /**
     * Assigned in setUserVisibleHint only after showFragment or hideFragment has run, so those
     * hooks still see the previous value.
     */
    protected boolean isVisibleToUser; //是否显示在用户面前
    protected boolean isViewInitiated;  //视图是否被初始化了
    protected boolean isDataInitiated;  //数据是否被初始化了

    /**
     * 设置为true 每次显示 都会刷新数据
     */
    protected boolean isRefreshAllTime = false;
    /**
     * 设置为true 距上次获取超过5分钟后再次显示时 会刷新数据
     */
    protected boolean isRefreshTimeInterval = false;

    /**
     * Visible time recorded at the last fetch; it stays -1 until the first fetch, which keeps the
     * interval refresh off until then.
     */
    private long lastFetchTiome = -1;
    /** 刷新数据的间隔时间 5分钟 */
    private static final long FETCH_TIME = 5 * 60 * 1000;
    /**
     * Updated only when the page becomes visible, so the interval is measured from the latest
     * show, not from the current clock.
     */
    private long nowVisibleTime; // 当前显示的时间


    /**************以下字段，都是快速开发时，常用字段***************************/
    public CircleProgressDialog mProgressDialog;
    private Toast mToast;

    private Unbinder unbind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so bound views are ready there. initData runs before
        // onActivityCreated, so refresh flags set in it already apply to the first fetch.
        unbind = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /**
     * 子类初始化UI时，会用到这个函数
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据 + 同时获取数据 都写到这里
     */
    public void initData() {
    }

    /**
     * @return fragment 的root 布局
     */
    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view ready and retries the fetch, for the case where the page became visible
        // before its view existed.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true) {
            nowVisibleTime = System.currentTimeMillis();
            showFragment();
        } else {
            hideFragment();
        }
        this.isVisibleToUser = isVisibleToUser;
        // Runs after the field update so the fetch check sees the new visibility; when hidden, it
        // returns false.
        prepareFetchData();
    }

    /**
     * 显示Fragment
     */
    protected void showFragment() {

    }


    /**
     * 隐藏Fragment
     */
    protected void hideFragment() {

    }

    /**
     * 如果希望剩每次切换到前台 fragment 都触发数据获取 可在initData 赋值 isRefreshAllTime = true
     * 如果希望 剩每五分钟触发数据获取 可在initData 赋值 isRefreshTimeInterval = true
     *
     * @return 是否触发数据刷新
     */
    public boolean prepareFetchData() {
        // With isRefreshAllTime set, every call forces a fetch, provided the page is visible and
        // its view is ready.
        if (isRefreshAllTime) {
            return prepareFetchData(true);
        }

        // Example: last fetch at 1,000,000 ms. Shown at 1,200,000, the gap is 200,000, below
        // 300,000, so no forced fetch. Shown at 1,400,000, the gap is 400,000, so the fetch is
        // forced.
        if (isRefreshTimeInterval && (lastFetchTiome > -1 && (nowVisibleTime - lastFetchTiome) >= FETCH_TIME)) {
            return prepareFetchData(true);
        } else {
            return prepareFetchData(false);
        }
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // A hidden page or a missing view never fetches; otherwise the first call fetches, and
        // later calls fetch only when forced.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            // Stores the show time rather than the current time, so the next interval is counted
            // from this show.
            lastFetchTiome = nowVisibleTime;
            return true;
        }
        return false;
    }

    public abstract void fetchData();



    /**
     * 显示系统对话框
     *
     * @param msg         显示的内容
     * @param dialogEable true 表示点击系统返回键can cancle
     */
    public void showLoadingDialog(String msg, boolean dialogEable) {
        try {
            // Created once, with the activity current at the first call, then reused for later
            // calls.
            if (mProgressDialog == null) {
                mProgressDialog = new CircleProgressDialog(getActivity());
            }
            mProgressDialog.setCancelable(dialogEable);
            mProgressDialog.setText(msg);
            mProgressDialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut that makes the dialog cancelable.
     */
    protected void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    /**
     * 取消系统对话框的显示
     */
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                // Resets cancelable to true before dismissing; the next showLoadingDialog sets it
                // again.
                mProgressDialog.setCancelable(true);
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showToast(String str) {
        try {
            // Cancels the previous toast so new text replaces it instead of waiting behind it.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(getActivity(), str, Toast.LENGTH_LONG);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // unbind is null if onCreateView never ran; unbinding drops the bound view references
            // once the view is gone.
            if (unbind != null) unbind.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
