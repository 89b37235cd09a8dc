/*
 * Splits and packs 32-bit ARGB words and converts RGB to CMYK. argbToCmyk and rgbToCmyk both
 * unpack the channels and call rgbToCmykComponents, which returns its four results through
 * one-element arrays used as out-parameters. Each result is then scaled to 0..255 with half-even
 * rounding and passed through TypeHelper.toByteClamped.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class ColorUtils {

    /**
     * Writes each channel into element 0 of its array, so every array needs at least one element.
     * The top byte of word is ignored.
     */
    public static void splitRgb(final int word, final byte[] red, final byte[] green, final byte[] blue) {
        red[0] = (byte) ((word >> 16) & 0xFF);
        green[0] = (byte) ((word >> 8) & 0xFF);
        blue[0] = (byte) (word & 0xFF);
    }

    public static void splitArgb(final int word, final byte[] red, final byte[] green, final byte[] blue, final byte[] alpha) {
        red[0] = (byte) ((word >> 16) & 0xFF);
        green[0] = (byte) ((word >> 8) & 0xFF);
        blue[0] = (byte) ((word) & 0xFF);
        alpha[0] = (byte) ((word >> 24) & 0xFF);
    }

    /**
     * Converts ARGB to CMYK color space.
     *
     * @param rgb Input color to convert.
     * @return Converted code ("A","C","M","Y","K")
     */
    public static byte[] argbToCmyk(final int rgb) {
        byte a8 = (byte) ((rgb >> 24) & 0xFF);

        byte r8 = (byte) ((rgb >> 16) & 0xFF);
        byte g8 = (byte) ((rgb >> 8) & 0xFF);
        byte b8 = (byte) (rgb & 0xFF);

        double c, y, m, k;
        c = y = m = k = 0.0d;
        double[] io_c = new double[]{c};
        double[] io_m = new double[]{m};
        double[] io_y = new double[]{y};
        double[] io_k = new double[]{k};

        rgbToCmykComponents(r8, g8, b8, io_c, io_m, io_y, io_k);
        c = io_c[0];
        m = io_m[0];
        y = io_y[0];
        k = io_k[0];

        // Unlike rgbToCmyk, each ink component is stored inverted as (1 - value) * 255. For
        // example, pure red 0xFFFF0000 gives c=0, m=1, y=1, k=0, so the bytes after the alpha byte
        // are 255, 0, 0, 255.
        return new byte[]
                {
                        a8,
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven((1 - c) * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven((1 - m) * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven((1 - y) * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven((1 - k) * 255))
                };
    }

    /**
     * Converts RGB to CMYK color space.
     *
     * @param rgb Input color to convert.
     * @return Converted code ("C","M","Y","K")
     */
    public static byte[] rgbToCmyk(final int rgb) {
        byte r8, g8, b8;
        r8 = (byte) ((rgb >> 16) & 0xFF);
        g8 = (byte) ((rgb >> 8) & 0xFF);
        b8 = (byte) (rgb & 0xFF);

        double c, y, m, k;
        c = y = m = k = 0.0d;
        double[] io_c = new double[]{c};
        double[] io_m = new double[]{m};
        double[] io_y = new double[]{y};
        double[] io_k = new double[]{k};

        rgbToCmykComponents(r8, g8, b8, io_c, io_m, io_y, io_k);
        c = io_c[0];
        m = io_m[0];
        y = io_y[0];
        k = io_k[0];

        // Components are scaled directly. Mid grey 0x808080 gives k = 127/255 and c = m = y = 0,
        // so the result is 0, 0, 0, 127.
        return new byte[]
                {
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven(c * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven(m * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven(y * 255)),
                        TypeHelper.toByteClamped(MathHelper.roundHalfEven(k * 255))
                };
    }

    public static void rgbToCmykComponents(final byte r8, final byte g8, final byte b8, final double[] c, final double[] m, final double[] y, final double[] k) {
        // Masking with 0xFF undoes sign extension, so each channel lands in 0..1; without it, a
        // byte above 127 would come out negative.
        double r = ((double) (((int) r8) & 0xFF)) / 255.0d;
        double g = ((double) (((int) g8) & 0xFF)) / 255.0d;
        double b = ((double) (((int) b8) & 0xFF)) / 255.0d;

        k[0] = 1 - MathHelper.max(b, MathHelper.max(r, g));
        // k is 1 only when all three channels are 0. This branch avoids dividing by 1 - k = 0 and
        // sets c, m and y to 1, so black becomes 255, 255, 255, 255 in rgbToCmyk.
        if (MathHelper.abs(k[0] - 1) < 0.00001)
        {
            c[0] = 1 - r;
            m[0] = 1 - g;
            y[0] = 1 - b;
        }
        else
        {
            c[0] = (1 - r - k[0]) / (1 - k[0]);
            m[0] = (1 - g - k[0]) / (1 - k[0]);
            y[0] = (1 - b - k[0]) / (1 - k[0]);
        }
    }

    public static int packArgb(byte r8, byte g8, byte b8, byte a8) {
        // Alpha goes in the top byte even though it is the last parameter. Each & 0xff stops a
        // negative byte from sign-extending over the higher channels.
        return (((a8 & 0xff) << 24) |
                ((r8 & 0xff) << 16) |
                ((g8 & 0xff) << 8) |
                ((b8 & 0xff) << 0));
    }
}
