/*
 * Splits packed RGB pixels into Y, Cb and Cr planes using fixed-point arithmetic with 16 fraction
 * bits. All coefficients live in one 2048-int table, built once in the constructor, as 256-entry
 * sections found by the offset constants. Each output sample is a sum of three lookups shifted
 * right by FIX_SHIFT.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class YCbCrPlaneSplitter extends PlaneSplitter
{
    private static final int FIX_SHIFT = 16;
    private static final int G_Y_OFFSET = 256;
    private static final int R_Y_OFFSET = 0;
    private static final int R_CB_OFFSET = 768;
    private static final int R_CR_OFFSET = 1280;
    private static final int G_CB_OFFSET = 1024;
    private static final int G_CR_OFFSET = 1536;
    private static final int B_Y_OFFSET = 512;
    private static final int CR_B_OFFSET = 1792;
    private static final int Y_CB_OFFSET = 1280;
    private static final int TABLE_SIZE = 2048;
    private static final int ROUNDING = 1 << (FIX_SHIFT - 1);
    private static final int CHROMA_BIAS = 128 << FIX_SHIFT;
    private int[] tables;

    public YCbCrPlaneSplitter()
    {
        initTables();
    }

    @Override
    public int getComponentCount()
    {
        return 3;
    }

    @Override
    public short[][] split(int[] rgbData)
    {
        // The returned array has Limits.TenLimit slots, of which only 1, 2 and 3 are filled.
        short[][] planes = new short[Limits.TenLimit][];
        planes[1] = new short[rgbData.length]; // y
        planes[2] = new short[rgbData.length]; // Cb
        planes[3] = new short[rgbData.length]; // Cr

        for (int i = 0; i < rgbData.length; i++)
        {
            int r = ColorUtils.getRed(rgbData[i]);
            int g = ColorUtils.getGreen(rgbData[i]);
            int b = ColorUtils.getBlue(rgbData[i]);

            // White shows the rounding: the luma coefficients are 19595 + 38470 + 7471 = 65536 per
            // unit, so 65536 × 255 + 32768 shifted by 16 gives 255. The byte cast and mask keep
            // the low eight bits.
            planes[1][i] = (short)((byte)(tables[r + R_Y_OFFSET] + tables[g + G_Y_OFFSET] + tables[b + B_Y_OFFSET] >> FIX_SHIFT) & 0xff);
            if (planes[1][i] < 0)
            {
                throw new ParseException("alarm!");
            }

            // The section at offset 1280 holds 0.5 × i plus bias and rounding, and serves both Cb,
            // indexed by blue, and Cr, indexed by red. For gray input the Cb coefficients cancel,
            // −11059 − 21709 + 32768 = 0, leaving 128.
            planes[2][i] = (short)((byte)(tables[r + R_CB_OFFSET] + tables[g + G_CB_OFFSET] + tables[b + Y_CB_OFFSET] >> FIX_SHIFT) & 0xff);
            planes[3][i] = (short)((byte)(tables[r + R_CR_OFFSET] + tables[g + G_CR_OFFSET] + tables[b + CR_B_OFFSET] >> FIX_SHIFT) & 0xff);
        }

        return planes;
    }

    private static int toFixed(double value)
    {
        return (int)((value * (1 << FIX_SHIFT) + 0.5));
    }

    private void initTables()
    {
        tables = new int[TABLE_SIZE];
        for (int i = 0; i <= 255; i++)
        {
            tables[i + R_Y_OFFSET] = toFixed(0.299) * i;
            tables[i + G_Y_OFFSET] = toFixed(0.587) * i;
            // Rounding is folded into the blue Y section and the shared 0.5 section, so each sum
            // rounds exactly once.
            tables[i + B_Y_OFFSET] = toFixed(0.114) * i + ROUNDING;
            tables[i + R_CB_OFFSET] = -toFixed(0.16874) * i;
            tables[i + G_CB_OFFSET] = -toFixed(0.33126) * i;
            tables[i + Y_CB_OFFSET] = toFixed(0.5) * i + CHROMA_BIAS + ROUNDING - 1;
            tables[i + G_CR_OFFSET] = -toFixed(0.41869) * i;
            tables[i + CR_B_OFFSET] = -toFixed(0.08131) * i;
        }
    }
}
