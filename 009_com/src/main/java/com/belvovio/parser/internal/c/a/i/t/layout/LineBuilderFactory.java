/*
 * Declares a factory that builds a TextStream from a stream at an offset, using the PSD header, a
 * brush collection, two stream sources and a render state; through StyleProvider it also exposes a
 * style set.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.psd.layers.PsdHeader;

public interface LineBuilderFactory extends StyleProvider {
    TextStream create(OffsetStream stream, long offset, PsdHeader header, IBrushCollection flags, StreamSource descriptor, StreamSource blockInfo, RenderState pixelCount);
}
