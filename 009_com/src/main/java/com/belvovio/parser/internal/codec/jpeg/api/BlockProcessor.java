package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;

/**
 * Provides operations on block level.
 */
public interface BlockProcessor {
    /**
     * Processes a pixel block.
     *
     * @param region  region information.
     * @param pixels  pixel data.
     * @param blkLoc  block location.
     * @param imgLoc  block relative location.
     */
    void processBlock(Bounds region, byte[] pixels, Point2 blkLoc, Point2 imgLoc);
}
