package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;

/**
 * Provides operations on row level.
 */
public interface RowProcessor {
    /**
     * Processes a pixel row.
     *
     * @param region  region information.
     * @param pixels  pixel data.
     * @param rowLoc  row location.
     * @param imgLoc  block relative location.
     */
    void processRow(Bounds region, int[] pixels, Point2 rowLoc, Point2 imgLoc);
}
