/*
 * Describes GIF loading with a header size of 4. A stream is accepted when GifHeader.read, called
 * with its true flag, returns a header rather than null, and a GifLoader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.t.gif.GifHeader;

public class GifLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 4;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        GifHeader header = GifHeader.read(stream, true);
        return header != null;
    }

    @Override
    public Loader createLoader() {
        return new GifLoader();
    }
}
