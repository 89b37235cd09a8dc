/*
 * Reads 6-byte pixels made of three 16-bit channel values, each stored low byte first. The
 * converter from createWriter writes the full 16-bit values in blue, green, red order. readSample
 * instead reduces each channel to 8 bits through DepthConverter.to8Bit and packs an opaque ARGB
 * int with red in the low byte.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.depth.DepthConverter;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleCopier;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleWriter;

public class Rgb48Reader extends IndexedImageLoader {
    public Rgb48Reader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected SampleCopier.Converter createWriter() {
        return new SampleCopier.Converter() {
            @Override
            public void convert(SampleWriter writer, SampleReader reader) {
                int r0 = (reader.readByte() & 0xFF);
                int r1 = (reader.readByte() & 0xFF);
                int g0 = (reader.readByte() & 0xFF);
                int g1 = (reader.readByte() & 0xFF);
                int b0 = (reader.readByte() & 0xFF);
                int b1 = (reader.readByte() & 0xFF);
                // The second byte is the high one, so r0 = 0x34 and r1 = 0x12 give 0x1234.
                int r = (r1 << 8) | r0;
                int g = (g1 << 8) | g0;
                int b = (b1 << 8) | b0;
                // Channels are written as three separate values in reverse order, blue first.
                writer.write(b);
                writer.write(g);
                writer.write(r);
            }
        };
    }

    @Override
    protected int readSample(SampleReader reader) {
        int r0 = (reader.readByte() & 0xFF);
        int r1 = (reader.readByte() & 0xFF);
        int g0 = (reader.readByte() & 0xFF);
        int g1 = (reader.readByte() & 0xFF);
        int b0 = (reader.readByte() & 0xFF);
        int b1 = (reader.readByte() & 0xFF);
        int r = (r1 << 8) | r0;
        int g = (g1 << 8) | g0;
        int b = (b1 << 8) | b0;
        // Masking keeps only the low byte of each result, so no channel can spill into its
        // neighbour when shifted.
        r = DepthConverter.to8Bit(r) & 0xFF;
        g = DepthConverter.to8Bit(g) & 0xFF;
        b = DepthConverter.to8Bit(b) & 0xFF;
        return 0xFF << 24 | b << 16 | g << 8 | r;
    }
}
