/*
 * Describes JPEG 2000 loading with a header size of 512. The check runs Jp2Decoder.detectHeader on
 * the base stream with its false flag, and a Jpeg2000Loader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.Jp2Decoder;

public class Jpeg2000LoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 512;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        // The file type written into headType is discarded here; only the boolean answer matters.
        int[] headType = { 0 };
        return Jp2Decoder.detectHeader(stream.getBaseStream(), false, headType);
    }

    @Override
    public Loader createLoader() {
        return new Jpeg2000Loader();
    }
}
