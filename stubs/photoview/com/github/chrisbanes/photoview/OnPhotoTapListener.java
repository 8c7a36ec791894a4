// Stands in for PhotoView 2.x's com.github.chrisbanes.photoview.OnPhotoTapListener (jitpack only, not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * A tap on the picture. x and y are fractions (0..1) of the shown picture's width and height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
