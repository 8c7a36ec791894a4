/*
 * Clips the image to a rounded outline before the normal image drawing. The default type rounds
 * all four corners with a fixed 12 px, ignoring radius; type LEFT rounds only the left corners
 * with radius. Width and height are cached at layout, and no clipping happens until they exceed
 * the corner size. Below API 18 the view switches to a software layer, since canvas clipPath was
 * not hardware accelerated there.
 */
package com.stone.secure.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public int type = 0;
    public static final int LEFT = 1;
    public int radius = 12;
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    /**
     * postInvalidate lets this be called off the UI thread; the new type shows on the next draw.
     */
    public void setType(int type) {
        this.type = type;
        postInvalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type != LEFT) {
            // Before the first layout both sizes are 0, so the image is drawn unclipped; the size
            // check also keeps the corner curves from crossing.
            if (width > 12.f && height > 12.f) {
                Path path = new Path();
                path.moveTo(12, 0);
                path.lineTo(width - 12, 0);
                path.quadTo(width, 0, width, 12);
                path.lineTo(width, height - 12);
                path.quadTo(width, height, width - 12, height);
                path.lineTo(12, height);
                path.quadTo(0, height, 0, height - 12);
                path.lineTo(0, 12);
                path.quadTo(0, 0, 12, 0);
                canvas.clipPath(path);
            }
        } else {
            if (width > radius && height > radius) {
                Path path = new Path();
                path.moveTo(radius, 0);
                path.lineTo(width - radius, 0);
                // Control and end points coincide, so this curve degenerates to a square top-right
                // corner; the same holds for the bottom-right one below.
                path.quadTo(width, 0, width, 0);
                path.lineTo(width, height - radius);
                path.quadTo(width, height, width, height);
                path.lineTo(radius, height);
                path.quadTo(0, height, 0, height - radius);
                path.lineTo(0, radius);
                path.quadTo(0, 0, radius, 0);
                canvas.clipPath(path);
            }
        }
        super.onDraw(canvas);
    }
}
