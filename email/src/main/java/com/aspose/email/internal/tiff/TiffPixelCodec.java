/*
 * Base for codecs that take 32-bit pixel values for a region and feed the resulting rows into a
 * PixelSink, as the frame writer does when saving.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.directory.TiffDirectory;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.PixelSink;

public abstract class TiffPixelCodec extends TiffCodec {
    protected TiffPixelCodec(TiffDirectory tiffDirectory, int width, int height) {
        super(tiffDirectory, width, height);
    }

    public abstract void decode(int[] pixels, FrameRectangle region, PixelSink pixelSink);
}
