package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Represents color converter table.
 */
public abstract class YCbCrToRgbTableBase extends ColorConverterBase 
{
    /**
     * Each channel is read from this table's data at getOffset() plus Y plus a chroma delta.
     */
    protected ColorTable palette = new ColorTable();

    /**
     * Red from Cr table.
     */
    protected static int[] redFromCr = null;

    /**
     * Blue from Cb table.
     */
    protected static int[] blueFromCb = null;

    /**
     * Green from Cr table.
     */
    protected static int[] greenFromCr = null;

    /**
     * Green from Cb table.
     */
    protected static int[] greenFromCb = null;

    /**
     * Builds the static lookup tables.
     */
    static {
        // The tables are static and built once per class load. All instances share them.
        buildLookupTables();
    }

    /**
     * Initializes the color table on conversion initialization.
     */
    @Override
    protected void onInitialize() {
        ColorTableInitializer.getInstance().initialize(palette);
    }

    private  static void buildLookupTables()
    {
        redFromCr = new int[256];
        blueFromCb = new int[256];
        greenFromCr = new int[256];
        greenFromCb = new int[256];
        // j is the chroma value minus the centre, 128.
        for (int i = 0, j = -128; i < 256; i++, j++) {
            // Red and blue hold whole-unit deltas. redFromCr runs from -179 at Cr 0 to 178 at Cr
            // 255; blueFromCb runs from -227 to 225.
            redFromCr[i] = (toFixedPoint(1.402) * j + 32768) >> 16;
            blueFromCb[i] = (toFixedPoint(1.772) * j + 32768) >> 16;
            greenFromCr[i] = -toFixedPoint(0.71414) * j;
            // Only greenFromCb carries the 32768 half, so the summed green terms are rounded once.
            greenFromCb[i] = -toFixedPoint(0.34414) * j + 32768;
        }
    }

    private static int toFixedPoint(double value) {
        return TypeCaster.castToInt(value * 65536.0 + 0.5, 14);
    }
}
