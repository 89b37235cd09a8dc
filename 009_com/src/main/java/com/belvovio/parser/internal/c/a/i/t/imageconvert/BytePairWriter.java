/*
 * Base for converting loaders whose samples come out as byte pairs: toBytes widens an 8-bit sample
 * to 16 bits with ColorConverter and splits the result low byte first, and mapSample passes
 * samples through unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.toolkit.colorconversion.ColorConverter;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;

public abstract class BytePairWriter extends ConvertingImageLoader {

    protected BytePairWriter(final Bitmap processedImage,
                             final PixelFormatInfo pixelFormatInfo) {
        super(processedImage, pixelFormatInfo);
    }

    /**
     * The low byte always goes first; when the widened word fits in 8 bits, the high byte stays
     * zero.
     */
    protected byte[] toBytes(final byte srcByte) {
        final byte[] values = new byte[2];
        final int word = ColorConverter.scale8To16(srcByte);
        if (word > 0xFF) {
            values[0] = (byte) (word & 0xFF);
            values[1] = (byte) ((word >> 8) & 0xFF);
        } else {
            values[0] = (byte) (word & 0xFF);
            values[1] = 0;
        }
        return values;
    }

    @Override
    protected int mapSample(final int index) {
        return index;
    }
}
