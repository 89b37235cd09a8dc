/*
 * Base for loaders whose matching-format path streams the frame bytes through a PixelTransfer into
 * an ImagePixelCursor over the image region. The subclass Handler decides how bytes become pixels,
 * and on the indirect path samples are used as they are.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.ImagePixelCursor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelTransfer;

public abstract class IndexedImageLoader extends ImageDecoderBase {

    protected IndexedImageLoader(Bitmap processedImage,
                                 PixelFormatInfo pixelFormatInfo,
                                 LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo, frameSource);
    }

    @Override
    protected void decodePixels() {
        final ImagePixelCursor srcFmt = new ImagePixelCursor(regionX, regionY, regionWidth, regionHeight,
                getBufferedImage());
        // createDataBuffer can be overridden, so the stream's byte layout, such as row padding,
        // follows the subclass.
        final PixelByteStream packedStream = createDataBuffer(readBytes());
        new PixelTransfer(regionX, regionY, regionWidth, regionHeight, srcFmt, packedStream).run(createWriter());
    }

    protected abstract PixelTransfer.Handler createWriter();

    @Override
    protected int mapSample(final int index) {
        return index;
    }
}
