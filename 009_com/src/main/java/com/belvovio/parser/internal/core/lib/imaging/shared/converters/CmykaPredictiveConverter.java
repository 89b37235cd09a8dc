/*
 * Decodes horizontally differenced CMYKA rows: each byte is added, modulo 256, to the same channel
 * of the previous pixel, and the running values stay in the byte fields between calls until reset
 * zeroes them. convertRow writes packed pixels into the shared array at argB[0]; skipRow consumes
 * a row's bytes only to keep the running values in step, so a row cannot be skipped just by moving
 * the read position. With an ICC profile the accumulated C, M, Y, K are packed raw and alpha is
 * not decoded; otherwise alpha is accumulated and used to derive RGB.
 */
package com.belvovio.parser.internal.core.lib.imaging.shared.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class CmykaPredictiveConverter extends PredictorRowConverter {

    /**
     * Running sample values carried across calls; stored as bytes and widened with & 0xff before
     * use.
     */
    private byte cyan;
    private byte magenta;
    private byte yellow;
    private byte black;
    private byte alpha;
    private MemoryStream iccProfile = null;

    public CmykaPredictiveConverter(MemoryStream iccProfile, int bitsPerSample, int samplesPerPixel, int height, Rectangle2 rectangle) {
        super(iccProfile, bitsPerSample, samplesPerPixel, height, rectangle.copy());
        this.iccProfile = iccProfile;
    }

    @Override
    protected void convertRow(Object obj, int[] argB, ByteBuffer2 buffer, int stripPos, int offset, int stride) {
        int[] pixels = TypeHelper.cast(obj, int[].class);

        // Each sample is stored as the difference from the previous pixel's sample.
        int c = cyan & 0xff;
        int m = magenta & 0xff;
        int y = yellow & 0xff;
        int k = black & 0xff;

        int r;
        int g;
        int b;

        if (iccProfile != null) {
            // Raw CMYK samples are packed unconverted when an ICC profile is present.
            for (int x = 0; x < stride; x++) {
                // The byte cast wraps the sum to 8 bits: a previous value of 200 plus a delta of
                // 100 gives 300, kept as 44.
                c = (byte) (c + (0xff & buffer.getByte(stripPos))) & 0xff;
                m = (byte) (m + (0xff & buffer.getByte(stripPos + 1))) & 0xff;
                y = (byte) (y + (0xff & buffer.getByte(stripPos + 2))) & 0xff;
                k = (byte) (k + (0xff & buffer.getByte(stripPos + 3))) & 0xff;

                pixels[argB[0]++] = (c << 24) | (m << 16) | (y << 8) | k;

                stripPos += bytesPerPixel;
            }
        } else {
            // Alpha is accumulated and saved only in this branch; the ICC branch reads four bytes
            // per pixel and leaves the alpha field unchanged.
            int a = alpha & 0xFF;
            for (int x = 0; x < stride; x++) {
                c = (byte) (c + (0xff & buffer.getByte(stripPos))) & 0xff;
                m = (byte) (m + (0xff & buffer.getByte(stripPos + 1))) & 0xff;
                y = (byte) (y + (0xff & buffer.getByte(stripPos + 2))) & 0xff;
                k = (byte) (k + (0xff & buffer.getByte(stripPos + 3))) & 0xff;
                a = (byte) (a + (0xff & buffer.getByte(stripPos + 4))) & 0xff;

                // Zero alpha yields an all-zero pixel and keeps the divisions below from dividing
                // by zero.
                if (a == 0) {
                    pixels[argB[0]++] = 0;
                } else {
                    // Dividing by alpha can exceed 255 when alpha is small; e.g. c=k=0 with a=128
                    // gives 65025/128 = 508, which the checks below clamp to 255.
                    r = (255 - c) * (255 - k) / a;
                    g = (255 - m) * (255 - k) / a;
                    b = (255 - y) * (255 - k) / a;

                    if (r > 255) {
                        r = 255;
                    }
                    if (g > 255) {
                        g = 255;
                    }
                    if (b > 255) {
                        b = 255;
                    }

                    pixels[argB[0]++] = (a << 24) | (r << 16) | (g << 8) | b;
                }

                stripPos += bytesPerPixel;
            }

            alpha = (byte) a;
        }

        // Persisting the running values lets the next call, convert or skip, continue the
        // prediction from this row's last pixel.
        cyan = (byte) c;
        magenta = (byte) m;
        yellow = (byte) y;
        black = (byte) k;
    }

    // Advances the predictor state over a row without producing pixels.
    @Override
    protected void skipRow(ByteBuffer2 buffer, int stripPos, int offset, int stride) {
        int c = cyan & 0xff;
        int m = magenta & 0xff;
        int y = yellow & 0xff;
        int k = black & 0xff;
        int a = alpha & 0xff;

        // Same accumulation as convertRow, alpha included, but nothing is written to any pixel
        // array.
        for (int x = 0; x < stride; x++) {
            c = (byte) (c + (0xff & buffer.getByte(stripPos))) & 0xff;
            m = (byte) (m + (0xff & buffer.getByte(stripPos + 1))) & 0xff;
            y = (byte) (y + (0xff & buffer.getByte(stripPos + 2))) & 0xff;
            k = (byte) (k + (0xff & buffer.getByte(stripPos + 3))) & 0xff;
            a = (byte) (a + (0xff & buffer.getByte(stripPos + 4))) & 0xff;

            stripPos += bytesPerPixel;
        }

        cyan = (byte) c;
        magenta = (byte) m;
        yellow = (byte) y;
        black = (byte) k;
        alpha = (byte) a;
    }

    @Override
    protected void reset() {
        // Zeroes all five running values so the next row decodes from a zero predictor.
        cyan = black = magenta = yellow = alpha = 0;
    }
}
