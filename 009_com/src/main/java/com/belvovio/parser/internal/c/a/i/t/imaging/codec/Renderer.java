/*
 * Declares one render callback taking a bounds rectangle, a byte array and two Point2 values.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;

public interface Renderer {

    void render(Rectangle2 bounds, byte[] source, Point2 format, Point2 options);
}
