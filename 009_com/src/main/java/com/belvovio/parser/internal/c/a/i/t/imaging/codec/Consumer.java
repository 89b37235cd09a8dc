/*
 * Extends Producer with an encode step that hands bounds to a RowProcessor.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.Rectangle2;

public interface Consumer extends Producer {
    void encode(Rectangle2 bounds, RowProcessor processor);
}
