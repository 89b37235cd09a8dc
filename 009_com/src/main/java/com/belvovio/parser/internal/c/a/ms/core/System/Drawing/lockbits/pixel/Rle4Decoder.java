/*
 * Turns eight-byte pixels from a locked image into ARGB ints for the converted write-back path of
 * BitmapLockWriter. readPixel derives a fallback alpha from the top byte pair with computeIndex.
 * It then decodes red, green and blue through ColorLookup.decode, each paired with the alpha
 * bytes.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.Imaging.ColorLookup;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

public class Rle4Decoder
        extends Indexed4Base {
    public Rle4Decoder(Bitmap bitmap,
                       LockInfo lockInfo,
                       ImageData sourceImage) {
        super(bitmap, lockInfo, sourceImage);
    }

    @Override
    protected int readPixel(PixelBuffer buffer) {
        int i0 = buffer.readByte() & 0xFF;
        int i1 = buffer.readByte() & 0xFF;
        int i2 = buffer.readByte() & 0xFF;
        int i3 = buffer.readByte() & 0xFF;
        int i4 = buffer.readByte() & 0xFF;
        int i5 = buffer.readByte() & 0xFF;
        int i6 = buffer.readByte() & 0xFF;
        int i7 = buffer.readByte() & 0xFF;

        int baseAlpha = computeIndex(i6, i7);

        int alpha;
        int red;
        try {
            // Decoding red also yields the alpha, which is taken from bits 8 to 15 of the result.
            int index = ColorLookup.decode((i7 << 24) | (i6 << 16) | (i5 << 8) | i4);
            alpha = (index >> 8) & 0xFF;
            red = (index) & 0xFF;
        } catch (IllegalStateException e) {
            // When decoding fails, the channel is expanded on its own and divided back by the
            // fallback alpha; for example 64 with alpha 128 gives 64 * 255 / 128 = 127. A zero
            // alpha skips the division.
            alpha = baseAlpha;
            red = ColorLookup.expand((i5 << 8) | i4) & 0xFF;
            if (baseAlpha != 0) {
                red = (red * 0xFF) / baseAlpha;
            }
        }

        int green;
        try {
            int index = ColorLookup.decode((i7 << 24) | (i6 << 16) | (i3 << 8) | i2);
            green = (index) & 0xFF;
        } catch (IllegalStateException e) {
            // Any channel that fails to decode resets the alpha to the fallback value, even when
            // red decoded.
            alpha = baseAlpha;
            green = ColorLookup.expand((i3 << 8) | i2) & 0xFF;
            if (baseAlpha != 0) {
                green = (green * 0xFF) / baseAlpha;
            }
        }

        int blue;
        try {
            int index = ColorLookup.decode((i7 << 24) | (i6 << 16) | (i1 << 8) | i0);
            blue = (index) & 0xFF;
        } catch (IllegalStateException e) {
            alpha = baseAlpha;
            blue = ColorLookup.expand((i1 << 8) | i0) & 0xFF;
            if (baseAlpha != 0) {
                blue = (blue * 0xFF) / baseAlpha;
            }
        }
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
