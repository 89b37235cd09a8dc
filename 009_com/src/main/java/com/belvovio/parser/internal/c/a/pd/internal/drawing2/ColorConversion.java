/*
 * Converts packed 0xRRGGBB ints to four bytes per pixel in C, M, Y, K order. toCmyk uses direct
 * arithmetic, while convertColorProfile builds a transform from a source and a destination profile
 * stream. Both read from offset for count values, clipped at the array's end, and write the output
 * in the same order as the input pixels.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.color.CcittReader;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.io.ByteReader;

public final class ColorConversion {
    public static byte[] toCmyk(int[] rgb, int offset, int count) {
        // Count is clipped so reading never runs past the array; the output holds four bytes per
        // pixel actually read.
        int toPos = MathHelper.min(offset + count, rgb.length);
        byte[] newData = new byte[(toPos - offset) * 4];
        int dindex = 0;
        for (int index = offset; index < toPos; index++) {
            int b = rgb[index] & 0xff;
            int g = (rgb[index] >> 8) & 0xff;
            int r = (rgb[index] >> 16) & 0xff;

            // K is 255 minus the brightest channel. For 0x804020, r=128, g=64 and b=32, so
            // k=min(223,191,127)=127.
            int k = MathHelper.min(MathHelper.min(255 - b, 255 - g), 255 - r);
            // K of 255 means pure black, where sk would be 0; that branch writes C=M=Y=0 and
            // avoids dividing by zero.
            if (k < 255) {
                int sk = 255 - k;
                // Continuing the example, sk=128, C=255*0/128=0, M=255*64/128=127 and
                // Y=255*96/128=191. Values above 127 wrap to negative Java bytes but keep the
                // right bit pattern.
                newData[dindex++] = (byte) ((255 * (sk - r)) / sk);
                newData[dindex++] = (byte) ((255 * (sk - g)) / sk);
                newData[dindex++] = (byte) ((255 * (sk - b)) / sk);
                newData[dindex++] = (byte) k;
            } else {
                newData[dindex++] = 0;
                newData[dindex++] = 0;
                newData[dindex++] = 0;
                newData[dindex++] = (byte) k;
            }
        }
        return newData;
    }

    public static byte[] convertColorProfile(int[] rgb, int offset, int count, ByteReader sourceColorProfile, ByteReader destinationColorProfile) {
        CcittReader transform = new CcittReader(sourceColorProfile, destinationColorProfile);
        double[] dRgb = new double[3];
        double[] cmyk = new double[4];

        int toPos = MathHelper.min(offset + count, rgb.length);
        byte[] newData = new byte[(toPos - offset) * 4];
        int dindex = 0;

        for (int index = offset; index < toPos; index++) {
            // Channels are scaled to the 0..1 range the transform takes, and its 0..1 outputs are
            // scaled back by 255.
            dRgb[0] = (((rgb[index] >> 16) & 0xff)) / 255.0;
            dRgb[1] = (((rgb[index] >> 8) & 0xff)) / 255.0;
            dRgb[2] = (((rgb[index]) & 0xff)) / 255.0;

            transform.transform(dRgb, cmyk);

            newData[dindex++] = ImageHelper.toByte(cmyk[0] * 255);
            newData[dindex++] = ImageHelper.toByte(cmyk[1] * 255);
            newData[dindex++] = ImageHelper.toByte(cmyk[2] * 255);
            newData[dindex++] = ImageHelper.toByte(cmyk[3] * 255);
        }
        return newData;
    }
}
