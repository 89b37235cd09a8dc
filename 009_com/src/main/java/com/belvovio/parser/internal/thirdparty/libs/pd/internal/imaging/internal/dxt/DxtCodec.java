/*
 * Runs DXT1 encoding or decoding over a whole rectangle by walking its 4x4 blocks and handing each
 * block to BlockEncoder or BlockDecoder. encode and decode differ only in the callback they pass
 * to processBlocks. Both share one BinaryBuffer across all blocks, so block data sits back to
 * back, eight bytes each, in row-major block order. The pixel array is indexed as y * width + x.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression.BinaryBuffer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Codec of DXT1 compression format.
 */
public final class DxtCodec {
    ///#region Public methods
    public static void encode(final int[] pixels, final byte[] compressedData, final RectangleBase rect) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (compressedData == null) {
            throw new ArgumentNullException("rawData");
        }

        // The callback's parameters shadow the outer ones. processBlocks passes the same pixels
        // and rect, together with the shared buffer.
        processBlocks(pixels, compressedData, rect, new BlockCallback() {
            ///#region Public methods
            @Override
            public void processBlock(BinaryBuffer compressedData, int blockX, int blockY, RectangleBase rect, int[] pixels) {
                BlockEncoder.encodeBlock(compressedData, blockX, blockY, rect, pixels);
            }
            ///#endregion
        });
    }

    public static void decode(final int[] pixels, final byte[] compressedData, final RectangleBase rect) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (compressedData == null) {
            throw new ArgumentNullException("rawData");
        }

        processBlocks(pixels, compressedData, rect, new BlockCallback() {
            ///#region Public methods
            @Override
            public void processBlock(BinaryBuffer compressedData, int blockX, int blockY, RectangleBase rect, int[] pixels) {
                BlockDecoder.decodeBlock(compressedData, blockX, blockY, rect, pixels);
            }
            ///#endregion
        });
    }
    ///#endregion

    ///#region Private methods
    private static void processBlocks(final int[] pixels,
                                      final byte[] compressedData,
                                      final RectangleBase rect,
                                      final BlockCallback callback) {
        // Block counts round up to cover partial blocks. A 10x6 rectangle gives 9 / 4 + 1 = 3
        // columns and 5 / 4 + 1 = 2 rows, which is six blocks and 48 bytes, matching
        // CompressionUtils.getDataSize.
        final int blocksX = BlockUtils.getBlockCount(rect.getWidth()),
                blocksY = BlockUtils.getBlockCount(rect.getHeight());
        // A new buffer starts at position 0, so compressedData is used from its first byte. It
        // must hold blocksX * blocksY * 8 bytes; when encoding, a shorter array makes
        // System.arraycopy throw.
        final BinaryBuffer buffer = new BinaryBuffer(compressedData);

        // Blocks are visited row by row. Only the buffer position ties a block to its bytes, so
        // encoding and decoding must follow this same order.
        for (int blockY = 0; blockY < blocksY; blockY++) {
            for (int blockX = 0; blockX < blocksX; blockX++) {
                callback.processBlock(buffer, blockX, blockY, rect, pixels);
            }
        }
    }

    ///#endregion
    private interface BlockCallback {
        ///#region Public methods
        void processBlock(BinaryBuffer compressedData, int blockX, int blockY, RectangleBase rect, int[] pixels);
        ///#endregion
    }
}
