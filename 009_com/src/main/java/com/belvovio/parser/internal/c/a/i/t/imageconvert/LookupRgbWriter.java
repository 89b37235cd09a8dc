/*
 * Writes a pixel as three 16-bit values, high byte first, taken from PremultiplyTables for blue,
 * green and red. These are followed by the same two alpha-derived bytes that ByteRgbWriter writes.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.lookup.PremultiplyTables;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;

public class LookupRgbWriter extends Rgba32Writer {
    public LookupRgbWriter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected void writeSample(int source, PackedByteStream d) {
        int a = source >> 24 & 0xFF;
        int r = source >> 16 & 0xFF;
        int g = source >> 8 & 0xFF;
        int b = source & 0xFF;
        int value;
        // The index puts the colour channel in the high byte and alpha in the low byte, because &
        // binds tighter than |. Blue 0x10 with alpha 0x80 reads entry 0x1080.
        value = PremultiplyTables.getTable()[b << 8 | a & 0xFFFF] & 0xFFFF;

        d.write(((byte) (value >> 8 & 0xFF)));
        d.write(((byte) (value & 0xFF)));

        value = PremultiplyTables.getTable()[g << 8 | a & 0xFFFF] & 0xFFFF;

        d.write(((byte) (value >> 8 & 0xFF)));
        d.write(((byte) (value & 0xFF)));

        value = PremultiplyTables.getTable()[r << 8 | a & 0xFFFF] & 0xFFFF;

        d.write(((byte) (value >> 8 & 0xFF)));
        d.write(((byte) (value & 0xFF)));

        int alphaDiv = (a & 0xFF) << 5;
        d.write(((byte) (alphaDiv % 255)));
        d.write(((byte) (alphaDiv / 255)));
    }
}
