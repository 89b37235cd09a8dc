package com.belvovio.parser.internal.c.a.i.t.dxt;

import com.belvovio.parser.internal.bitmap.IntPoint;

/**
 Helper methods for block math.
 */
public final class DxtBlockMath {

    /**
     Gets the actual point within input pixels.

     @param x      Source x.
     @param y      Source y.
     @param index The index within block.
     @return The point coordinate.
     */
    public static IntPoint blockPoint(int x, int y, int index) {
        // Index 0 to 15 runs row-major inside the block. Example: index 6 of block (1, 2) is pixel
        // (6, 9).
        return new IntPoint(Dxt1Codec.BLOCK_WIDTH * x + index % Dxt1Codec.BLOCK_WIDTH,
                Dxt1Codec.BLOCK_HEIGHT * y + index / Dxt1Codec.BLOCK_WIDTH);
    }

    /**
     Gets the index of a pixel within input pixels.

     @param pointer The pointer.
     @param width   Width of the image.
     @return Resulting index.
     */
    public static int pixelIndex(IntPoint pointer, int width) {
        return pointer.getY() * width + pointer.getX();
    }

    /**
     Divides a line of pixels to number of required DXT blocks.

     @param dimension   Dimension of the line.
     @return Number of blocks.
     */
    public static int blockCount(int dimension) {
        // Ceiling division by 4, so 4 gives 1 and 5 gives 2. Zero also yields 1, because Java
        // integer division truncates toward zero.
        return ((dimension - 1) / Dxt1Codec.BLOCK_WIDTH) + 1;
    }

}
