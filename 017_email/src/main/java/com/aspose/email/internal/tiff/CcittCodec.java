/*
 * Base for CCITT codecs over a TIFF strip layout; subclasses encode an int pixel array of a given
 * format into a chunk sink.
 */
package com.aspose.email.internal.tiff;

abstract class CcittCodec extends TiffStripLayout {
    protected CcittCodec(TiffTagCollection tags, int imageWidth, int imageHeight) {
        super(tags, imageWidth, imageHeight);
    }

    public abstract void encode(int[] pixels, com.aspose.email.internal.raster.PixelFormat pixelFormat, com.aspose.email.internal.raster.ChunkSink output);
}
