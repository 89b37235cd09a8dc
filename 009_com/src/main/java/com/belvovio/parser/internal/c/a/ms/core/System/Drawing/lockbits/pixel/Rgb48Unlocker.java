/*
 * Reads six-byte pixels made of three 16-bit little-endian channels. The row operation passes the
 * three full 16-bit values to the PixelWriter. readPixel instead narrows each value with
 * ChannelConverter.to8Bit and packs an opaque 32-bit pixel.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.Imaging.ChannelConverter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelWriter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

public class Rgb48Unlocker extends DirectWriterBase {
    public Rgb48Unlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    @Override
    protected RowProcessor.Operation createRowOperation() {
        return new RowProcessor.Operation() {
            @Override
            public void apply(PixelWriter uy, PixelReader t) {
                int b1 = t.readByte() & 0xff;
                int b2 = t.readByte() & 0xff;
                int g1 = t.readByte() & 0xff;
                int g2 = t.readByte() & 0xff;
                int r1 = t.readByte() & 0xff;
                int r2 = t.readByte() & 0xff;

                // The second byte of each pair is the high byte, so 0x34 then 0x12 gives 0x1234.
                int r = (r2 << 8 | r1);
                int g = (g2 << 8 | g1);
                int b = (b2 << 8 | b1);

                // Values are written in the reverse of the read order: the last pair read is
                // written first, and the first pair is written last.
                uy.write(r);
                uy.write(g);
                uy.write(b);
            }
        };
    }

    @Override
    protected int readPixel(PixelReader t) {
        int b1 = t.readByte() & 0xff;
        int b2 = t.readByte() & 0xff;
        int g1 = t.readByte() & 0xff;
        int g2 = t.readByte() & 0xff;
        int r1 = t.readByte() & 0xff;
        int r2 = t.readByte() & 0xff;

        // Masking keeps only the low 8 bits of each converted value before it is shifted into
        // place.
        int b = ChannelConverter.to8Bit((b2 << 8 | b1)) & 0xff;
        int g = ChannelConverter.to8Bit((g2 << 8 | g1)) & 0xff;
        int r = ChannelConverter.to8Bit((r2 << 8 | r1)) & 0xff;
        // No alpha is read, so the pixel is always fully opaque.
        int a = 255;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
