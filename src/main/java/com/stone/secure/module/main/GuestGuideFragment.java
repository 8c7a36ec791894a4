package com.stone.secure.module.main;

import android.view.View;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.module.login.LoginUserActivity;

/**
 * 游客交易引导页
 * <p>
 * MainActivity shows this in place of the trade tab while the user is a guest, and swaps it for
 * TradeFragment in onResume once a login has happened.
 */
public class GuestGuideFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guest_guide;
    }

    @Override
    public String getScreenName() {
        return "交易";
    }

    @Override
    protected void initView() {
        super.initView();
        // Set here rather than with @OnClick, as this fragment has no generated view binding.
        mView.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                LoginUserActivity.startActivity(mFragmentActivity, true, getScreenName());
            }
        });
    }
}
