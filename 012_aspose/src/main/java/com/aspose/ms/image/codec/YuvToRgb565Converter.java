/*
 * Converts rows of three-byte Y, Cb, Cr pixels into two-byte pixels holding five bits each of
 * blue, green and red. Each channel is first found as luma plus a fixed-point chroma term, read
 * through the shared range-limit lookup. It is then scaled to 0-31 and packed into the pixel word.
 * The chroma tables are built once in the constructor and only read afterwards.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.drawing.imaging.codec.imaging.util.RangeLimitTable;
import com.aspose.slides.util.util.TypeUtil;

public class YuvToRgb565Converter extends PixelConverter {
    private final RangeLimitTable tables;
    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;
    private static final int FIXED_SHIFT = 16;
    private static final int ROUNDING_OFFSET = 32768;
    /**
     * Five-bit mask, the same value as the & 31 applied to each scaled channel.
     */
    private static final int MASK_5_BITS = 31;
    private static final int RESET_SHIFT = 3;

    public YuvToRgb565Converter(int width, int height, int byteCount, ByteSource pixelData, Rectangle2 outRect, ByteSource outputBuffer, int initialShift) {
        super(width, height, byteCount, pixelData, outRect.toRectangle(), outputBuffer, initialShift);
        tables = FrameContext.infinity();
        initTables3();
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceStride, int outputStride, int outputRows, byte[] outputBuffer, int destOffset, int outputRowStride) {
        int tableOffset = tables.getOffset();
        byte[] lookupTable = tables.getTable();
        for (int row = 0; row < outputRows; row++) {
            // Each source pixel takes three bytes and each output pixel two, so an output row
            // needs two bytes for every column of outputStride.
            int sourcePos = sourceOffset + (rowStride * row);
            int destPos = destOffset + (row * outputRowStride);
            int sourceIdx = sourcePos;
            for (int col = 0; col < outputStride; col++) {
                short yValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx++], 6);
                short cbValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx++], 6);
                short crValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx++], 6);
                byte red = lookupTable[tableOffset + yValue + crToRed[crValue]];
                byte green = lookupTable[tableOffset + yValue + IntMath.shiftRight(crToGreen[crValue] + cbToGreen[cbValue], 16)];
                byte blue = lookupTable[tableOffset + yValue + cbToBlue[cbValue]];
                // 5 bits per channel: blue in bits 0-4, green in 5-9, red in 10-14
                int rgb565 = ((TypeUtil.doubleToInt(TypeUtil.byteToDouble(blue, 6) / 8.225806451612904 + 0.5, 14) & 31) | (TypeUtil.doubleToInt(TypeUtil.byteToDouble(green, 6) / 8.225806451612904 + 0.5, 14) & 31) << 5 | (TypeUtil.doubleToInt(TypeUtil.byteToDouble(red, 6) / 8.225806451612904 + 0.5, 14) & 31) << 10);
                // The low byte is written first: for 16912 this writes 16, then 66 from the high
                // byte.
                outputBuffer[destPos++] = TypeUtil.intToByte(rgb565 & 255, 9);
                outputBuffer[destPos++] = TypeUtil.intToByte((rgb565 & 65280) >> 8, 9);
            }
        }
    }

    // Converts to 16.16 fixed point
    private static int toFixedPoint(final double value) {
        return TypeUtil.doubleToInt(value * 65536.0 + 0.5, 14);
    }

    // Builds the fixed-point chroma tables, indexed by the unsigned chroma byte
    private void initTables3() {
        crToRed = new int[256];
        cbToBlue = new int[256];
        crToGreen = new int[256];
        cbToGreen = new int[256];
        int k = 0;
        int l = -128;
        while (k < 256) {
            // At index 128 the chroma value is 0, so each term rounds to 0 and the pixel takes its
            // luma alone on all three channels.
            crToRed[k] = IntMath.shiftRight(toFixedPoint(1.402) * l + 32768, 16);
            cbToBlue[k] = IntMath.shiftRight(toFixedPoint(1.772) * l + 32768, 16);
            crToGreen[k] = -toFixedPoint(0.71414) * l;
            cbToGreen[k] = -toFixedPoint(0.34414) * l + 32768;
            k++;
            l++;
        }
    }
}
