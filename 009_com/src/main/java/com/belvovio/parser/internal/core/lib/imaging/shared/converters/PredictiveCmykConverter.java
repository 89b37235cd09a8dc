/*
 * Extends the CMYK converter with horizontal differencing: each byte is a delta added modulo 256
 * to the previous pixel's channel, and the running C, M, Y, K values live in fields so prediction
 * carries across calls until reset zeroes them. convertRow replaces the parent's version entirely
 * and reuses only its bytesPerPixel step; skipRow performs the same accumulation without output so
 * later rows start from the right values. Output is raw packed CMYK when an ICC profile is given,
 * otherwise opaque RGB.
 */
package com.belvovio.parser.internal.core.lib.imaging.shared.converters;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class PredictiveCmykConverter extends CmykColorConverter {

    private byte cyan;
    private byte magenta;
    private byte yellow;
    private byte black;
    /**
     * Held here because the parent's profile field is private; it selects the same two branches.
     */
    private MemoryStream iccProfile2;

    public PredictiveCmykConverter(MemoryStream iccProfile2, int bitsPerSample, int samplesPerPixel, int height, Rectangle2 rectangle) {
        super(iccProfile2, bitsPerSample, samplesPerPixel, height, rectangle.copy());
        this.iccProfile2 = iccProfile2;
    }

    @Override
    protected void convertRow(Object obj, int[] argB, ByteBuffer2 buffer, int offset, int stride, int width) {
        int[] pixels = TypeHelper.cast(obj, int[].class);

        // Each sample is stored as the difference from the previous pixel's sample.
        int c = cyan & 0xff;
        int m = magenta & 0xff;
        int y = yellow & 0xff;
        int k = black & 0xff;

        if (iccProfile2 != null) {
            for (int x = 0; x < width; x++) {
                // E.g. a running value of 10 plus a delta of 250 gives 260, which the byte cast
                // wraps to 4.
                c = (byte) (c + (0xff & buffer.getByte(offset))) & 0xff;
                m = (byte) (m + (0xff & buffer.getByte(offset + 1))) & 0xff;
                y = (byte) (y + (0xff & buffer.getByte(offset + 2))) & 0xff;
                k = (byte) (k + (0xff & buffer.getByte(offset + 3))) & 0xff;

                // Packed without an alpha byte: C occupies the top 8 bits, so any C of 128 or more
                // makes the int negative.
                pixels[argB[0]++] = (c << 24) | (m << 16) | (y << 8) | (k);

                offset += bytesPerPixel;
            }
        } else {
            for (int x = 0; x < width; x++) {
                c = (byte) (c + (0xff & buffer.getByte(offset))) & 0xff;
                m = (byte) (m + (0xff & buffer.getByte(offset + 1))) & 0xff;
                y = (byte) (y + (0xff & buffer.getByte(offset + 2))) & 0xff;
                k = (byte) (k + (0xff & buffer.getByte(offset + 3))) & 0xff;

                // Conversion uses the accumulated values, not the raw deltas read from the buffer.
                int r = ((255 - c) * (255 - k) / 255);
                int g = ((255 - m) * (255 - k) / 255);
                int b = ((255 - y) * (255 - k) / 255);

                int i = 255;
                i = (i << 8) | r;
                i = (i << 8) | g;
                i = (i << 8) | b;

                pixels[argB[0]++] = i;

                offset += bytesPerPixel;
            }
        }

        // Saved after either branch so the next call resumes the prediction from the last pixel of
        // this row.
        cyan = (byte) c;
        magenta = (byte) m;
        yellow = (byte) y;
        black = (byte) k;
    }

    @Override
    protected void reset() {
        cyan = magenta = yellow = black = 0;
    }

    // Advances the predictor state over a row without producing pixels.
    @Override
    protected void skipRow(ByteBuffer2 buffer, int offset, int lineOffset, int width) {
        int c = cyan & 0xff;
        int m = magenta & 0xff;
        int y = yellow & 0xff;
        int k = black & 0xff;

        // Must match convertRow's accumulation exactly; otherwise rows after a skipped one start
        // from different running values.
        for (int x = 0; x < width; x++) {
            c = (byte) (c + (0xff & buffer.getByte(offset))) & 0xff;
            m = (byte) (m + (0xff & buffer.getByte(offset + 1))) & 0xff;
            y = (byte) (y + (0xff & buffer.getByte(offset + 2))) & 0xff;
            k = (byte) (k + (0xff & buffer.getByte(offset + 3))) & 0xff;

            offset += bytesPerPixel;
        }

        cyan = (byte) c;
        magenta = (byte) m;
        yellow = (byte) y;
        black = (byte) k;
    }
}
