/*
 * Converts Y, Cb and Cr planes to packed RGB ints using chroma lookup tables built in the
 * constructor and a caller-supplied clamp table read at clampOffset plus the computed value.
 * convert takes the first non-null plane and the next two as Y, Cb and Cr. Any RuntimeException
 * during conversion becomes IllegalArgumentException.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.slides.internal.core.ArrayHelper;

class YCbCrToRgbConverter extends ColorConverter
{
    private static final int FIX_SHIFT = 16;
    private static final int HALF_FIX = 1 << (FIX_SHIFT - 1);

    private final byte[] clampTable;
    private final int clampOffset;
    private int[] cbToB;
    private int[] cbToG;
    private int[] crToG;
    private int[] crToR;

    public YCbCrToRgbConverter(byte[] clampTable, int clampOffset)
    {
        this.clampTable = clampTable;
        this.clampOffset = clampOffset;
        initTables();
    }

    @Override
    public int[][] convert(short[][][] srcData)
    {
        byte yPosition = 1;
        byte cbPosition = 2;
        byte crPosition = 3;

        try
        {
            // If no non-null plane is found within the length ArrayHelper reports, the positions
            // stay at 1, 2 and 3.
            for (byte index = 0; (index & 0xff) < ArrayHelper.getDimension(srcData, 1, true).getLength(); index++)
            {
                if (srcData[index & 0xff] != null)
                {
                    yPosition = index;
                    cbPosition = (byte)((index & 0xff) + 1);
                    crPosition = (byte)((index & 0xff) + 2);
                    break;
                }
            }

            int[][] rgbData = new int[srcData[yPosition & 0xff].length][];

            for (int row = 0, loopTo = srcData[yPosition & 0xff].length - 1; row <= loopTo; row++)
            {
                rgbData[row] = ArrayAllocator.allocateInts(srcData[yPosition & 0xff][row].length);
                for (int w = 0, loopTo1 = srcData[yPosition & 0xff][row].length - 1; w <= loopTo1; w++)
                {
                    short y = srcData[yPosition & 0xff][row][w];
                    short cb = srcData[cbPosition & 0xff][row][w];
                    short cr = srcData[crPosition & 0xff][row][w];

                    // Samples index the 256-entry tables directly, so they must lie in 0..255, and
                    // the clamp table must cover every y plus offset sum. E.g. with y 100 and cr
                    // 200, crToR[200] = 101, so red reads clampTable[clampOffset + 201].
                    byte r = clampTable[clampOffset + y + crToR[cr]];
                    // Green keeps 16 fraction bits in both tables and shifts once after adding.
                    // Neutral chroma 128 gives HALF_FIX plus 0, which shifts to 0, so green equals
                    // y.
                    byte g = clampTable[clampOffset + y + IntMath.shiftRight(cbToG[cb] + crToG[cr], FIX_SHIFT)];
                    byte b = clampTable[clampOffset + y + cbToB[cb]];

                    rgbData[row][w] = ColorUtils.packRgb(r & 0xff, g & 0xff, b & 0xff);
                }
            }

            return rgbData;
        }
        catch (RuntimeException ioe)
        {
            throw new IllegalArgumentException("Incorrect jpeg component format.");
        }
    }

    private static int toFixed(double value)
    {
        return (int)((value * (1 << FIX_SHIFT) + 0.5f));
    }

    private void initTables()
    {
        // precalculate the Cr->R, Cb->B and chroma->G tables
        crToR = new int[256];
        cbToB = new int[256];
        crToG = new int[256];
        cbToG = new int[256];

        // b runs from −128 to 127 as i runs 0 to 255, so the table index equals the stored sample
        // value.
        for (int b = -128, i = 0, loopTo = 256 - 1; i <= loopTo; i++, b++)
        {
            crToR[i] = IntMath.shiftRight(toFixed(1.4020) * b + HALF_FIX, FIX_SHIFT);
            cbToB[i] = IntMath.shiftRight(toFixed(1.7720) * b + HALF_FIX, FIX_SHIFT);
            crToG[i] = -toFixed(0.71414) * b;
            cbToG[i] = -toFixed(0.34414) * b + HALF_FIX;
        }
    }
}
