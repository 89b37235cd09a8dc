/*
 * Creates a RandomAccessSource from a stream, offset, PSD header and brush collection; it also
 * exposes a style set through StyleProvider.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

public interface ReaderFactoryEx extends StyleProvider {
    RandomAccessSource create(OffsetStream stream, long offset, PsdHeader header, IBrushCollection pixelCount);
}
