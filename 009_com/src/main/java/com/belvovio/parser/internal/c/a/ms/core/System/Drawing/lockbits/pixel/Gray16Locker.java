/*
 * Writes each ARGB pixel as four 16-bit channels. Blue, green and red are each looked up in a
 * blend table keyed by the channel value and alpha, and alpha is scaled and split into two bytes.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.Imaging.LookupTables;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;

public class Gray16Locker extends Argb64Writer {

    /**
     * Initializes a new instance of the {@link Gray16Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Gray16Locker(Bitmap image, LockInfo lockInfo) {
        super(image, lockInfo);
    }

    /**
     * Write pixel.
     *
     * @param sample Argb32 sample.
     * @param scan0 Scan0.
     */
    @Override
    protected void writePixel(int sample, PixelBuffer scan0) {
        int alpha = (sample >> 24) & 0xff;
        int red = (sample >> 16) & 0xff;
        int green = (sample >> 8) & 0xff;
        int blue = (sample & 0xff);

        //Blue
        this.writeLookupChannel(scan0, blue, alpha);
        //Green
        this.writeLookupChannel(scan0, green, alpha);
        //Red
        this.writeLookupChannel(scan0, red, alpha);
        //Alpha
        int alpha_64 = alpha & 0xFF;
        // Example: alpha 255 becomes 8160 and is written as 8160 % 255 = 0, then 8160 / 255 = 32.
        // Alpha 128 becomes 4096 and is written as 16, then 16.
        alpha_64 = alpha_64 << 5;
        scan0.writeByte((byte) (alpha_64 % 255));
        scan0.writeByte((byte) ((alpha_64 / 255) & 0xFF));
    }

    private void writeLookupChannel(PixelBuffer scan0, int index, int a) {
        // The channel fills the high byte of the index and alpha the low byte. The table entry is
        // then written high byte first.
        int blendedIndex = (LookupTables.getBlendTable()[(index << 8 | a) & 65535]);
        scan0.writeByte((byte) ((blendedIndex >> 8) & 0xff));
        scan0.writeByte((byte) (blendedIndex & 0xff));
    }
}
