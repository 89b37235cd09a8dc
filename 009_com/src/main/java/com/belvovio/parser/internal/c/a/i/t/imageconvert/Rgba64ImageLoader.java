/*
 * Abstract IndexedImageLoader with two helpers for subclasses. One is a handler that regroups
 * eight bytes into four 16-bit values. The other is computeIndex, which combines a colour and a
 * bias into a byte-sized value.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.lookup.PremultiplyTables;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.SampleStream;

public abstract class Rgba64ImageLoader extends IndexedImageLoader {
    protected Rgba64ImageLoader(Bitmap bitmap, RasterFormat rasterFormat, LockedBitmap lockedColorSpace) {
        super(bitmap, rasterFormat, lockedColorSpace);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void process(SampleStream k, PackedByteStream d) {
                // Here bytes are read from the PackedByteStream d and the assembled values go to
                // the SampleStream k. Each byte is masked to 0..255 before use.
                int r = d.read() & 0xFF;
                int g1 = d.read() & 0xFF;

                int r2 = d.read() & 0xFF;
                int g2 = d.read() & 0xFF;

                int r3 = d.read() & 0xFF;
                int g3 = d.read() & 0xFF;

                int r4 = d.read() & 0xFF;
                int g4 = d.read() & 0xFF;

                // Each pair is little-endian: bytes 0x34, 0x12 form 0x1234.
                int v0 = (g1 << 8) | r;
                int v1 = (g2 << 8) | r2;
                int v2 = (g3 << 8) | r3;
                int v3 = (g4 << 8) | r4;
                // The first three little-endian words are emitted in reverse order, the fourth stays last
                k.write(v2);
                k.write(v1);
                k.write(v0);
                k.write(v3);
            }
        };
    }

    protected int computeIndex(int color, int bias) {
        int index = bias * 255 + color;
        // index >> 5 divides by 32, and results up to 255 are used directly. Bias 1 with color 1
        // gives 256 >> 5 = 8. Bias 33 with color 0 gives 8415 >> 5 = 262, which goes to
        // PremultiplyTables.clamp instead.
        if (index >> 5 > 255) {
            return PremultiplyTables.clamp(index) & 0xFF;
        }
        return ((index >> 5) & 0xFF);
    }
}
