// Stands in for TakePhoto's org.devio.takephoto.model.TImage in the app's customised build (not served):
// the original and compress paths are Uri values, and the original path is a String.
package org.devio.takephoto.model;

import android.net.Uri;

public class TImage {
    public enum FromType {
        CAMERA, OTHER
    }

    private final String originalPath;
    private final FromType fromType;
    private Uri originalUri;
    private Uri compressPath;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String originalPath, FromType fromType) {
        return new TImage(originalPath, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    public Uri getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(Uri compressPath) {
        this.compressPath = compressPath;
    }
}
