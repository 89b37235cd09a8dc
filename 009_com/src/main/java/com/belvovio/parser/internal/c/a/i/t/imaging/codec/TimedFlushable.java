/*
 * Extends Flushable with three long-valued queries, two of which take a bounds rectangle.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.Rectangle2;

public interface TimedFlushable extends Flushable {

    long estimate(Rectangle2 bounds);

    long estimateLast(Rectangle2 bounds);

    long total();
}
