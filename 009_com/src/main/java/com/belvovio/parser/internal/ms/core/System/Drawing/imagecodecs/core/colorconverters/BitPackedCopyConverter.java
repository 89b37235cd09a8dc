/*
 * Copies rows of bit-packed pixels between two buffers in one pixel format, moving whole bytes
 * rather than single bits. The constructor passes that one format as both source and destination
 * format and records whether the two line sizes match. convertRows then either moves the whole
 * block in one array copy or copies each row's covering byte span on its own.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.shared.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

/**
 * Implementation of copy for bit-packed pixel formats.
 */
public final class BitPackedCopyConverter extends PixelConverter {
    /**
     * Set once in the constructor from the inherited line sizes; the single-copy path in
     * convertRows is only considered when source and destination lines have the same length.
     */
    private final boolean isFullCopy;

    public BitPackedCopyConverter(int sourceWidth, int sourceHeight, int sourceXOffset, Rectangle2 destinationRectangle,
                                  int destinationXOffset, PixelFormat pixelFormat) {
        super(sourceWidth, sourceHeight, sourceXOffset, pixelFormat, destinationRectangle.copy(), pixelFormat, destinationXOffset);

        this.isFullCopy = (destinationLineSize == sourceLineSize);
    }

    @Override
    protected void convertRows(byte[] sourceBuffer, int sourceOffset, int sourceWorkingXOffset, int width, int height,
                               byte[] destinationBuffer, int destinationOffset, int destinationWorkingXOffset) {

        // Index, relative to the row start, of the byte holding the last bit of the span; for
        // example an offset of 3 bits, width 10 and 1 bit per pixel give (3 + 10 - 1) / 8 = 1.
        int destPackedEdgeByteStart = (sourceWorkingXOffset + width * destinationBitsPerPixel - 1) / 8;
        // Index of the byte holding the first bit of the span; it is 0 whenever the bit offset is
        // below 8.
        int destPackedEdgeByteEnd = (sourceWorkingXOffset) / 8;

        // The single copy of height times destinationWorkingXOffset bytes is taken only when the
        // line sizes match, more than one row is requested, the span starts in byte 0 and it ends
        // on sourceLastByte.
        if (isFullCopy && height > 1 && (destPackedEdgeByteEnd == 0) && destPackedEdgeByteStart == sourceLastByte) {
            System.arraycopy(sourceBuffer, sourceOffset, destinationBuffer, destinationOffset, height * destinationWorkingXOffset);
            return;
        }

        // Copy whole span since pixels are packed, we can't write only a few bits at the start or end.
        int copyWidth = (destPackedEdgeByteStart) - destPackedEdgeByteEnd + 1;
        // Source rows advance by sourceLineSize and destination rows by destinationWorkingXOffset,
        // so the two strides may differ; in the example above each row copies 1 - 0 + 1 = 2 bytes,
        // both edge bytes included.
        int sourceEnd = sourceOffset;
        for (int y = 0; y < height; y++) {
            int destRowStart = y * destinationWorkingXOffset + destinationOffset;
            System.arraycopy(sourceBuffer, sourceEnd, destinationBuffer, destRowStart, copyWidth);
            sourceEnd += sourceLineSize;
        }
    }
}
