/*
 * Fills, on each initialization, a 2048-entry table of 16.16 fixed-point products of every byte
 * value with the RGB to YCbCr weights, in eight blocks of 256. RgbToYCbCrConverter sums three
 * entries per output channel and shifts right by 16.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Base color converter table.
 */
public abstract class RgbToYCbCrTableBase extends ColorConverterBase {
    /**
     * Lookup table.
     */
    protected int[] lookupTable;

    /**
     * Fills the lookup table on conversion initialization.
     */
    @Override
    protected void onInitialize() {
        lookupTable = new int[2048];
        for (int i = 0; i <= 255; i++) {
            lookupTable[i + 0] = toFixedPoint(0.299) * i;
            lookupTable[i + 256] = toFixedPoint(0.587) * i;
            // 32768 is 0.5 in 16.16, so the summed Y rounds.
            lookupTable[i + 512] = toFixedPoint(0.114) * i + 32768;
            lookupTable[i + 768] = -toFixedPoint(0.16874) * i;
            lookupTable[i + 1024] = -toFixedPoint(0.33126) * i;
            // 8388608 is 128 << 16, the chroma offset; this block is shared by Cb from blue and Cr
            // from red.
            lookupTable[i + 1280] = toFixedPoint(0.5) * i + 8388608 + 32768 - 1;
            lookupTable[i + 1536] = -toFixedPoint(0.41869) * i;
            lookupTable[i + 1792] = -toFixedPoint(0.08131) * i;
        }
    }

    /**
     * Scales by 65536 and adds 0.5 before the int cast; e.g. 0.299 * 65536 is about 19595.3.
     */
    private static int toFixedPoint(double value) {
        return TypeCaster.castToInt(value * 65536.0 + 0.5, 14);
    }
}
