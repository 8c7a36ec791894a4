/*
 * A row view with a title, optional left and right icons, a label, an arrow and two count badges,
 * built by inflating one layout and keeping references to its children. Both constructors run
 * initView first, so every field is set before any attribute or entity is applied. Content comes
 * either from XML attributes in the two-argument constructor or from an entity passed to
 * notifyDataChanged. notifyDataChanged picks the URL path (loaded with Glide) or the resource ID
 * path by the entity's runtime class. The setters afterwards change the badges, label and right
 * icon one at a time.
 */
package com.stone.secure.view.rowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.stone.secure.R;
import com.stone.secure.utils.StringUtil;
import com.stone.secure.view.MessageCountTextView;

public class CommonRowView extends LinearLayout {
    private TextView txt_title, label;
    private ImageView img_icon;
    private ImageView arrow_icon;
    private MessageCountTextView tvRedPoint1;
    private MessageCountTextView tvRedPoint2;
    private ImageView right_icon;

    public CommonRowView(Context context) {
        super(context);
        initView();
    }


    public CommonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

        // The indices read below are positions in the R.styleable.CommonRowView array: 3 is the
        // title, 1 the left icon and 2 the arrow flag, so they must follow that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonRowView);

        //标题
        String title = a.getString(3);
        // A missing or empty title keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }


        //左侧icon
        Drawable icon = a.getDrawable(1);
        img_icon.setImageDrawable(icon);

        // With no icon attribute the left icon is GONE, so it takes no space in the row.
        if (icon == null) {
            img_icon.setVisibility(GONE);
        }
        //右侧icon
        boolean state = a.getBoolean(2, true);
        // The arrow is shown by default; false makes it INVISIBLE, so it still takes its space and
        // the title and label keep their positions.
        if (state) {
            arrow_icon.setVisibility(VISIBLE);
        } else {
            arrow_icon.setVisibility(INVISIBLE);
        }
        // Recycled after the last read; the TypedArray must not be touched after this.
        a.recycle();
    }

    private void initView() {
        // Inflated with no parent and then added as the only child, so this LinearLayout wraps the
        // layout's root view.
        View view = inflate(getContext(), R.layout.layout_rowview_common, null);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);
        arrow_icon = (ImageView) view.findViewById(R.id.arrow_icon);
        tvRedPoint1 = (MessageCountTextView) view.findViewById(R.id.tv_message_count);
        tvRedPoint2 = (MessageCountTextView) view.findViewById(R.id.tv_redPoint_2);
        right_icon = (ImageView) view.findViewById(R.id.right_icon);
        label = (TextView) view.findViewById(R.id.label);
        addView(view);
    }

    /**
     * An entity of any other class is ignored and the row keeps its current content.
     */
    public void notifyDataChanged(BaseRowViewEntity entity) {
        if (entity instanceof CustomRowViewEntity) {
            initCustomView((CustomRowViewEntity) entity);
        } else if (entity instanceof FixedRowViewEntity) {
            initFixedView((FixedRowViewEntity) entity);
        }
    }

    private void initCustomView(CustomRowViewEntity entity) {
        // These branches only ever hide icons and nothing here sets them back to VISIBLE, so an
        // icon hidden by an earlier call or by the XML attributes stays hidden even when a URL is
        // given later.
        if (!StringUtil.isEmpty(entity.leftIconUrl)) {
            Glide.with(getContext()).load(entity.leftIconUrl).into(img_icon);
        } else {
            img_icon.setVisibility(GONE);
        }

        if (!StringUtil.isEmpty(entity.rightIconUrl)) {
            Glide.with(getContext()).load(entity.rightIconUrl).into(right_icon);
        } else {
            right_icon.setVisibility(GONE);
        }


        // label and title are set even when null or empty, whereas the fixed path hides an empty
        // label.
        label.setText(entity.label);
        txt_title.setText(entity.title);
    }

    private void initFixedView(FixedRowViewEntity entity) {
        // A resource ID of 0 means no icon.
        if (entity.leftIconID != 0) {
            img_icon.setImageResource(entity.leftIconID);
        } else {
            img_icon.setVisibility(GONE);
        }
        txt_title.setText(entity.title);

        if (entity.rightIconID != 0) {
            right_icon.setImageResource(entity.rightIconID);
        } else {
            right_icon.setVisibility(GONE);
        }


        if (!StringUtil.isEmpty(entity.label)) {
            label.setText(entity.label);
        } else {
            label.setVisibility(GONE);
        }

    }

    /**
     * count and right go straight to the badge; whether it ends up shown can be read back with
     * isRedPoint1Visible.
     */
    public void setRedPoint1(int count, boolean right) {
        tvRedPoint1.setTheText(count, right);
    }

    public void setRedPoint2(int count, boolean right) {
        tvRedPoint2.setTheText(count, right);
    }

    public boolean isRedPoint1Visible() {
        return tvRedPoint1.getVisibility() == VISIBLE;
    }

    public boolean isRedPoint2Visible() {
        return tvRedPoint2.getVisibility() == VISIBLE;
    }

    /**
     * Forces the label visible again, undoing the GONE set when a fixed entity had no label.
     */
    public void setLabel(String label) {
        this.label.setVisibility(VISIBLE);
        this.label.setText(label);
    }

    /**
     * Returns the label text with surrounding whitespace trimmed.
     */
    public String getLable() {
        return label.getText().toString().trim();
    }

    public void setRightIcon(int rc) {
        // An ID of 0 hides the icon; any other ID shows it and loads that resource.
        right_icon.setVisibility(rc == 0 ? GONE : VISIBLE);
        right_icon.setImageResource(rc);
    }

}
