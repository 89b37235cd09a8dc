package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.DataBlock;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;

/**
 * Converts packed three-byte YCbCr pixels row by row, from the given offsets and row strides,
 * writing blue, green, red.
 */
class YccToRgb24Converter extends PixelConverter {
    /** Fixed point precision for lookup entries */
    private static final int PRECISION_SHIFT = 16;

    /** Rounding bias (0.5 in 16.16 fixed point) for proper rounding during shift */
    private static final int ROUNDING_BIAS = 0x8000;

    /** Shared lookup table for the output bytes and its base offset */
    private final DataBlock yccPalette = ImageTileDecoder.createTable();

    /** Lookup tables for YCbCr to RGB conversion */
    private int[] blueFromCb;

    private int[] greenFromCb;

    private int[] greenFromCr;

    private int[] redFromCr;
    public YccToRgb24Converter(int srcTop, int srcLineSize, int srcLastByte,
                               PixelFormat srcFormat, Rectangle2 srcRect, PixelFormat destFormat, int destTop) {
        super(srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop);

        initTables();
    }

    @Override
    protected void convertRows(byte[] srcBits, int srcByteIndex, int srcBitIndex, int width, int height, byte[] destBits,
                               int destByteIndex, int destRowSize) {
        int decomYccTableSize = yccPalette.getCount();
        byte[] decompYccTable = yccPalette.getData();
        for (int row = 0; row < height; row++) {
            int destPos = destByteIndex + row * destRowSize;
            int rowStart = srcByteIndex + row * srcLineSize;
            for (int y = rowStart; y < rowStart + width * 3; y += 3) {

                short yVal = (short) (srcBits[y] & 0xFF);
                short cbVal = (short) (srcBits[y + 1] & 0xFF);
                short crVal = (short) (srcBits[y + 2] & 0xFF);

                // getCount() is the base offset into the table data. The chroma terms added to this
                // index may be negative, so lookups can land below the base.
                int index = decomYccTableSize + yVal;

                destBits[destPos++] = decompYccTable[index + blueFromCb[cbVal]];

                // Both green terms are still in 16.16, so they are summed and shifted once, and the
                // rounding bias held in greenFromCb is applied exactly once.
                destBits[destPos++] =
                        decompYccTable[index +
                                IntMath.shiftRight(greenFromCb[cbVal] + greenFromCr[crVal], PRECISION_SHIFT)];

                destBits[destPos++] = decompYccTable[index + redFromCr[crVal]];
            }
        }
    }

    /**
     * Converts a floating point value to 16-bit fixed point representation.
     *
     * @param value The floating point value to convert.
     * @return The fixed point representation of the value.
     */
    private static int toFixed16(double value) {
        // Little trick to round instead of floor ( >> 16).
        // The loss of precision due this trick is negligible
        return (int) ((value * (1 << PRECISION_SHIFT)) + 0.5);
    }

    /**
     * Tables are indexed by the raw byte 0..255, which stands for chroma -128..127. Red and blue
     * are stored already shifted to integers, while the green parts stay in 16.16 so they can be
     * summed first. For example, Cr = 255 gives (91881 * 127 + 32768) >> 16 = 178.
     */
    private void initTables() {
        redFromCr = new int[256];
        blueFromCb = new int[256];
        greenFromCr = new int[256];
        greenFromCb = new int[256];

        for (int i = 0, value = -128; i <= 255; ++i, ++value) {
            redFromCr[i] = IntMath.shiftRight(toFixed16(1.402) * (value) + ROUNDING_BIAS, PRECISION_SHIFT);
            blueFromCb[i] = IntMath.shiftRight(toFixed16(1.772) * (value) + ROUNDING_BIAS, PRECISION_SHIFT);
            greenFromCr[i] = -toFixed16(0.71414) * (value);
            greenFromCb[i] = -toFixed16(0.34414) * (value) + ROUNDING_BIAS;
        }
    }
}
