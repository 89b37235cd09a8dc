/*
 * Converts packed RGB pixels into one 8-bit gray byte each, using a precomputed fixed-point lookup
 * table. The static table is built once. For each pixel, convertToBytes adds the red, green and
 * blue entries and shifts the sum right by 16.
 */
package com.aspose.email.internal.er;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.jpeg2.PixelWriter;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.ky.TypeCaster;

public class GrayConverter extends PixelWriter
{
    /**
     * Shared by all instances and built once at class initialisation.
     */
    private static final int[] lumaTable = buildLuminanceTable();

    public GrayConverter(RecordCallback sink)
    {
        this.sink = sink;
        this.format = PixelFormat.getGrayscaleFormat();
    }

    @Override
    protected byte[] convertToBytes(int[] src)
    {
        // One gray byte per input pixel.
        byte[] dst = new byte[src.length];
        int srcIndex = 0;
        int dstIndex = 0;
        int[] lumaTable = GrayConverter.lumaTable;

        while (srcIndex < src.length)
        {
            int pixel = src[srcIndex++];
            int r = (byte) (pixel >> 16 & 255) & 255;
            int g = (byte) (pixel >> 8 & 255) & 255;
            int b = (byte) (pixel & 255) & 255;
            // Red, green and blue index the blocks at offsets 0, 256 and 512. For white, 19595,
            // 38470 and 7471 per unit sum to 65536, so 65536*255 + 32768 >> 16 gives 255.
            dst[dstIndex++] = (byte) (lumaTable[r + 0] + lumaTable[g + 256] + lumaTable[b + 512] >> 16);
        }

        return dst;
    }

    // Fixed-point (16.16) coefficient tables, 256 entries per channel term.
    private static int[] buildLuminanceTable()
    {
        int i3rYtable = 0;
        int i3gYtable = 256;
        int i3bYtable = 512;
        int i3rCbtable = 768;
        int i3gCbtable = 1024;
        int i3bCbtable = 1280;
        int i3rCrtable = 1536;
        int i3gCrtable = 1792;
        double h = 0.299D;
        double k = 0.587D;
        double l = 0.114D;
        double m = 0.16874D;
        double n = 0.33126D;
        double o = 0.5D;
        double q = 0.41869D;
        double r = 0.08131D;
        // Eight blocks of 256 entries each. convertToBytes reads only the first three.
        int[] table = new int[2048];
        int j = 0;

        while (j <= 255)
        {
            table[j + i3rYtable] = toFixed(h) * j;
            table[j + i3gYtable] = toFixed(k) * j;
            // The 32768 added to each blue entry is one half in 16.16 form, so the final shift
            // rounds to nearest instead of truncating.
            table[j + i3bYtable] = toFixed(l) * j + 32768;
            table[j + i3rCbtable] = -toFixed(m) * j;
            table[j + i3gCbtable] = -toFixed(n) * j;
            table[j + i3bCbtable] = toFixed(o) * j + 8388608 + 32768 - 1;
            table[j + i3rCrtable] = -toFixed(q) * j;
            table[j + i3gCrtable] = -toFixed(r) * j;
            ++j;
        }

        return table;
    }

    /**
     * Scales by 65536 and adds 0.5 before the cast. For example, 0.299 becomes 19595.764.
     */
    private static int toFixed(double val)
    {
        return TypeCaster.castToInt(val * 65536.0D + 0.5D, 14);
    }
}
