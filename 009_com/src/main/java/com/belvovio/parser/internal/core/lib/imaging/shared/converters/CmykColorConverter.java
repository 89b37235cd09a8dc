/*
 * Turns one row of interleaved CMYK bytes into packed int pixels, reading four bytes per pixel and
 * stepping by bytesPerPixel between pixels. The output array and its write cursor argB[0] are
 * shared with the caller, so each call appends width pixels and leaves the cursor just past the
 * last one. With an ICC profile the raw C, M, Y, K bytes are packed with C in the top byte;
 * without one a simple subtractive formula yields opaque RGB.
 */
package com.belvovio.parser.internal.core.lib.imaging.shared.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class CmykColorConverter extends PixelRowConverter {

    private MemoryStream iccProfile;
    /**
     * Byte step between consecutive pixels in convertRow; also read by PredictiveCmykConverter to
     * walk its rows the same way.
     */
    protected final int bytesPerPixel;

    public CmykColorConverter(MemoryStream iccProfile, int bitsPerSample, int samplesPerPixel, int height, Rectangle2 rectangle) {
        super(bitsPerSample, samplesPerPixel, height, rectangle.copy());
        this.bytesPerPixel = bitsPerSample / 8;
        this.iccProfile = iccProfile;
    }

    @Override
    protected void convertRow(Object obj, int[] argB, ByteBuffer2 buffer, int offset, int scanLinePadding, int width) {
        int[] pixels = TypeHelper.cast(obj, int[].class);
        if (iccProfile != null) {
            // Raw CMYK samples are packed unconverted; the leading 255 is shifted out.
            for (int x = 0; x < width; x++) {
                int i = 255;
                i = (i << 8) | (0xff & buffer.getByte(offset));
                i = (i << 8) | (0xff & buffer.getByte(offset + 1));
                i = (i << 8) | (0xff & buffer.getByte(offset + 2));
                i = (i << 8) | (0xff & buffer.getByte(offset + 3));

                // argB[0] is post-incremented, so the caller's cursor advances by one for each
                // pixel written.
                pixels[argB[0]++] = i;

                offset += bytesPerPixel;
            }
        } else {
            for (int x = 0; x < width; x++) {
                int c = (0xff & buffer.getByte(offset));
                int m = (0xff & buffer.getByte(offset + 1));
                int y = (0xff & buffer.getByte(offset + 2));
                int k = (0xff & buffer.getByte(offset + 3));

                // Each channel is (255 - ink) * (255 - k) / 255 with integer truncation; e.g.
                // c=100, k=51 gives 155*204/255 = 124, and zero ink with zero black gives 255.
                int r = ((255 - c) * (255 - k) / 255);
                int g = ((255 - m) * (255 - k) / 255);
                int b = ((255 - y) * (255 - k) / 255);

                // The 255 starting in the low byte ends up in bits 24-31 after the three shifts
                // below, making the pixel opaque ARGB.
                int i = 255;
                i = (i << 8) | r;
                i = (i << 8) | g;
                i = (i << 8) | b;

                pixels[argB[0]++] = i;

                offset += bytesPerPixel;
            }
        }
    }
}
