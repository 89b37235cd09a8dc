/*
 * Turns four source bytes into one packed 32-bit pixel, with the first byte in the lowest 8 bits
 * and the fourth in the highest. The row operation hands that int to the PixelWriter. readPixel
 * returns the same int, but sets the top byte to 0xff for one lock format. Abgr32Unlocker inherits
 * readPixel from here.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.DrawingImage;
import com.belvovio.parser.internal.shaded.port.ms.System.Drawing.Imaging.LockBounds;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.PixelWriter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.lockbits.v2.buffer.RowProcessor;

/**
 * Unlocker of image with Argb32 format
 */
public class Argb32Unlocker extends DirectWriterBase {
    /**
     * Instantiates a new unlocker.
     *
     * @param image the image
     * @param info lock information
     * @param bounds the lock bounds
     */
    public Argb32Unlocker(DrawingImage image, LockInfo info, LockBounds bounds) {
        super(image, info, bounds);
    }

    @Override
    protected RowProcessor.Operation createRowOperation() {
        return new RowProcessor.Operation() {
            @Override
            public void apply(PixelWriter uy, PixelReader t) {
                int b = (int) t.readByte() & 0xff;
                int g = (int) t.readByte() & 0xff;
                int r = (int) t.readByte() & 0xff;
                int a = (int) t.readByte() & 0xff;
                // Example: the bytes 0x10, 0x20, 0x30, 0x40, read in that order, pack to
                // 0x40302010.
                int argb = a << 24 | r << 16 | g << 8 | b;
                uy.write(argb);
            }
        };
    }

    @Override
    protected int readPixel(PixelReader t) {
        // Each call consumes exactly four bytes whatever the format, so the reader stays lined up
        // on the next pixel.
        int b = t.readByte() & 0xff;
        int g = t.readByte() & 0xff;
        int r = t.readByte() & 0xff;
        int a = t.readByte() & 0xff;
        // alpha is ignored for this lock format
        if (this.getLockPixelFormat() == 139273)
            a = 0xff;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
