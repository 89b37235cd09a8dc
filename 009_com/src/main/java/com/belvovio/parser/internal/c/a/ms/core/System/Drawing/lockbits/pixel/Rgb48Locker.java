/*
 * Produces six bytes per pixel, two for each channel, in blue, green, red order. The row operation
 * reads three samples in red, green, blue order and writes each one low byte first. writePixel
 * instead takes the 8-bit channels of an ARGB value and writes every byte that encodeIndex returns
 * for each channel.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelSource;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.RowCopier;

/**
 * Rgb48Locker
 */
public class Rgb48Locker extends IndexedPixelBase {

    /**
     * Initializes a new instance of the {@link Rgb48Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Rgb48Locker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    /**
     * Creates row operation.
     *
     * @return Row operation.
     */
    @Override
    protected RowCopier.PixelOperation createRowOperation() {
        return new RowCopier.PixelOperation() {

            @Override
            public void apply(PixelSource s, PixelBuffer d) {
                //RGB
                int Rr = s.readSample();
                int Gg = s.readSample();
                // Samples arrive red first but are written blue first, giving the blue, green, red
                // layout.
                int Bb = s.readSample();

                d.writeByte((byte) ((Bb & 0xff)));
                // Only the low 16 bits of each sample are written, low byte first, so a sample of
                // 0x1234 becomes 0x34 followed by 0x12.
                d.writeByte((byte) ((Bb >> 8) & 0xff));
                d.writeByte((byte) ((Gg & 0xff)));
                d.writeByte((byte) ((Gg >> 8) & 0xff));
                d.writeByte((byte) ((Rr & 0xff)));
                d.writeByte((byte) ((Rr >> 8) & 0xff));
            }
        };
    }

    /**
     * Writes RGB48 pixel.
     *
     * @param sample Data.
     * @param scan0 Pixel buffer.
     */
    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        // The top byte of the sample is never read, so alpha is discarded.
        int red = (sample >> 16) & 0xff;
        int green = (sample >> 8) & 0xff;
        int blue = (sample & 0xff);

        for (byte c : this.encodeIndex((byte) blue)) {
            scan0.writeByte(c);
        }
        for (byte c : this.encodeIndex((byte) green)) {
            scan0.writeByte(c);
        }
        for (byte c : this.encodeIndex((byte) red)) {
            scan0.writeByte(c);
        }
    }
}
