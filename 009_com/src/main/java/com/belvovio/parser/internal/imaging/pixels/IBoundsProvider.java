/*
 * Exposes an outer and an inner stream source, plus an emptiness check.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.sources.StreamSource;

public interface IBoundsProvider {
    StreamSource getOuterBounds();

    StreamSource getInnerBounds();

    boolean isEmpty();
}
