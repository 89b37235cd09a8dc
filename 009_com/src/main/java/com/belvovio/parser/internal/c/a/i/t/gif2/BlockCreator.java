/*
 * Contract for a factory that tests whether it accepts an offset stream and, if so, builds a Block
 * from that stream with a palette.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;

public interface BlockCreator {
    boolean accepts(OffsetStream stream);
    Block createBlock(OffsetStream stream, BitstreamReader palette);
}
