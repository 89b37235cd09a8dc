package com.aspose.email.internal.tiffio;

import com.aspose.email.system.io.Stream;

/**
 * Makes a {@link TiffStream} for a TIFF byte order mark: 0x4D4D ("MM") is big-endian, anything
 * else (0x4949, "II") little-endian.
 */
public final class TiffStreamFactory {
    public static final int BIG_ENDIAN = 0x4D4D;

    private TiffStreamFactory() {
    }

    public static TiffStream create(Stream stream, int byteOrder) {
        return new TiffStream(stream, (byteOrder & 0xFFFF) == BIG_ENDIAN);
    }
}
