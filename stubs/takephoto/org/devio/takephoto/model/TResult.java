// Stands in for TakePhoto's org.devio.takephoto.model.TResult (not served).
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage... images) {
        ArrayList<TImage> list = new ArrayList<>();
        for (TImage image : images) {
            list.add(image);
        }
        return new TResult(list);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /**
     * The first image, or null when there is none.
     */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
