/*
 * Adds animated PNG support: detection is delegated to ApngLoader.isApng, and each createLoader
 * call returns a new ApngLoader.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.graphics.imaging.ImageFormat;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class ApngFormat implements ImageFormat {
    @Override
    public final long getMaxSize() {
        return 8388608L;
    }

    @Override
    public final boolean canLoad(OffsetStream stream, RenderState renderState) {
        // isApng reads forward through the stream's chunks, so a later load depends on
        // ApngLoader.load rewinding the stream first.
        return ApngLoader.isApng(stream);
    }

    @Override
    public final ImageLoader createLoader() {
        return new ApngLoader();
    }
}
