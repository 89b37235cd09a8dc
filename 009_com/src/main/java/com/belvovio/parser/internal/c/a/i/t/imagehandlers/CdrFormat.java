/*
 * Adds CDR support: ParseContext.isCdr checks the underlying base stream rather than the
 * OffsetStream, and createLoader returns a new CdrLoader each time.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.graphics.imaging.ImageFormat;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.graphics.imaging.impl.cdr.ParseContext;

public class CdrFormat implements ImageFormat {
    @Override
    public final long getMaxSize() {
        // A fixed limit reported to callers, larger than BMP's and smaller than CMX's.
        return 524288L;
    }

    @Override
    public final boolean canLoad(OffsetStream stream, RenderState renderState) {
        return ParseContext.isCdr(stream.getBaseStream());
    }

    @Override
    public final ImageLoader createLoader() {
        return new CdrLoader();
    }
}
