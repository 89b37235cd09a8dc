/*
 * Converts a row of interleaved CMYKA bytes into ARGB ints, reading five bytes per pixel and
 * stepping by bytesPerPixel. Colour uses the same subtractive formula as the CMYK converter, and
 * the fifth byte becomes the alpha byte unchanged. A non-null ICC profile makes every call throw
 * before any pixel is written or the cursor moves.
 */
package com.belvovio.parser.internal.core.lib.imaging.shared.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.shared.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class CmykaColorConverter extends PixelRowConverter {

    private final int bytesPerPixel;
    private MemoryStream iccProfile = null;

    public CmykaColorConverter(MemoryStream iccProfile, int bitsPerSample, int samplesPerPixel, int height, Rectangle2 rectangle) {
        super(bitsPerSample, samplesPerPixel, height, rectangle.copy());
        this.bytesPerPixel = bitsPerSample / 8;
        this.iccProfile = iccProfile;
    }

    @Override
    protected void convertRow(Object obj, int[] argB, ByteBuffer2 buffer, int offset, int scanLinePadding, int width) {
        int[] pixels = TypeHelper.cast(obj, int[].class);
        if (iccProfile != null) {
            // Thrown before the loop, so argB[0] and the pixel array are untouched when this
            // fails.
            throw new NotSupportedException2("Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
        }

        for (int x = 0; x < width; x++) {
            int c = (0xff & buffer.getByte(offset));
            int m = (0xff & buffer.getByte(offset + 1));
            int y = (0xff & buffer.getByte(offset + 2));
            int k = (0xff & buffer.getByte(offset + 3));
            int a = (0xff & buffer.getByte(offset + 4));

            int r = ((255 - c) * (255 - k) / 255);
            int g = ((255 - m) * (255 - k) / 255);
            int b = ((255 - y) * (255 - k) / 255);

            // Source alpha lands in bits 24-31 after the three shifts below; e.g. a=128 with all
            // inks at zero gives 0x80FFFFFF.
            int i = a;
            i = (i << 8) | r;
            i = (i << 8) | g;
            i = (i << 8) | b;

            pixels[argB[0]++] = i;

            offset += bytesPerPixel;
        }
    }
}
