/*
 * Contract for a piece of GIF content that can serialize itself to a stream.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.io2.Stream;

public interface Block {
    void writeTo(Stream stream);
}
