/*
 * Declares a source that reports readiness and a Header and writes a bounded region to a Renderer;
 * Consumer builds on it.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.core.imaging.buffers.Header;
import com.belvovio.parser.internal.buffers.Rectangle2;

public interface Producer {

    boolean isReady();

    Header getHeader();

    void writeTo(Rectangle2 bounds, Header header, Renderer renderer);
}
