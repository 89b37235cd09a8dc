package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.runtime.convert.TypeUtil;

/**
 * Converts four-byte pixels to three bytes each (Y, Cb, Cr). Bytes 0, 1 and 2 are taken as blue,
 * green and red, and byte 3 is ignored.
 */
public class BgraToYcbcr extends PixelConverter {
    //  Fixed-point precision for the conversion.
    private static final int fixedPointShift = 16;

    //  Lookup table offsets of the cb and cr blue terms.
    private static final int cbBlueTerm = 5 * 256;
    /**
     * crRedTerm below equals cbBlueTerm (5 * 256) because both coefficients are 0.5. One 256-entry
     * slot serves both, so the table needs eight slots, not nine.
     */
    private static final int crBlueTerm = 7 * 256;
    private static final int blueOffset = 2 * 256;

    //  Offset that moves the signed cb/cr results into the unsigned range (128 in fixed point).
    private static final int roundingBias = 128 << fixedPointShift;
    private static final int cbGreenTerm = 4 * 256;
    private static final int crGreenTerm = 6 * 256;
    private static final int greenOffset = 256;

    // One half in fixed point, used for rounding.
    private static final int halfUnit = 1 << (fixedPointShift - 1);
    private static final int cbRedTerm = 3 * 256;
    private static final int crRedTerm = 5 * 256;
    private static final int redOffset = 0;

    // The lookup table will enable replacing several multiplications with a single lookup at the cost
    // a single additional addition.
    private static final int lookupSize = 8 * 256; //  eight terms, each for values 0..255
    private final int[] lookupTable;

    private int bytesPerPixel = 4;

    public BgraToYcbcr(int srcWidth, int srcHeight, int srcStride, ByteSource source, Rectangle2 sourceRegion, ByteSource destination, int destinationStride) {
        super(srcWidth, srcHeight, srcStride, source, sourceRegion.copy(), destination, destinationStride);

        lookupTable = new int[lookupSize];
        // The Y weights sum to 1 and the Cb and Cr weights sum to 0. So white gives Y = 255, and
        // any gray gives Cb = Cr = 128.
        for (int i = 0; i <= 255; i++) {
            // y = r, g, b terms

            //  r-term
            lookupTable[redOffset + i] = toFixedPoint(0.2990) * i;

            //  g-term
            lookupTable[greenOffset + i] = toFixedPoint(0.5870) * i;

            //  b-term plus rounding
            lookupTable[blueOffset + i] = (toFixedPoint(0.1140) * i) + halfUnit;

            // cb = r, g, b terms

            //  r-term
            lookupTable[cbRedTerm + i] = -toFixedPoint(0.16874) * i;

            //  g-term
            lookupTable[cbGreenTerm + i] = -toFixedPoint(0.33126) * i;

            //  b-term plus offset and rounding; this slot is also the r-term of cr
            lookupTable[cbBlueTerm + i] = (toFixedPoint(0.5000) * i) + roundingBias + halfUnit - 1;

            // cr = r, g, b terms

            //  g-term
            lookupTable[crGreenTerm + i] = -toFixedPoint(0.41869) * i;

            //  b-term
            lookupTable[crBlueTerm + i] = -toFixedPoint(0.08131) * i;
        }
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int y, int width, int rows, byte[] destination, int destinationOffset, int destinationStride) {
        for (int i = 0; i < rows; i++) {
            int srcIndex0 = sourceOffset + sourceStride * i;
            int dstIndex = destinationOffset + destinationStride * i;
            int srcIndex = srcIndex0;
            for (int x = 0; x < width; x++) {
                // Load color components
                byte blue = source[srcIndex++];
                byte green = source[srcIndex++];
                byte red = source[srcIndex++];
                // skip the fourth byte
                srcIndex++;

                // Combine the colour components using the lookup table
                destination[dstIndex++] = TypeUtil.toByte(lookupTable[redOffset + TypeUtil.toInt(red, 6)] + lookupTable[greenOffset + TypeUtil.toInt(green, 6)] + lookupTable[blueOffset + TypeUtil.toInt(blue, 6)] >> fixedPointShift, 9);
                destination[dstIndex++] = TypeUtil.toByte(lookupTable[cbRedTerm + TypeUtil.toInt(red, 6)] + lookupTable[cbGreenTerm + TypeUtil.toInt(green, 6)] + lookupTable[cbBlueTerm + TypeUtil.toInt(blue, 6)] >> fixedPointShift, 9);
                destination[dstIndex++] = TypeUtil.toByte(lookupTable[crRedTerm + TypeUtil.toInt(red, 6)] + lookupTable[crGreenTerm + TypeUtil.toInt(green, 6)] + lookupTable[crBlueTerm + TypeUtil.toInt(blue, 6)] >> fixedPointShift, 9);
            }
        }
    }

    /**
     * Scales by 2^16 and adds 0.5 before conversion. For example, 0.2990 * 65536 is about 19595.8,
     * so its entry is about 19596.
     */
    private static int toFixedPoint(double value) {
        return TypeUtil.toInt(value * (1 << fixedPointShift) + 0.5f, 14);
    }
}
