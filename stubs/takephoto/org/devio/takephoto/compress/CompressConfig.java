// Stands in for TakePhoto's org.devio.takephoto.compress.CompressConfig (not served). The values are kept;
// the stand-in does no compression.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize;
    private int maxPixel;

    private CompressConfig() {
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        /**
         * Largest file size, in bytes.
         */
        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /**
         * Longest side, in pixels.
         */
        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
