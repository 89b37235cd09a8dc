/*
 * Loads CDR by constructing a CdrImage over the OffsetStream's base stream together with the
 * render state; the loader itself does no parsing.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.CdrImage;

public class CdrLoader implements ImageLoader {
    @Override
    public final Image2 load(OffsetStream stream, RenderState renderState) {
        return new CdrImage(stream.getBaseStream(), renderState);
    }
}
