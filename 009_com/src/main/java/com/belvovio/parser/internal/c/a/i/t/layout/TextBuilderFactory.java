/*
 * Reports a version and creates a TextStream from a stream at an offset, using the PSD header, a
 * row converter, two stream sources and a render state.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

public interface TextBuilderFactory {

    short getVersion();

    TextStream create(OffsetStream stream, long offset, PsdHeader header, RowConverter brushes, StreamSource properties, StreamSource descriptor, RenderState flags);
}
