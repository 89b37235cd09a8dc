/*
 * Decodes 64-bit pixels of four little-endian 16-bit channels, in red, green, blue and alpha
 * order, into one int. Color channels are narrowed with ColorConverter.scale16To8 and alpha with
 * computeIndex, with no alpha correction.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.toolkit.colorconversion.ColorConverter;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;

public class Rgba32Decoder extends WideSampleDecoder {

    public Rgba32Decoder(final Bitmap processedImage,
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
        final int r = (ColorConverter.scale16To8((rh << 8) | rl) & 0xFF);
        final int g = (ColorConverter.scale16To8((gh << 8) | gl) & 0xFF);
        final int b = (ColorConverter.scale16To8((bh << 8) | bl) & 0xFF);
        final int a = computeIndex(al, ah);
        // Alpha fills bits 24 to 31, blue 16 to 23, green 8 to 15 and red 0 to 7, so red 0xFF,
        // green 0, blue 0 and alpha 0xFF give 0xFF0000FF.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
