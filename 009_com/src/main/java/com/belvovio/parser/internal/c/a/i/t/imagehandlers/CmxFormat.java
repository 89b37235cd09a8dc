/*
 * Adds CMX support: CmxDetector.isCmx checks a BinaryReader over the base stream, and createLoader
 * returns a new CmxLoader each time.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.graphics.imaging.ImageFormat;
import com.belvovio.parser.internal.core.graphics.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.graphics.imaging.impl.cmx.CmxDetector;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public class CmxFormat implements ImageFormat {
    @Override
    public final long getMaxSize() {
        return 1048576L;
    }

    @Override
    public final boolean canLoad(OffsetStream stream, RenderState renderState) {
        // Detection reads from the base stream, not through the OffsetStream passed in.
        return CmxDetector.isCmx(new BinaryReader(stream.getBaseStream()));
    }

    @Override
    public final ImageLoader createLoader() {
        return new CmxLoader();
    }
}
