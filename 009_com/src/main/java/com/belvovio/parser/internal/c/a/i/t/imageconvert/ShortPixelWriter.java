/*
 * Writer that emits each pixel as two bytes. The handler reads one value from the cursor, narrows
 * it to a short and passes it to writeSample, which writes the low byte first; subclasses still
 * supply mapSample.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.ImagePixelCursor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelTransfer;

public abstract class ShortPixelWriter extends ConvertingImageLoader {

    protected ShortPixelWriter(final Bitmap processedImage,
                               final PixelFormatInfo pixelFormatInfo) {
        super(processedImage, pixelFormatInfo);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void handle(final ImagePixelCursor srcFmt,
                               final PixelByteStream dstStream) {
                // The short cast keeps the low 16 bits, so 0x1ABCD writes 0xCD then 0xAB; sign
                // extension never reaches the two written bytes.
                final short value = (short) srcFmt.readPixel();
                writeSample(value, dstStream);
            }
        };
    }

    @Override
    protected void writeSample(final int value,
                               final PixelByteStream dstStream) {
        dstStream.writeByte((byte) ((value >> 0) & 0xFF));
        dstStream.writeByte((byte) ((value >> 8) & 0xFF));
    }

    @Override
    protected abstract int mapSample(final int index);
}
