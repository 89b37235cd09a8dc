/*
 * Drives block-by-block DXT1 encoding and decoding of a pixel array. processBlocks splits the
 * image into 4x4 blocks and walks them row by row, left to right. It hands each block to a
 * callback together with one ByteStream over rawData, so each block reads or writes the next 8
 * bytes in turn. Only the width and height of bounds are used. rawData must hold blockCount(width)
 * × blockCount(height) × 8 bytes, or the stream runs past its end.
 */
package com.belvovio.parser.internal.c.a.i.t.dxt;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.bitstream.ByteStream;

public final class Dxt1Codec {

    public static void encodeImage(int[] pixels, byte[] rawData, Rectangle2 bounds) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException2("rawData");
        }

        processBlocks(pixels, rawData, bounds, new BlockProcessor() {
            @Override
            public void process(ByteStream compressedData, int x, int y, Rectangle2 bounds, int[] pixels) {
                Dxt1Encoder.encodeBlock(compressedData, x, y, bounds, pixels);
            }
        });
    }

    public static void decodeImage(int[] pixels, byte[] rawData, Rectangle2 bounds) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException2("rawData");
        }

        processBlocks(pixels, rawData, bounds.copy(), new BlockProcessor() {
            @Override
            public void process(ByteStream compressedData, int x, int y, Rectangle2 bounds, int[] pixels) {
                Dxt1Decoder.decodeBlock(compressedData, x, y, bounds, pixels);
            }
        });
    }

    private static void processBlocks(int[] pixels, byte[] rawData, Rectangle2 bounds,
                                      BlockProcessor blockProcessor) {
        // Partial blocks round up: a width of 10 gives (9 / 4) + 1 = 3 block columns.
        int blocksWidth = DxtBlockMath.blockCount(bounds.getWidth());
        int blocksHeight = DxtBlockMath.blockCount(bounds.getHeight());
        ByteStream stream = new ByteStream(rawData);

        // The y-outer, x-inner order fixes the byte layout of rawData, so encoding and decoding
        // must visit blocks the same way.
        for (int y = 0; y < blocksHeight; y++) {
            for (int x = 0; x < blocksWidth; x++) {
                blockProcessor.process(stream, x, y, bounds, pixels);
            }
        }
    }

    static final int BLOCK_WIDTH = 4;
    static final int BLOCK_HEIGHT = 4;
    static final int BLOCK_SIZE = BLOCK_WIDTH * BLOCK_HEIGHT;
    static final int PACKED_ENDPOINT_HEIGHT_BYTES = 2;
    static final int PACKED_ENDPOINT_SIZE_BYTES = 2 * PACKED_ENDPOINT_HEIGHT_BYTES;
    static final int PACKED_INDEX_SIZE_BYTES = 4;
    static final int INDEX_SIZE_BITS = 2;
    /**
     * Two 2-byte RGB565 endpoints plus sixteen 2-bit indices packed into 4 bytes make 8 bytes per
     * block.
     */
    public static final int PACKED_BLOCK_SIZE_BYTES = PACKED_ENDPOINT_SIZE_BYTES + PACKED_INDEX_SIZE_BYTES;

    private interface BlockProcessor {
        void process(ByteStream compressedData, int x, int y, Rectangle2 bounds, int[] pixels);
    }
}
