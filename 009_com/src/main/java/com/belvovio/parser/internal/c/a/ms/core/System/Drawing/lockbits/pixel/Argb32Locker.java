package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelSource;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

/**
 * Argb32 locker.
 */
public class Argb32Locker extends RowWriterBase {

    /**
     * Initializes a new instance of the {@link Argb32Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Argb32Locker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    /**
     * Create row operation.
     *
     * @return Row operation.
     */
    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        // Each pixel reads one packed ARGB int from the source and emits 4 bytes.
        return new RowCopier.PixelOperation() {

            @Override
            public void apply(PixelSource s, PixelBuffer d) {
                int color = s.readSample(); // ARGB
                writePixel(color, d);
            }
        };
    }

    /**
     * Write pixel.
     *
     * @param sample Argb32 sample.
     * @param scan0 Scan0.
     */
    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        // BGRA is the in-memory byte order of an ARGB int stored little-endian.
        byte alpha = (byte) ((sample >> 24) & 0xff);
        byte red = (byte) ((sample >> 16) & 0xff);
        byte green = (byte) ((sample >> 8) & 0xff);
        byte blue = (byte) (sample & 0xff);
        // BGRA ordering
        scan0.writeByte(blue);
        scan0.writeByte(green);
        scan0.writeByte(red);
        scan0.writeByte(alpha);
    }

    /**
     * Converts ARGB color value to int numeric.
     *
     * @param color ARGB color value.
     * @return Converted value.
     */
    @Override
    protected int convertColor(int color) {
        // Samples are already ARGB, so they pass through unchanged.
        return color;
    }

}
