/*
 * Decodes 64-bit pixels, four little-endian 16-bit channels in red, green, blue and alpha order.
 * Each color channel is paired with the alpha bytes and passed through
 * ColorConverter.unpremultiply, and the result is packed into an int with alpha on top, then blue,
 * green and red.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.toolkit.colorconversion.ColorConverter;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;

public class Rgba32AlphaDecoder extends WideSampleDecoder {

    public Rgba32AlphaDecoder(final Bitmap processedImage,
                              final PixelFormatInfo pixelFormatInfo,
                              final LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo, frameSource);
    }

    @Override
    protected int readSample(final PixelByteStream data) {
        final int rl = data.readByte() & 0xFF;
        final int rh = data.readByte() & 0xFF;
        final int gl = data.readByte() & 0xFF;
        final int gh = data.readByte() & 0xFF;
        final int bl = data.readByte() & 0xFF;
        final int bh = data.readByte() & 0xFF;
        final int al = data.readByte() & 0xFF;
        final int ah = data.readByte() & 0xFF;
        // computeIndex merges the two alpha bytes; the result is the fallback alpha and the
        // divisor when unpremultiply throws.
        final int a = computeIndex(al, ah);
        int alpha;
        int b;
        try {
            // The input is packed as alpha high, alpha low, channel high, channel low. From the
            // blue call, both alpha (bits 8 to 15) and blue (low byte) are kept.
            final int rgbaPremul = ColorConverter.unpremultiply(ah << 24 | al << 16 | bh << 8 | bl);
            alpha = (rgbaPremul >> 8) & 0xFF;
            b = (rgbaPremul & 0xFF);
        } catch (IllegalStateException e) {
            alpha = a;
            b = (ColorConverter.scale16To8((bh << 8) | bl) & 0xFF);
            if (a != 0) {
                b = b * 0xFF / a;
            }
        }

        int g;
        try {
            final int rgbaPremul = ColorConverter.unpremultiply(ah << 24 | al << 16 | gh << 8 | gl);
            g = rgbaPremul & 0xFF;
        } catch (IllegalStateException e) {
            alpha = a;
            g = (ColorConverter.scale16To8((gh << 8) | gl) & 0xFF);
            if (a != 0) {
                g = g * 0xFF / a;
            }
        }

        int r;
        try {
            final int rgbaPremul = ColorConverter.unpremultiply(ah << 24 | al << 16 | rh << 8 | rl);
            r = rgbaPremul & 0xFF;
        } catch (IllegalStateException e) {
            alpha = a;
            r = (ColorConverter.scale16To8((rh << 8) | rl) & 0xFF);
            if (a != 0) {
                r = r * 0xFF / a;
            }
        }
        return (alpha << 24) | (b << 16) | (g << 8) | r;
    }
}
