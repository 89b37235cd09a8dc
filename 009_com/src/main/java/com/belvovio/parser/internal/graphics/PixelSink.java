/*
 * Accepts int pixel data for a source Rectangle2 and two Point2 values.
 */
package com.belvovio.parser.internal.graphics;

public interface PixelSink {

    void decodeInts(Rectangle2 source, int[] data, Point2 sizeA, Point2 sizeB);

}
