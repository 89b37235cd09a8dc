/*
 * Writes a pixel as the toBytes output of its blue, green and red bytes in that order, followed by
 * two bytes derived from alpha.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;

public class ByteRgbWriter extends Rgba32Writer {
    public ByteRgbWriter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected void writeSample(int source, PackedByteStream d) {
        int a = source >> 24 & 0xFF;
        int r = source >> 16 & 0xFF;
        int g = source >> 8 & 0xFF;
        int b = source & 0xFF;
        byte[] convertedBytes;

        convertedBytes = toBytes(((byte)(b & 0xFF)));
        for (int i = 0; i < convertedBytes.length; i++) {
            d.write(convertedBytes[i]);
        }

        convertedBytes = toBytes(((byte)(g & 0xFF)));
        for (int i = 0; i < convertedBytes.length; i++) {
            d.write(convertedBytes[i]);
        }

        convertedBytes = toBytes(((byte)(r & 0xFF)));
        for (int i = 0; i < convertedBytes.length; i++) {
            d.write(convertedBytes[i]);
        }

        // alphaDiv is alpha times 32, written as the remainder and then the quotient of division
        // by 255. Alpha 128 gives 4096, written as 16 and 16. Alpha 255 gives 8160, written as 0
        // and 32.
        int alphaDiv = (a & 0xFF) << 5;
        d.write(((byte) (alphaDiv % 255)));
        d.write(((byte) (alphaDiv / 255)));
    }
}
