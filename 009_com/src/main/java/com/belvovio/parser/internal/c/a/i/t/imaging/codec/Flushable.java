/*
 * Declares one finish call that receives the canvas bounds as a Rectangle2.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.Rectangle2;

public interface Flushable {
    void finish(Rectangle2 canvasBounds);
}
