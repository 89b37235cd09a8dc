package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;

/**
 * Represents color converter from YCbCr colors to RGB colors.
 */
public class YCbCrToRgbFormulaConverter extends YCbCrToRgbTableBase {
    /**
     * Red channel scaling coefficient.
     */
    protected double redWeight = 0.299;
    /**
     * Green channel scaling coefficient.
     */
    protected double greenWeight = 0.587;
    /**
     * Blue channel scaling coefficient.
     */
    protected double blueWeight = 0.114;
    /**
     * Lookup table.
     */
    protected int[] lookupTable;

    /**
     * Initializes a new instance of the {@link YCbCrToRgbFormulaConverter} class.
     */
    public YCbCrToRgbFormulaConverter() {
        // The table reflects the weights at construction. Later changes to the weight fields do
        // not rebuild it.
        buildLookupTables();
    }

    /**
     * Builds lookup table.
     */
    private void buildLookupTables() {
        // Default weights give cr2r = 1.402, cb2b = 1.772, cr2g ≈ 0.71414 and cb2g ≈ 0.34414.
        double cr2r = 2 - 2 * redWeight;
        double cr2g = (redWeight * (2 - 2 * redWeight)) / greenWeight;
        double cb2g = (blueWeight * (2 - 2 * blueWeight)) / greenWeight;
        double cb2b = 2 - 2 * blueWeight;
        lookupTable = new int[256 * 7];
        for (int i = 0; i < 256; i++) {
            // Luma is stored as i << 16 without a rounding half, so >> 16 floors.
            lookupTable[i + 0] = 65536 * i;
            lookupTable[i + 256] = 65536 * i;
            lookupTable[i + 512] = 65536 * i;
            // Chroma is centred at 128, so i = 128 adds nothing.
            lookupTable[i + 768] = toFixedPoint(cr2r) * (i - 128);
            lookupTable[i + 1024] = -toFixedPoint(cb2g) * (i - 128);
            lookupTable[i + 1280] = -toFixedPoint(cr2g) * (i - 128);
            lookupTable[i + 1536] = toFixedPoint(cb2b) * (i - 128);
        }
    }

    private static int toFixedPoint(double value) {
        return TypeCaster.castToInt(value * 65536.0 + 0.5, 14);
    }

    /**
     * Converts the specified input data.
     *  @param data Input data.
     *  @param startIndex Index to start.
     *  @param top Starting top corner coordinate of the image.
     *  @param width Width of the image.
     *  @param height Height of the image.
     *  @param result Result data.
     *  @param topOffset Top offset of the image.
     *  @param stride Image stride.
     */
    @Override
    protected void convertData(byte[] data, int startIndex, int top, int width, int height, byte[] result, int topOffset, int stride) {
        int lineIndex = 0;
        int maxValue = 255;
        for (int iy = 0; iy < height; iy++) {
            int index = startIndex + sourceLineSize * iy;
            // Rows honour startIndex, sourceLineSize, topOffset and stride.
            int resultIndex = topOffset + stride * iy;
            for (int ix = 0; ix < width; ix++) {
                byte y = data[index++];
                byte cb = data[index++];
                byte cr = data[index++];

                int r = (lookupTable[(y & 0xFF) + 0] + lookupTable[(cr & 0xFF) + 768]) >> 16;
                int g = (lookupTable[(y & 0xFF) + 256] + lookupTable[(cb & 0xFF) + 1024] + lookupTable[(cr & 0xFF) + 1280]) >> 16;
                int b = (lookupTable[(y & 0xFF) + 512] + lookupTable[(cb & 0xFF) + 1536]) >> 16;

                // Clamp the results; for example, Y 255 with Cr 255 pushes red above 255.
                r = r < 0 ? 0 : (r > maxValue ? maxValue : r);
                g = g < 0 ? 0 : (g > maxValue ? maxValue : g);
                b = b < 0 ? 0 : (b > maxValue ? maxValue : b);

                // Output order is R, G, B, unlike the palette-based converters, which write B, G,
                // R.
                result[resultIndex++] = (byte)r;
                result[resultIndex++] = (byte)g;
                result[resultIndex++] = (byte)b;
            }
        }
    }
}
