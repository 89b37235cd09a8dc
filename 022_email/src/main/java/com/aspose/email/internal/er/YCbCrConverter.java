/*
 * Converts packed RGB pixels into three bytes each of Y, Cb and Cr using a shared 16.16
 * fixed-point lookup table. For every pixel, convertToBytes adds three table entries per component
 * and shifts right by 16. It then clamps each result to 0..255 before storing it.
 */
package com.aspose.email.internal.er;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.jpeg2.PixelWriter;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.ky.TypeCaster;

public class YCbCrConverter extends PixelWriter
{
    /**
     * Built once at class initialisation. It is protected static, so subclasses in any package
     * share the same array.
     */
    protected static final int[] ycbcrTable = buildTable();

    public YCbCrConverter(RecordCallback sink)
    {
        this.sink = sink;
        this.format = PixelFormat.getYCbCrFormat();
    }

    // Fixed-point (16.16) coefficient tables, 256 entries per channel term.
    private static int[] buildTable()
    {
        int i3rYtable = 0;
        int i3gYtable = 256;
        int i3bYtable = 512;
        // The Cb blocks start at 1536 and the Cr blocks at 768, so the offsets used in
        // convertToBytes must follow this layout, not channel order.
        int i3rCbtable = 1536;
        int i3gCbtable = 1792;
        int i3bCbtable = 2048;
        int i3rCrtable = 768;
        int i3gCrtable = 1024;
        int i3bCrtable = 1280;
        double h = 0.299D;
        double k = 0.587D;
        double l = 0.114D;
        double m = 0.16873589164785552D;
        double n = 0.3312641083521444D;
        double o = 0.5D;
        double p = 0.5D;
        double q = 0.41868758915834514D;
        double r = 0.08131241084165478D;
        // Nine blocks of 256 entries: three each for Y, Cb and Cr.
        int[] table = new int[2304];

        for (int j = 0; j < 256; ++j)
        {
            table[j + i3rYtable] = toFixed(h) * j;
            table[j + i3gYtable] = toFixed(k) * j;
            table[j + i3bYtable] = toFixed(l) * j;
            table[j + i3rCbtable] = -toFixed(m) * j;
            table[j + i3gCbtable] = -toFixed(n) * j;
            // 8388608 is 128 shifted left by 16, which centres Cb at 128. For black, cb = 8388608
            // >> 16 = 128.
            table[j + i3bCbtable] = toFixed(o) * j + 8388608;
            table[j + i3rCrtable] = toFixed(p) * j;
            table[j + i3gCrtable] = -toFixed(q) * j;
            // The same 128 offset centres Cr, carried on the blue term because each component sums
            // exactly one entry from each channel.
            table[j + i3bCrtable] = -toFixed(r) * j + 8388608;
        }

        return table;
    }

    /**
     * Scales by 65536 and adds 0.5 before the cast. Y entries get no rounding term, so the later
     * shift truncates.
     */
    private static int toFixed(double val)
    {
        return TypeCaster.castToInt(val * 65536.0D + 0.5D, 14);
    }

    @Override
    protected byte[] convertToBytes(int[] src)
    {
        byte[] dst = new byte[src.length * 3];
        int dstIndex = 0;
        int srcIndex = 0;
        int[] ycbcrTable = YCbCrConverter.ycbcrTable;

        while (srcIndex < src.length)
        {
            int pixel = src[srcIndex++];
            int r = (byte) (pixel >> 16 & 255) & 255;
            int g = (byte) (pixel >> 8 & 255) & 255;
            int b = (byte) (pixel & 255) & 255;
            // For black every product term is 0, giving y = 0, cb = 128 and cr = 128.
            int y = ycbcrTable[r + 0] + ycbcrTable[g + 256] + ycbcrTable[b + 512] >> 16;
            int cb = ycbcrTable[r + 1536] + ycbcrTable[g + 1792] + ycbcrTable[b + 2048] >> 16;
            int cr = ycbcrTable[r + 768] + ycbcrTable[g + 1024] + ycbcrTable[b + 1280] >> 16;

            // Fixed-point rounding can push a sum just outside 0..255, so each component is
            // clamped before the byte cast.
            if (y < 0)
            {
                y = 0;
            }
            else if (y > 255)
            {
                y = 255;
            }

            if (cb < 0)
            {
                cb = 0;
            }
            else if (cb > 255)
            {
                cb = 255;
            }

            if (cr < 0)
            {
                cr = 0;
            }
            else if (cr > 255)
            {
                cr = 255;
            }

            dst[dstIndex++] = (byte) y;
            dst[dstIndex++] = (byte) cb;
            dst[dstIndex++] = (byte) cr;
        }

        return dst;
    }
}
