/*
 * Reports a version and creates a RandomAccessSource from a stream offset, PSD header and pixel
 * copier.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

public interface ReaderFactory {
    short getVersion();

    RandomAccessSource create(OffsetStream stream, long offset, PsdHeader header, PixelCopier result);
}
