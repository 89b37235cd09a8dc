/*
 * Converts a row to packed int pixels by handing each pixel's sample decoding to a PixelDecoder,
 * which returns CMYK bytes and advances a read position. Resetting and skipping rows are forwarded
 * to that decoder, keeping its state in step with this converter. With an ICC profile the CMYK
 * bytes are packed raw, C highest; without one the subtractive formula produces opaque RGB, one
 * int per pixel at the shared cursor argB[0].
 */
package com.belvovio.parser.internal.core.lib.imaging.shared.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.core.lib.imaging.shared.decoders.PixelDecoder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class IndirectCmykConverter extends PixelRowConverter {

    private final PixelDecoder converter;
    private MemoryStream iccProfile = null;

    public IndirectCmykConverter(MemoryStream iccProfile, int bitsPerSample, int samplesPerPixel, int height, Rectangle2 rectangle, PixelDecoder converter) {
        super(bitsPerSample, samplesPerPixel, height, rectangle.copy());
        this.converter = converter;
        this.iccProfile = iccProfile;
    }

    @Override
    protected void convertRow(Object obj, int[] argB, ByteBuffer2 buffer, int stripPos, int offset, int stride) {
        int[] pixels = TypeHelper.cast(obj, int[].class);
        if (iccProfile != null) {
            for (int x = 0; x < stride; x++) {
                // One-element array used as an in/out position: decode reads from argC[0], and the
                // updated value is copied back to stripPos for the next pixel.
                int[] argC = new int[1];
                argC[0] = stripPos;
                byte[] cmyk = converter.decode(buffer, argC);
                stripPos = argC[0];

                // Only the first four decoded bytes are used; a large C value makes the packed int
                // negative.
                pixels[argB[0]++] = ((0xff & cmyk[0]) << 24) | ((0xff & cmyk[1]) << 16) | ((0xff & cmyk[2]) << 8) | (0xff & cmyk[3]);
            }
        } else {
            for (int x = 0; x < stride; x++) {
                int[] argC = new int[1];
                argC[0] = stripPos;
                byte[] cmyk = converter.decode(buffer, argC);
                stripPos = argC[0];

                byte c = cmyk[0];
                byte m = cmyk[1];
                byte y = cmyk[2];
                byte k = cmyk[3];

                // Same formula as the direct converters; e.g. c=0, k=255 gives 255*0/255 = 0, so
                // full black yields black whatever the other inks are.
                int r = ((255 - (0xff & c)) * (255 - (0xff & k)) / 255);
                int g = ((255 - (0xff & m)) * (255 - (0xff & k)) / 255);
                int b = ((255 - (0xff & y)) * (255 - (0xff & k)) / 255);

                int i = 0xff;
                i = (i << 8) | r;
                i = (i << 8) | g;
                i = (i << 8) | b;
                pixels[argB[0]++] = i;
            }
        }
    }

    @Override
    protected void reset() {
        converter.reset();
    }

    @Override
    protected void skipRow(ByteBuffer2 buffer, int stripPos, int offset, int stride) {
        // The decoder is given the row's position and width and performs the skip itself; no
        // pixels are produced.
        converter.skip(buffer, stripPos, offset, stride);
    }
}
