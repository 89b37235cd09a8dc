package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.geometry.PointF;

public final class BlockUtils {
    ///#region Public methods
    public static PointF getBlockPixel(final int blockX, final int blockY, final int index) {
        // Index runs row by row inside the block. For example, index 6 in block (2,1) is pixel
        // (10,5).
        return new PointF(blockX * 4 + index % 4, blockY * 4 + index / 4);
    }

    /**
     * Converts 2-d pixel coordinates to 1-d pixel data index.
     *
     * @param point The 2-d pixel coordinates
     * @param width The width of an image.
     * @return 1-d index.
     */
    public static int getPixelIndex(final PointF point, final int width) {
        return point.getY() * width + point.getX();
    }

    public static int getBlockCount(final int size) {
        // Rounds up to whole blocks, so 4 gives 1 and 5 gives 2.
        return (size - 1) / 4 + 1;
    }
    ///#endregion
}
