package com.stone.secure.base.rx;

import androidx.fragment.app.Fragment;

import com.stone.secure.utils.HsLogUtil;

/**
 * Root of the app's fragments, with the fields the activities get from LifeActivity.
 */
public class RxFragment extends Fragment {

    private static final int CLICK_DELAY_TIME = 500;// 防止重复点击的时间间隔（毫秒）

    protected String TAG = "" + this.getClass().getSimpleName();
    protected String mCategory = "";
    protected String msLabel = "";

    private long lastClickTime;

    /**
     * The concrete class name, unless the fragment names its screen itself.
     */
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    protected boolean isDoubleClick() {
        // 两次点击按钮之间的点击间隔不能少于CLICK_DELAY_TIME
        long currentClickTime = System.currentTimeMillis();
        // lastClickTime moves only on an accepted click, so a burst of taps is measured from the
        // last tap that went through.
        if (currentClickTime - lastClickTime < CLICK_DELAY_TIME) {
            HsLogUtil.i(TAG, "点击太快");
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
