/*
 * Base for indexed loaders with 16-bit samples. On the direct path, its handler reads a
 * little-endian word from the stream and writes it into the image through the cursor; the indirect
 * path uses the same readSample.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.ImagePixelCursor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelTransfer;

abstract class WordReader extends IndexedImageLoader {

    protected WordReader(Bitmap processedImage,
                         PixelFormatInfo pixelFormatInfo,
                         LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo, frameSource);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void handle(ImagePixelCursor srcFmt, PixelByteStream dstStream) {
                final int index = readSample(dstStream);
                srcFmt.writePixel(index);
            }
        };
    }

    @Override
    protected int readSample(PixelByteStream data) {
        // The first byte is the low half, so 0x34 then 0x12 gives 0x1234; masking keeps bytes
        // above 0x7F from sign-extending.
        final byte b1 = data.readByte();
        final byte b2 = data.readByte();
        return ((b2 & 0xFF) << 8) | (b1 & 0xFF);
    }
}
