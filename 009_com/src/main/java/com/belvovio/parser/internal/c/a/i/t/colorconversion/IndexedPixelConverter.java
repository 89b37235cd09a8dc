/*
 * Expands rows of packed palette indices into multi-byte pixels through a 256-entry table. A
 * subclass's buildLookup fills the table from the resized source palette on the first convertLine
 * call, and later calls reuse it. onInitialize must run first, since it sets the counts both read.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

abstract class IndexedPixelConverter extends ColorConverter {
    protected int bytesPerPixel;
    protected int ratio;
    protected int pixelsPerByte2;
    protected int indexMask;
    private byte[][] lookupTable;

    @Override
    protected void onInitialize() {
        if (sourcePalette == null) {
            throw new ArgumentNullException("SourcePalette");
        }

        // Index width is destBitsPerPixel and output width is sourceBitsPerPixel. For example, 4
        // and 32 give mask 15, 2 indices per byte and 4 bytes per pixel.
        indexMask = (1 << destBitsPerPixel) - 1;
        pixelsPerByte2 = 8 / destBitsPerPixel;
        ratio = sourceBitsPerPixel / destBitsPerPixel;
        bytesPerPixel = sourceBitsPerPixel / 8;
    }

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        if (lookupTable == null) {
            lookupTable = buildLookup(resizePalette(sourcePalette, destBitsPerPixel).getOffsets());
        }

        for (int y = 0; y < h; y++) {
            int endX = lineShift + (w * destBitsPerPixel);
            int byteCount = ((endX - 1) / 8) - (lineShift / 8) + 1;
            int x = lineShift;
            int localBytePosition = ((lineShift % 8) / destBitsPerPixel) * bytesPerPixel;
            int destSourceOffset = 0;
            for (int i = 0; i < byteCount; i++) {
                byte[] b = lookupTable[data[offset + y * sourceLineSize + i] & 0xff];
                // With 4-bit indices, lineShift 4 and w 3, the first byte gives 1 pixel starting
                // one pixel into its entry, and the second byte gives 2.
                int pixelCount = (MathHelper.min((x + 8) / 8 * 8, endX) - x) / destBitsPerPixel;
                int byteCountToWrite = pixelCount * bytesPerPixel;
                System.arraycopy(b, localBytePosition, result, procOffset + destSourceOffset, byteCountToWrite);

                x += pixelCount * destBitsPerPixel;
                localBytePosition = 0;
                destSourceOffset += byteCountToWrite;
            }

            procOffset += destStride;
        }
    }

    protected abstract byte[][] buildLookup(int[] palette);
}
