/*
 * Reads eight-byte pixels of four 16-bit little-endian channels into one packed 32-bit value,
 * building on Indexed4Base. The first three pairs are narrowed with ChannelConverter.to8Bit. The
 * last pair goes to computeIndex, and the result is shifted into the top byte.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.Imaging.ChannelConverter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;

public class Rgba64Unlocker extends Indexed4Base {
    public Rgba64Unlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    @Override
    protected int readPixel(PixelReader t) {
        int b1 = t.readByte() & 0xff;
        int b2 = t.readByte() & 0xff;
        int g1 = t.readByte() & 0xff;
        int g2 = t.readByte() & 0xff;
        int r1 = t.readByte() & 0xff;
        int r2 = t.readByte() & 0xff;
        int a1 = t.readByte() & 0xff;
        int a2 = t.readByte() & 0xff;

        int b = ChannelConverter.to8Bit((b2 << 8 | b1)) & 0xff;
        int g = ChannelConverter.to8Bit((g2 << 8 | g1)) & 0xff;
        int r = ChannelConverter.to8Bit((r2 << 8 | r1)) & 0xff;

        // The computeIndex result is not masked before the shift, unlike the color channels, so
        // only its low 8 bits end up in the top byte.
        return computeIndex(a1, a2) << 24 | r << 16 | g << 8 | b;
    }
}
