/*
 * Writer that emits each pixel as 8 bytes. It reads four values from the cursor, taken as a, r, g
 * and b, and writes each as a little-endian 16-bit pair in the order g, r, a, b.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.ImagePixelCursor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelTransfer;

public abstract class Rgba32Writer extends BytePairWriter {

    protected Rgba32Writer(final Bitmap processedImage,
                           final PixelFormatInfo pixelFormatInfo) {
        super(processedImage, pixelFormatInfo);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void handle(final ImagePixelCursor srcFmt,
                               final PixelByteStream dstStream) {
                // Only the low 16 bits of each value reach the output; the two byte masks drop the
                // rest.
                final int a = srcFmt.readPixel();
                final int r = srcFmt.readPixel();
                final int g = srcFmt.readPixel();
                final int b = srcFmt.readPixel();
                // Green is written first, then red, alpha and blue; g of 0x1234 yields bytes 0x34
                // then 0x12.
                dstStream.writeByte((byte) ((g >> 0) & 0xFF));
                dstStream.writeByte((byte) ((g >> 8) & 0xFF));
                dstStream.writeByte((byte) ((r >> 0) & 0xFF));
                dstStream.writeByte((byte) ((r >> 8) & 0xFF));
                dstStream.writeByte((byte) ((a >> 0) & 0xFF));
                dstStream.writeByte((byte) ((a >> 8) & 0xFF));
                dstStream.writeByte((byte) ((b >> 0) & 0xFF));
                dstStream.writeByte((byte) ((b >> 8) & 0xFF));
            }
        };
    }
}
