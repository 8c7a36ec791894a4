// Stands in for TakePhoto's org.devio.takephoto.model.TakePhotoOptions (not served). The value is kept only.
package org.devio.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    /**
     * Whether a captured photo's rotation is corrected.
     */
    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public TakePhotoOptions create() {
            return options;
        }
    }
}
