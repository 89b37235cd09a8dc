/*
 * Describes DjVu loading with a header size of 1024. The format check is delegated to
 * DjvuImage.checkHeader, and a DjvuLoader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;

public class DjvuLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 1024;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        // The check receives the OffsetStream itself, while the loader reads the base stream.
        return DjvuImage.checkHeader(stream, false);
    }

    @Override
    public Loader createLoader() {
        return new DjvuLoader();
    }
}
