/*
 * Base for loaders that pack the locked region's pixels into a caller's byte array.
 * fillPackedBytes puts an ImagePixelCursor over the region of the buffered image and wraps the
 * target array in a PixelByteStream. It then hands both to a PixelTransfer, which runs the
 * subclass's Handler.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.ImagePixelCursor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelTransfer;

public abstract class ConvertingImageLoader extends AbstractRasterReader {

    protected ConvertingImageLoader(final Bitmap processedImage,
                                    final PixelFormatInfo pixelFormatInfo) {
        super(processedImage, pixelFormatInfo);
    }

    @Override
    protected void fillPackedBytes(final byte[] packedData) {
        final ImagePixelCursor srcFormat = new ImagePixelCursor(regionX, regionY, regionWidth, regionHeight,
                getBufferedImage());
        final PixelByteStream stream = createDataBuffer(packedData);
        final PixelTransfer packedReader = new PixelTransfer(regionX, regionY, regionWidth, regionHeight, srcFormat,
                stream);
        final PixelTransfer.Handler writer = createWriter();
        packedReader.run(writer);
    }

    /**
     * Subclasses decide here how each value read from the cursor is laid out in the byte stream.
     */
    protected abstract PixelTransfer.Handler createWriter();
}
