/*
 * Loads CMX by constructing a CmxImage directly from the OffsetStream and render state; unlike
 * CdrLoader, it passes the wrapper itself rather than its base stream.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.corel.cmx.CmxImage;

public class CmxLoader implements ImageLoader {
    @Override
    public final Image2 load(OffsetStream stream, RenderState renderState) {
        return new CmxImage(stream, renderState);
    }
}
