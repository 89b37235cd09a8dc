package com.aspose.email.internal.color;

import com.aspose.email.internal.convert.ArrayCopier;

/**
 * Copies rows unchanged. The factory picks it when both sides have the same bit depth and
 * compatible palettes.
 */
public final class BitPackedConverter extends ColorConverterBase {
    private boolean isDirectCopy;

    @Override
    protected void onInitialize() {
        isDirectCopy = destLineSize == sourceLineSize;
    }

    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {
        // Gives the byte span of one row. With startBit 4 and 3 samples of 4 bits, the row ends at
        // bit 15, so it spans bytes 0 to 1.
        int lastSourceByte = (startBit + strideWidth * sourceBitsPerSample - 1) / 8;
        int firstSourceByte = startBit / 8;

        // A single block copy is used only for several rows with equal strides that start on a
        // byte boundary.
        if (isDirectCopy && rows > 1 && firstSourceByte == 0 && lastSourceByte == lastDestByte) {
            System.arraycopy(source, indexSource, result, indexResult, resultStrideWidth * rows);
        } else {
            int bytesPerLine = lastSourceByte - firstSourceByte + 1;
            int sourceOffset = indexSource;
            for (int i = 0; i < rows; i++) {
                System.arraycopy(source, sourceOffset, result, indexResult + i * resultStrideWidth, bytesPerLine);
                sourceOffset += sourceLineSize;
            }
        }
    }
}
