/*
 * Contract for a GIF block that can serialize itself to a stream.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.gif;

import com.belvovio.parser.internal.io2.Stream;

public interface GifBlock {
    void writeBlock(Stream stream);
}
