/*
 * Describes JPEG loading under a generic name with a header size of 8, accepting a stream only if
 * JpegLoader.isJpeg holds and seekToStartOfImage then succeeds.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class FormatLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 8;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        // The && short-circuits, so the seek runs only on streams already recognised as JPEG.
        return JpegLoader.isJpeg(stream) && JpegLoader.seekToStartOfImage(stream);
    }

    @Override
    public Loader createLoader() {
        return new JpegLoader();
    }
}
