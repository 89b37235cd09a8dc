/*
 * Reader for one GIF block kind: matchesBlock tests whether the stream holds that kind, and
 * createBlock builds the block given the owning palette.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.gif;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;

public interface GifBlockFactory {
    boolean matchesBlock(OffsetStream stream);

    GifBlock createBlock(OffsetStream stream, IBrushCollection owner);
}
