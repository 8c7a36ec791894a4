// Stands in for PhotoView 2.x's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener (jitpack only, not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    /**
     * A tap on the view outside the shown picture.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
