/*
 * Copies runs of bits between byte buffers at any bit position, counting bit 0 as the most
 * significant bit of the first byte. Both copy methods walk the source one byte at a time and
 * write the bits they take into one or two destination bytes through mergeBits. Every destination
 * bit outside the copied range is left unchanged. copyBitsTo does the same work against a
 * PixelSizeChunk, through getByte and setByte.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.buffers.PixelSizeChunk;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.MathHelper;

public final class BitCopier {

    public static void copyBits(byte[] src, int srcStartPos, byte[] dest, int dstStartPos, int nbits) {

        // Each pass takes what is left of the current source byte, and splits those bits when they
        // cross a destination byte edge. Example with srcStartPos 5, dstStartPos 3 and nbits 6:
        // pass one moves 3 bits into byte 0 at offset 3. Pass two takes 3 more bits, puts 2 at
        // offset 6 of byte 0 and the last 1 at offset 0 of byte 1.
        int restBitsCount = nbits;
        while (restBitsCount > 0) {
            int srcOffset = srcStartPos % 8;
            byte srcBits = src[srcStartPos / 8];
            int rightFreeBitsCountInSrc = 8 - srcOffset;
            int srcBitsCount = MathHelper.min(rightFreeBitsCountInSrc, restBitsCount);

            int dstOffset = dstStartPos % 8;
            byte dstBits = dest[dstStartPos / 8];
            int rightFreeBitsCountInDst = 8 - dstOffset;
            int dstBitsCount = MathHelper.min(rightFreeBitsCountInDst, srcBitsCount);

            byte[] dstBitsBox = new byte[]{dstBits};
            mergeBits(srcBits, srcOffset, dstBitsBox, dstOffset, dstBitsCount);

            dstBits = dstBitsBox[0];

            dest[dstStartPos / 8] = dstBits;

            dstStartPos += dstBitsCount;
            if (srcBitsCount > dstBitsCount) {
                dstBitsBox[0] = dest[dstStartPos / 8];


                mergeBits(srcBits, srcOffset + dstBitsCount, dstBitsBox, dstStartPos % 8, srcBitsCount - dstBitsCount);

                dstBits = dstBitsBox[0];

                dest[dstStartPos / 8] = dstBits;
                dstStartPos += srcBitsCount - dstBitsCount;
            }

            restBitsCount -= srcBitsCount;
            srcStartPos += srcBitsCount;
        }

    }

    public static void copyBitsTo(byte[] src, int srcStartPos, PixelSizeChunk dest, int dstStartPos, int nbits) {
        int restBitsCount = nbits;
        while (restBitsCount > 0) {
            int srcOffset = srcStartPos % 8;
            byte srcBits = src[srcStartPos / 8];
            int rightFreeBitsCountInSrc = 8 - srcOffset;
            int srcBitsCount = MathHelper.min(rightFreeBitsCountInSrc, restBitsCount);

            int dstOffset = dstStartPos % 8;
            byte dstBits = dest.getByte(dstStartPos / 8);
            int rightFreeBitsCountInDst = 8 - dstOffset;
            int dstBitsCount = MathHelper.min(rightFreeBitsCountInDst, srcBitsCount);

            byte[] dstBitsBox = new byte[]{dstBits};
            mergeBits(srcBits, srcOffset, dstBitsBox, dstOffset, dstBitsCount);

            dstBits = dstBitsBox[0];

            dest.setByte(dstStartPos / 8, dstBits);

            dstStartPos += dstBitsCount;
            if (srcBitsCount > dstBitsCount) {
                dstBitsBox[0] = dest.getByte(dstStartPos / 8);


                mergeBits(srcBits, srcOffset + dstBitsCount, dstBitsBox, dstStartPos % 8, srcBitsCount - dstBitsCount);

                dstBits = dstBitsBox[0];

                dest.setByte(dstStartPos / 8, dstBits);
                dstStartPos += srcBitsCount - dstBitsCount;
            }

            restBitsCount -= srcBitsCount;
            srcStartPos += srcBitsCount;
        }

    }

    /**
     * Builds a mask of count ones that starts dstOffset bits from the top of the byte and clears
     * those bits in dest[0]. It then ORs in the count source bits that start srcOffset bits from
     * the top, moved to the same place. Shifting through the top of a 32-bit int drops the
     * neighbouring bits. The one-element array carries the new byte back to the caller.
     */
    private static void mergeBits(byte src, int srcOffset, byte[] dest, int dstOffset, int count) {

        dest[0] = (byte) (((dest[0] & 0xff) & ~((0xff >>> (8 - dstOffset - count) << (32 - count)) >>> (24 + dstOffset))) | ((((src & 0xff) >>> (8 - srcOffset - count)) << (32 - count)) >>> (24 + dstOffset)));
    }
}
