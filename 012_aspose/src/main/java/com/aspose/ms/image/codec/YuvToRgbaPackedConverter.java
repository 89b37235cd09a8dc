/*
 * Converts rows of three-byte Y, Cb, Cr pixels into four-byte pixels ordered red, green, blue,
 * then a constant 255. Four fixed-point chroma tables are built once in the constructor.
 * convertRows only reads them, together with the shared range-limit lookup that turns luma plus a
 * chroma term into a channel byte.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.drawing.imaging.codec.imaging.util.RangeLimitTable;
import com.aspose.slides.util.util.TypeUtil;

public class YuvToRgbaPackedConverter extends PixelConverter {
    /**
     * The lookup is reached at getOffset() plus the channel sum; the offset lets sums below zero
     * and above 255 still index the table.
     */
    private final RangeLimitTable tables;
    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;
    private static final int FIXED_SHIFT = 16;
    private static final int ROUNDING_OFFSET = 32768;

    public YuvToRgbaPackedConverter(int width, int height, int byteCount, ByteSource pixelData, Rectangle2 outRect, ByteSource outputBuffer, int initialShift) {
        super(width, height, byteCount, pixelData, outRect.toRectangle(), outputBuffer, initialShift);
        tables = FrameContext.infinity();
        initTables3();
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceStride, int outputStride, int outputRows, byte[] outputBuffer, int destOffset, int outputRowStride) {
        int tableOffset = tables.getOffset();
        byte[] lookupTable = tables.getTable();
        // Walks each row from its offset and stride. Every 3 bytes read produce 4 bytes written,
        // so each output row must hold four bytes per pixel.
        for (int row = 0; row < outputRows; row++) {
            int sourceIdx = sourceOffset + rowStride * row;
            int destIdx = destOffset + row * outputRowStride;
            // The loop ends after outputStride pixels, so a source row must hold at least three
            // times outputStride bytes from its start.
            int sourceEnd = sourceIdx + outputStride * 3;
            while (sourceIdx < sourceEnd) {
                short yValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx], 6);
                short cbValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx + 1], 6);
                // The three bytes are read at fixed offsets without advancing sourceIdx, which
                // moves by 3 only after the pixel is written.
                short crValue = TypeUtil.byteToShort(sourceBuffer[sourceIdx + 2], 6);
                outputBuffer[destIdx++] = lookupTable[tableOffset + yValue + crToRed[crValue]];
                outputBuffer[destIdx++] = lookupTable[tableOffset + yValue + IntMath.shiftRight(cbToGreen[cbValue] + crToGreen[crValue], 16)];
                outputBuffer[destIdx++] = lookupTable[tableOffset + yValue + cbToBlue[cbValue]];
                // The fourth byte of every pixel is fixed at 255 and never read from the source.
                outputBuffer[destIdx++] = (byte) 255;
                sourceIdx += 3;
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
            // Example at k = 0: l is -128, so the red term is about 1.402 * -128, roughly -179.
            // This is the lowest value crToRed holds.
            crToRed[k] = IntMath.shiftRight(toFixedPoint(1.402) * l + 32768, 16);
            cbToBlue[k] = IntMath.shiftRight(toFixedPoint(1.772) * l + 32768, 16);
            crToGreen[k] = -toFixedPoint(0.71414) * l;
            cbToGreen[k] = -toFixedPoint(0.34414) * l + 32768;
            k++;
            l++;
        }
    }
}
