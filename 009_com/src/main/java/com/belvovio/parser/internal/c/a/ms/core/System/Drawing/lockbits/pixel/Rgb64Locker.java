package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;

public class Rgb64Locker extends Argb64Writer {

    /**
     * Initializes a new instance of the {@link Rgb64Locker} class.
     *
     * @param image The {@link Bitmap} instance.
     * @param lockInfo Lock information.
     */
    public Rgb64Locker(Bitmap image, LockInfo lockInfo) {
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
        byte alpha = (byte) ((sample >> 24) & 0xff);
        byte red = (byte) ((sample >> 16) & 0xff);
        byte green = (byte) ((sample >> 8) & 0xff);
        byte blue = (byte) (sample & 0xff);

        //Blue
        this.writeChannel(scan0, blue);
        //Green
        this.writeChannel(scan0, green);
        //Red
        this.writeChannel(scan0, red);
        //Alpha
        int alpha_64 = alpha & 0xFF;
        // For alpha 255: 255 << 5 = 8160, which gives low byte 8160 % 255 = 0 and high byte 32,
        // read together as little-endian 8192.
        alpha_64 = alpha_64 << 5;
        scan0.writeByte((byte) (alpha_64 % 255));
        scan0.writeByte((byte) ((alpha_64 / 255) & 0xFF));
    }

    /**
     * Writes every byte encodeIndex returns for the channel, in order.
     */
    private void writeChannel(PixelBuffer scan0, byte channel) {
        byte[] value = this.encodeIndex(channel);
        for (byte c : value) {
            scan0.writeByte(c);
        }
    }
}
