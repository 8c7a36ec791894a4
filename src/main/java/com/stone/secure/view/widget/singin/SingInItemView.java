/*
 * Draws one day of a sign-in row out of sibling views of this type in the same parent. Each day
 * draws its circle, a left half-line coloured by its own continuity flag, and a right half-line
 * coloured by the next day's flag. Both halves of the gap between two days therefore share one
 * colour. initView sets the day and also redraws the previous sibling, because that sibling's
 * right half depends on this day.
 */
package com.stone.secure.view.widget.singin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.widget.singin.bean.SinginBean;

/**
 * 签到控件中的一天：一个圆点，左侧连线连到前一天。
 * Signed days are a filled circle with a tick, today is a ringed circle, other days are grey.
 * The line to the day before is highlighted when both days were signed in a row.
 */
public class SingInItemView extends View {

    /**
     * Red for a signed day, today's ring, the tick's background and continuous lines; grey
     * otherwise.
     */
    private static final int COLOR_SIGNED = Color.parseColor("#E23542");
    private static final int COLOR_NORMAL = Color.parseColor("#E6E6E6");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    private final float mRadius;
    /**
     * One width is used for the connecting lines, the tick stroke and today's ring.
     */
    private final float mLineWidth;

    private SinginBean mBean;
    /**
     * When true, this day draws no left line, and the previous day draws no right line.
     */
    private boolean isFirst;

    public SingInItemView(Context context) {
        super(context);
        mRadius = SysUtil.dpTopx(9);
        mLineWidth = SysUtil.dpTopx(2);
        // Weight 1 gives each day an equal share of the row.
        setLayoutParams(new LinearLayout.LayoutParams(0, SysUtil.dpTopx(30), 1));
    }

    /**
     * bean may be null, which draws an empty grey day. The first day has no line on its left.
     */
    public void initView(SinginBean bean, boolean isFirst) {
        this.mBean = bean;
        this.isFirst = isFirst;
        invalidate();
        // The previous day is redrawn because its right half-line takes its colour from this bean.
        SingInItemView prev = siblingAt(-1);
        if (prev != null) {
            prev.invalidate();
        }
    }

    private SingInItemView siblingAt(int offset) {
        // A view not attached to a parent has no siblings, so the right line is skipped until it
        // is attached and redrawn.
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this) + offset;
        if (index < 0 || index >= parent.getChildCount()) {
            return null;
        }
        View child = parent.getChildAt(index);
        // A neighbour of another view type counts as none.
        return child instanceof SingInItemView ? (SingInItemView) child : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        boolean signed = mBean != null && mBean.isSingined();

        // 左侧连线，从左边缘画到圆边
        if (!isFirst) {
            boolean continuity = mBean != null && mBean.isIscontinuity();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(continuity ? COLOR_SIGNED : COLOR_NORMAL);
            // For example, a width of 120px and a 27px radius (9dp at 3x density) give cx = 60, so
            // this line runs from 0 to 33 and the right one from 87 to 120.
            canvas.drawRect(0, cy - mLineWidth / 2, cx - mRadius, cy + mLineWidth / 2, mPaint);
        }

        // 右侧连线，从圆边画到右边缘，颜色随后一天
        SingInItemView next = siblingAt(1);
        // The colour follows the next day's flag, so it matches that day's left half-line.
        if (next != null && !next.isFirst) {
            boolean nextContinuity = next.mBean != null && next.mBean.isIscontinuity();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(nextContinuity ? COLOR_SIGNED : COLOR_NORMAL);
            canvas.drawRect(cx + mRadius, cy - mLineWidth / 2, getWidth(), cy + mLineWidth / 2, mPaint);
        }

        if (signed) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_SIGNED);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
            // 对勾
            mTickPath.reset();
            // The tick points are fractions of the radius, so the tick scales with the circle.
            mTickPath.moveTo(cx - mRadius * 0.45f, cy);
            mTickPath.lineTo(cx - mRadius * 0.1f, cy + mRadius * 0.35f);
            mTickPath.lineTo(cx + mRadius * 0.5f, cy - mRadius * 0.35f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mLineWidth);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else if (mBean != null && mBean.isToday()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mLineWidth);
            mPaint.setColor(COLOR_SIGNED);
            // The radius is reduced by half the stroke width, so the ring's outer edge sits at
            // mRadius like the filled circles.
            canvas.drawCircle(cx, cy, mRadius - mLineWidth / 2, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_NORMAL);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
