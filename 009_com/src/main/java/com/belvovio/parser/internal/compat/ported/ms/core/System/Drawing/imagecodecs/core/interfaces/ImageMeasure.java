/*
 * Extends ImageEncoder with three long-valued queries: a start position and an end position for
 * given regions, and an overall length.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public interface ImageMeasure extends ImageEncoder {
    public long getStartPosition(Rectangle2 startRegion);

    public long getEndPosition(Rectangle2 endRegion);

    public long getLength();
}
