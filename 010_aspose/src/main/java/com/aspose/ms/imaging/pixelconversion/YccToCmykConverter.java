package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.DataBlock;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Converts packed three-byte YCbCr pixels row by row, from the given offsets and row strides, to
 * four-byte C, M, Y, K output. It goes through RGB using the same table layout as the 24-bit RGB
 * converter.
 */
class YccToCmykConverter extends PixelConverter {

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

    public YccToCmykConverter(int srcTop, int srcLineSize, int srcLastByte,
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

                int index = decomYccTableSize + yVal;

                // Masking with 0xFF reads the table byte as unsigned 0..255.
                int red = decompYccTable[index + redFromCr[crVal]] & 0xFF;

                int green = decompYccTable[index +
                        IntMath.shiftRight(greenFromCb[cbVal] + greenFromCr[crVal], PRECISION_SHIFT)] & 0xFF;

                int blue = decompYccTable[index + blueFromCb[cbVal]] & 0xFF;

                //rgb->cmyk conversion
                double C = 1 - red / 255d;
                double M = 1 - green / 255d;
                double Y = 1 - blue / 255d;
                // K is the smallest of 1, C, M and Y.
                double K = MathHelper.min(MathHelper.min(MathHelper.min(1d, C), M), Y);

                //a bit rounding K
                if (MathHelper.abs(K - 1) < 0.001) {
                    // Near K = 1 the division by (1 - K) below would approach zero. This case sets C,
                    // M and Y to 0.
                    C = M = Y = 0d;
                } else {
                    C = 1 - (C - K) / (1 - K);
                    M = 1 - (M - K) / (1 - K);
                    Y = 1 - (Y - K) / (1 - K);
                }
                // Clamping to 0..255 before the cast keeps out-of-range doubles from wrapping, e.g.
                // -255 would otherwise become 1.
                byte cyan = (byte) MathHelper.max(MathHelper.min(C * 255, 255), 0);
                byte magenta = (byte) MathHelper.max(MathHelper.min(M * 255, 255), 0);
                byte yellow = (byte) MathHelper.max(MathHelper.min(Y * 255, 255), 0);
                byte kValue = (byte) MathHelper.max(MathHelper.min(K * 255, 255), 0);

                destBits[destPos++] = cyan;
                destBits[destPos++] = magenta;
                destBits[destPos++] = yellow;
                destBits[destPos++] = kValue;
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
     * Same layout as the RGB converter: table index i stands for chroma i - 128.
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
