/*
 * Builds one bottom-bar tab in code: a 24dp icon above a 10sp title, sized to take an equal share
 * of a horizontal parent's width. The four setters only store resource ids and change nothing on
 * screen. setChecked and setUnCheck then pass the checked or the default pair to apply, which sets
 * the icon image and title colour. The tab holds no checked flag of its own; its look is whichever
 * of the two was applied last.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.utils.SysUtil;

/**
 * @describe: 底部TAB单项，图标在上、标题在下
 */
public class TabBottomChild extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;

    // 选中/默认状态的图标与标题颜色资源
    private int checkedIconResId;
    /**
     * All four ids stay 0 until their setter is called.
     */
    private int defaultIconResId;
    private int checkedTitleColorResId;
    private int defaultTitleColorResId;

    public TabBottomChild(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Weight 1 shares the group's width equally between the tabs.
        setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setPadding(0, SysUtil.dpTopx(5), 0, SysUtil.dpTopx(3));

        ivIcon = new ImageView(getContext());
        addView(ivIcon, new LayoutParams(SysUtil.dpTopx(24), SysUtil.dpTopx(24)));

        tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvTitle.setGravity(Gravity.CENTER);
        // The title wraps its text and sits 2dp below the icon, centred by this layout's CENTER
        // gravity.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = SysUtil.dpTopx(2);
        addView(tvTitle, titleParams);
    }

    public void setCheckedIconResId(int checkedIconResId) {
        this.checkedIconResId = checkedIconResId;
    }

    public void setDefaultIconResId(int defaultIconResId) {
        this.defaultIconResId = defaultIconResId;
    }

    public void setCheckedTitleColorResId(int checkedTitleColorResId) {
        this.checkedTitleColorResId = checkedTitleColorResId;
    }

    public void setDefaultTitleColorResId(int defaultTitleColorResId) {
        this.defaultTitleColorResId = defaultTitleColorResId;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The icon and colour ids must be set before this, a resource id of 0 leaves that part as it
     * was.
     */
    public void setChecked() {
        apply(checkedIconResId, checkedTitleColorResId);
    }

    public void setUnCheck() {
        apply(defaultIconResId, defaultTitleColorResId);
    }

    private void apply(int iconResId, int titleColorResId) {
        // An id never set arrives here as 0 and is skipped, so the icon keeps whatever image it
        // had.
        if (iconResId != 0) {
            ivIcon.setImageResource(iconResId);
        }
        if (titleColorResId != 0) {
            // getColor resolves the colour resource to the ARGB value the TextView needs.
            tvTitle.setTextColor(getResources().getColor(titleColorResId));
        }
    }
}
