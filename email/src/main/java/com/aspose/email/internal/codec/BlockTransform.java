package com.aspose.email.internal.codec;

/**
 * Transforms pixels from a source format and buffer into a destination format and buffer.
 */
public interface BlockTransform {

    /**
     * Source and destination each take their own format and starting offset.
     */
    int transform(com.aspose.email.internal.imagedata.PixelFormat srcFormat, byte[] src, int srcOffset, int stride, int count, int height, com.aspose.email.internal.imagedata.PixelFormat dstFormat, byte[] dst, int dstOffset);
}
