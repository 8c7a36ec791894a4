/*
 * Shows up to nine images in a three-column grid with a 4dp gap, each loaded by Glide into its own
 * ImageView. setImgs replaces the children. onMeasure and onLayout both get the cell side from
 * cellSize, so the grid shape follows the current child count. A single image gets one square
 * cell, two thirds of the content width, at the top left. Two or more fill square cells a third of
 * the width less the gaps, row by row.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.stone.secure.utils.SysUtil;

/**
 * 图片九宫格：一张图时显示为宽度2/3的大图，多张时每行3张正方形缩略图，最多9张。
 */
public class AutoImagesLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * Gap in pixels between cells, used both across and down.
     */
    private final int mSpace;

    public AutoImagesLayout(Context context) {
        this(context, null);
    }

    public AutoImagesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpace = SysUtil.dpTopx(4);
    }

    /**
     * Rebuilds the grid from the urls; entries past the ninth are left out.
     */
    public void setImgs(String[] urls) {
        // Old ImageViews go first, so a second call shows only the new urls.
        removeAllViews();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        for (int i = 0; i < urls.length && i < MAX_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            // centerCrop in the options matches the view's scale type. DiskCacheStrategy.ALL
            // caches both the source and the cropped result, so a reused url need not be fetched
            // again.
            Glide.with(getContext()).load(urls[i]).apply(options).into(imageView);
        }
    }

    // 单元格边长：一张图为可用宽度的2/3，多张为三等分
    private int cellSize(int contentWidth) {
        if (getChildCount() == 1) {
            // Example: a content width of 900 gives a single 600 by 600 cell.
            return contentWidth * 2 / 3;
        }
        // Example with a 12px gap: (900 - 24) / 3 = 292 per cell; integer division drops any
        // remainder.
        return (contentWidth - mSpace * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is read from the width spec and its mode is ignored, so the grid expects a
        // bounded width such as match_parent.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no images the view takes the offered width and zero height, so an empty grid
        // collapses.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(contentWidth);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Ceiling division: 4 images give (4 + 2) / 3 = 2 rows. The height is two cells plus one
        // gap plus the vertical padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + (rows - 1) * mSpace + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell from the final width, which matches onMeasure when the view got the
        // width it measured.
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % 3 and the row is i / 3. For example, the fifth image (i = 4) sits
            // in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpace);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpace);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
