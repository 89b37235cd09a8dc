package com.aspose.email.internal.tiff;

import com.aspose.email.internal.directory.TiffDirectory;

/**
 * Base of the codecs that turn the image data of one TIFF directory into pixels and back, for an
 * image of the given size.
 */
public abstract class TiffCodec {
    protected final TiffDirectory tiffDirectory;
    protected final int width;
    protected final int height;

    protected TiffCodec(TiffDirectory tiffDirectory, int width, int height) {
        if (tiffDirectory == null) {
            throw new IllegalArgumentException("tiffDirectory");
        }
        this.tiffDirectory = tiffDirectory;
        this.width = width;
        this.height = height;
    }
}
