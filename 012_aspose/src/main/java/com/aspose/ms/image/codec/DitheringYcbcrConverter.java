/*
 * Converts rows of three-byte Y, Cb, Cr pixels to palette indices packed several to a byte. The
 * constructor fetches the shared range-limit lookup and fills four 256-entry chroma tables once.
 * For each pixel, packRow adds the chroma terms to luma, reads each channel through the lookup,
 * and asks the inherited palette for the nearest entry. The pendingByte field gathers indices
 * between writes and is cleared after each byte goes out.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.jpeg.markers.IntMath;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.drawing.imaging.codec.imaging.util.RangeLimitTable;
import com.aspose.slides.util.util.TypeUtil;

public class DitheringYcbcrConverter extends PackedPaletteConverter {
    private final RangeLimitTable tables;
    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;
    private byte pendingByte;
    private static final int FIXED_SHIFT = 16;
    private static final int ROUNDING_OFFSET = 32768;

    /**
     * initTables must finish before any packRow call, since the chroma tables stay null until it
     * fills them.
     */
    public DitheringYcbcrConverter(int width, int height, int byteCount, ByteSource pixelData, Rectangle2 outRect, ByteSource outputBuffer, int initialShift, ImageSource sourceImage, int unusedBits) {
        super(width, height, byteCount, pixelData, outRect.toRectangle(), outputBuffer, initialShift, sourceImage, unusedBits);
        tables = FrameContext.infinity();
        initTables();
    }

    @Override
    protected void packRow(byte[] sourceBuffer, int sourceOffset, int sourceStride, int outputStride, int outputRows, byte[] outputBuffer, int destOffset, int outputRowStride, int unusedParam) {
        for (int row = 0; row < outputRows; row++) {
            int sourcePos = sourceOffset + (rowStride * row);
            int destPos = destOffset + (row * outputRowStride);
            int bitShift = unusedParam;
            int tableOffset = tables.getOffset();
            byte[] lookupTable = tables.getTable();
            int sourceIdx = sourcePos;
            for (int col = 0; col < outputStride; col++) {
                byte yValue = sourceBuffer[sourceIdx++];
                byte cbValue = sourceBuffer[sourceIdx++];
                byte crValue = sourceBuffer[sourceIdx++];
                // Red and blue each add a single rounded chroma term. Green adds both green terms
                // and shifts the sum right by 16, so the 32768 stored in cbToGreen rounds the pair
                // once.
                int red = TypeUtil.byteToInt(lookupTable[tableOffset + TypeUtil.byteToInt(yValue, 6) + crToRed[TypeUtil.byteToInt(crValue, 6)]], 6);
                int green = TypeUtil.byteToInt(lookupTable[tableOffset + TypeUtil.byteToInt(yValue, 6) + IntMath.shiftRight(crToGreen[TypeUtil.byteToInt(crValue, 6)] + cbToGreen[TypeUtil.byteToInt(cbValue, 6)], 16)], 6);
                int blue = TypeUtil.byteToInt(lookupTable[tableOffset + TypeUtil.byteToInt(yValue, 6) + cbToBlue[TypeUtil.byteToInt(cbValue, 6)]], 6);
                // Alpha is fixed at 255, so palette matching always compares opaque colors.
                int argb = (255 << 24) | (red << 16) | (green << 8) | blue;
                int palIndex = palette.getNearestIndex(argb);
                // An index above the inherited maxValue is replaced by paletteDepth before it is
                // packed.
                if (palIndex > maxValue) {
                    palIndex = paletteDepth;
                }
                // Indices are packed into the pending byte from the high bits down
                byte shiftedIndex = TypeUtil.intToByte(palIndex << bitShift, 9);
                pendingByte = (byte) (TypeUtil.byteToInt(pendingByte, 6) | TypeUtil.byteToInt(shiftedIndex, 6));
                // Example: with a start shift of 4 and an inherited step of 4, the first index
                // goes into the high nibble and the second into the low one. The shift then turns
                // negative, which writes the byte.
                bitShift -= infinity;
                // The last column always flushes, so a partial byte never carries into the next
                // row, and pendingByte starts each row at 0.
                if (bitShift < 0 || col + 1 == outputStride) {
                    bitShift = unusedBits;
                    outputBuffer[destPos++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }

    // Converts to 16.16 fixed point
    private static int toFixedPoint(final double value) {
        return TypeUtil.doubleToInt(value * 65536.0 + 0.5, 14);
    }

    // Builds the fixed-point chroma tables, indexed by the unsigned chroma byte
    private void initTables() {
        crToRed = new int[256];
        cbToBlue = new int[256];
        crToGreen = new int[256];
        cbToGreen = new int[256];
        int k = 0;
        // l runs from -128 to 127 as k runs from 0 to 255, centering chroma at 128. At k = 128
        // every term is 0 after the shift, so neutral chroma leaves luma unchanged.
        int l = -128;
        while (k < 256) {
            crToRed[k] = IntMath.shiftRight(toFixedPoint(1.402) * l + 32768, 16);
            cbToBlue[k] = IntMath.shiftRight(toFixedPoint(1.772) * l + 32768, 16);
            crToGreen[k] = -toFixedPoint(0.71414) * l;
            cbToGreen[k] = -toFixedPoint(0.34414) * l + 32768;
            k++;
            l++;
        }
    }
}
