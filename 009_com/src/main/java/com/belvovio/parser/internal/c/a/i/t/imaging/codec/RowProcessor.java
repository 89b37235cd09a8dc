/*
 * Declares one process callback taking bounds, an int array and two Point2 values; Consumer.encode
 * passes one in.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;

public interface RowProcessor {

    void process(Rectangle2 bounds, int[] buffer, Point2 format, Point2 source);
}
