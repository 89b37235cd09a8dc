package com.belvovio.parser.internal.c.a.i.t.colorconversion;

/**
 * Packs several converted input bytes into one output byte.
 */
class PackedIndexWriter extends PackedIndexConverter {
    /**
     * Kept across calls; a partial output byte waits here until filled or flushed.
     */
    private byte accum;

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        int endX = lineShift + w * destBitsPerPixel;
        int firstByte = (endX - 1) / 8;
        int byteCount = firstByte - lineShift / 8 + 1;
        // Input bytes per output byte, each contributing shift bits.
        int pp = (destBitsPerPixel / sourceBitsPerPixel);
        int bs = pp * 8;
        int shift = 8 / pp;
        int localBytePosition = (lineShift % bs) / 8;
        // True only when this chunk ends on the last byte of the rectangle's row.
        boolean isLastPixel = firstByte == ((rect.getRight() * destBitsPerPixel) - 1) / 8;
        for (int y = 0; y < h; y++) {
            int currentOffset = offset + y * sourceLineSize;
            int resultOffset = procOffset + y * destStride;
            int mIndex = localBytePosition;
            for (int i = 0; i < byteCount; i++) {
                byte currentByte = data[currentOffset++];
                // Successive input bytes fill successively lower bits of the output byte.
                currentByte = (byte) ((table[currentByte & 0xff] & 0xff) >> (shift * mIndex));
                accum |= currentByte;
                mIndex++;
                if (mIndex == pp) {
                    mIndex = 0;
                    result[resultOffset++] = accum;
                    accum = 0;
                }
            }

            // Otherwise the last row's partial byte stays in accum and is merged into the next
            // byte written in the next call.
            if ((isLastPixel || y < h - 1) && mIndex > 0) {
                result[resultOffset] = accum;
                accum = 0;
            }
        }
    }
}
