/*
 * Describes DNG loading with a header size of 64 * 1024 = 65536. DngImage.canDecode performs the
 * check using the render state, and a DngLoader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.dng.DngImage;

public class DngLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 64 * 1024;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        return DngImage.canDecode(stream, state);
    }

    @Override
    public Loader createLoader() {
        return new DngLoader();
    }
}
