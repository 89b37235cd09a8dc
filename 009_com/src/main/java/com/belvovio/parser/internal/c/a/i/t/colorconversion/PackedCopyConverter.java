/*
 * Copies packed pixel bytes unchanged, either as one block or row by row.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

final class PackedCopyConverter extends ColorConverter {
    private boolean lineSizesMatch;

    PackedCopyConverter() {
    }

    @Override
    protected void onInitialize() {
        // Computed once here because initialize fixes both line sizes.
        this.lineSizesMatch = this.destLineSize == this.sourceLineSize;
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        int endByte = (destOffset + width * this.destBitsPerPixel - 1) / 8;
        int startByte = destOffset / 8;
        // A single block copy applies only when the strides match, there are several rows, and the
        // span covers the whole source line from byte 0.
        boolean isSingleLinePassThrough = this.lineSizesMatch && height > 1 && startByte == 0 && endByte == this.lastSourceByte;
        if (isSingleLinePassThrough) {
            System.arraycopy(data, sourceOffset, outputData, outputDataOffset, outputLineBytes * height);
        } else {
            // Otherwise each row copies its byte span. At 4 bits per pixel, destOffset 12 and
            // width 5 give bytes 1 to 3, so 3 bytes are copied; the source steps by sourceLineSize
            // and the output by outputLineBytes.
            int outputLineSize = endByte - startByte + 1;
            int inOffset = sourceOffset;

            for (int y = 0; y < height; ++y) {
                System.arraycopy(data, inOffset, outputData, y * outputLineBytes + outputDataOffset, outputLineSize);
                inOffset += this.sourceLineSize;
            }
        }

    }
}
