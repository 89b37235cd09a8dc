/*
 * Converts interleaved or planar YCbCr pixels into palette indices packed several to a byte. Each
 * pixel passes through the inherited Cr/Cb tables and the color table to an opaque ARGB value, and
 * the destination palette's findSymbol maps that value to an index. Indices are ORed into an
 * output byte from the high bits down. onInitialize must run before any conversion, because it
 * sets the matcher, the largest index that fits and the shift each new byte starts at. convertData
 * only works out the first slot from top and hands off to convertRowsWithOffset.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.bitwise.BitHelper;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Rectangle;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** Represents a color converter from YCbCr colors to palette indices
 packed into bytes of the destination pixel format.*/
public class PaletteDitheringConverter extends YCbCrToRgbTableBase {
    /**
     * Byte being filled; bits collect here until it is written out, then it is reset to zero.
     */
    private byte currentByte;
    private CoderState colorMatcher;
    /**
     * Largest index that fits in destBitsPerSample bits; larger matches are replaced by
     * entryCount.
     */
    private int maxColorIndex;
    /**
     * Shift of the first pixel in every byte after a flush.
     */
    private int byteStartShift;

    /** Converts the specified input data.

     @param data Input data.
     @param startIndex Index to start.
     @param top Starting top corner coordinate of the image.
     @param width Width of the image.
     @param height Height of the image.
     @param result Result data.
     @param topOffset Top offset of the image.
     @param stride Image stride.*/
    @Override
    protected void convertData(byte[] data, int startIndex, int top, int width, int height, byte[] result, int topOffset, int stride) {
        // Picks the first pixel's slot from top; e.g. 4 destination bits, 2 pixels per byte, top 0
        // and 8 source bits give (2 - 0 - 1) * 4 = 4, the high nibble.
        int initialShift = (destPixelsPerByte - (top / sourceBitsPerSample) % destPixelsPerByte - 1) * destBitsPerSample;
        convertRowsWithOffset(data, startIndex, top, width, height, result, topOffset, stride, initialShift);
    }

    /** Initialize converter.*/
    @Override
    protected void onInitialize() {
        super.onInitialize();
        // Formats of up to 8 bits need a palette to match against; wider formats skip this check.
        if (destBitsPerSample <= 8 && destPalette == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        colorMatcher = destPalette;
        // e.g. 4 bits give 2^4 - 1 = 15 here and 8 - 4 = 4 for byteStartShift.
        maxColorIndex = TypeCaster.castToInt(MathHelper.pow(2.0, destBitsPerSample), 14) - 1;
        byteStartShift = 8 - destBitsPerSample;
    }

    /** Converts interleaved YCbCr rows, starting each row at the given bit shift.*/
    protected final void convertRowsWithOffset(byte[] data, int startIndex,
                                         int top, int width, int height,
                                         byte[] result, int topOffset, int stride,
                                         int initialShift) {
        byte mask;
        int rightShift = 0;
        int lineIndex = 0;
        for (int iy = 0; iy < height; iy++) {
            int index = startIndex + sourceLineSize * iy;
            int resultIndex = iy * stride + topOffset;
            // bit position of the first pixel in the row's first output byte
            rightShift = initialShift;
            int startColorIndex = palette.getOffset();
            byte[] paletteData = palette.getData();
            for (int ix = 0; ix < width; ix++) {
                byte y = data[index++];
                byte cb = data[index++];
                byte cr = data[index++];

                // Each Cr/Cb table value is added to Y, and the color table read from
                // palette.getOffset() turns the sum into a channel byte.
                byte r = (byte)((paletteData[startColorIndex + (y & 0xFF) + redFromCr[(cr & 0xFF)]]) & 0xFF);
                byte g = (byte)((paletteData[startColorIndex + (y & 0xFF) + ((greenFromCb[(cb & 0xFF)] + greenFromCr[(cr & 0xFF)]) >> 16)]) & 0xFF);
                byte b = (byte)((paletteData[startColorIndex + (y & 0xFF) + blueFromCb[(cb & 0xFF)]]) & 0xFF);
                // lineIndex holds the pixel packed as opaque ARGB, alpha 0xFF above the R, G and B
                // bytes, which is what findSymbol takes.
                lineIndex = (0xff000000) | ((0xFF & (int)r) << 16) | ((0xFF & (int)g) << 8) | ((int)b & 0xFF);
                int colorIndex = colorMatcher.findSymbol(lineIndex);
                if (colorIndex > maxColorIndex) {
                    colorIndex = entryCount;
                }

                // With 4 bits the first pixel shifts by 4 and the second by 0; the shift then
                // drops to -4, so the byte is written.
                mask = (byte)(colorIndex << rightShift);
                currentByte = (byte)(currentByte & 0xFF | mask & 0xFF);
                rightShift -= destBitsPerSample;
                // The byte is also written at the row's last pixel, so rows never share a byte and
                // unused low slots stay zero.
                if ((rightShift < 0) || (ix + 1) == width)
                {
                    rightShift = byteStartShift;
                    result[resultIndex++] = currentByte;
                    currentByte = 0;
                }
            }
        }
    }

    /** Converts planar YCbCr data of the given region.*/
    @Override
    protected void convertPlanar(Rectangle region, byte[][] inputPlanes, int inputStartIndex,
                                    int top, int width, int height,
                                    byte[] result, int topOffset, int stride, int inputLineSize) {
        byte mask;

        // Same slot formula as convertData, recomputed at the start of each row.
        int rightShift = (destPixelsPerByte - (top / sourceBitsPerSample) % destPixelsPerByte - 1) * destBitsPerSample;
        int resultIndex = 0;
        int lineIndex = 0;

        // Gap skipped after each row; e.g. line size 100 and region width 40 skip 60, landing on
        // the region's left column in the next line.
        int inputLineValue = inputLineSize - region.getWidth();
        int dataIndex = inputStartIndex + region.getLeft();
        int startColorIndex = palette.getOffset();
        byte[] paletteData = palette.getData();
        byte[] input0Data = inputPlanes[0];
        byte[] input1Data = inputPlanes[1];
        byte[] input2Data = inputPlanes[2];
        int colorIndex;
        byte y, cb, cr;

        // The loop reads copies of these fields; localByte starts from the pending currentByte and
        // is not stored back.
        int localMaxColorIndex = maxColorIndex;
        int localEntryCount = entryCount;
        int localDestBitsPerSample = destBitsPerSample;
        int localCompressionShift = byteStartShift;
        byte localByte = this.currentByte;

        for (int iy = 0; iy < region.getHeight(); iy++) {
            rightShift = (destPixelsPerByte - (top / sourceBitsPerSample) % destPixelsPerByte - 1) * destBitsPerSample;
            for (int ix = region.getLeft(); ix < region.getRight(); ix++) {
                y = input0Data[dataIndex];
                cb = input1Data[dataIndex];
                cr = input2Data[dataIndex];

                byte r = (byte)((paletteData[startColorIndex + (y & 0xFF) + redFromCr[(cr & 0xFF)]]) & 0xFF);
                // + binds tighter than >>, so this is the same rounded green offset as in
                // convertRowsWithOffset.
                byte g = (byte)((paletteData[startColorIndex + (y & 0xFF) + (greenFromCb[(cb & 0xFF)] + greenFromCr[(cr & 0xFF)] >> 16)]) & 0xFF);
                byte b = (byte)((paletteData[startColorIndex + (y & 0xFF) + blueFromCb[(cb & 0xFF)]]) & 0xFF);
                lineIndex =  (0xff000000) | ((0xFF & (int)r) << 16) | ((0xFF & (int)g) << 8) | ((int)b & 0xFF);
                colorIndex = colorMatcher.findSymbol(lineIndex);
                if (colorIndex > localMaxColorIndex) {
                    colorIndex = localEntryCount;
                }


                mask = (byte)(colorIndex << rightShift);
                localByte = (byte)(((byte)(0xFF & localByte)) | (mask & 0xFF));
                rightShift -= localDestBitsPerSample;
                // Writes when the shift goes negative or when ix + 1 equals width, with ix
                // counting from region.getLeft().
                if ((rightShift < 0) || (ix + 1) == width)
                {
                    rightShift = localCompressionShift;
                    // resultIndex starts at 0 and is not reset per row or moved by stride or
                    // topOffset, so output rows follow each other directly.
                    result[resultIndex++] = localByte;
                    localByte = 0;
                }
                dataIndex++;
            }

            dataIndex += inputLineValue;
        }
    }
}
