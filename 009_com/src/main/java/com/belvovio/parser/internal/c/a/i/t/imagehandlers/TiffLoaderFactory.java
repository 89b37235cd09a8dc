/*
 * Registers TIFF support. canLoad probes the stream header with TiffReader and restores the stream
 * position after a successful probe, while createLoader returns a new TiffImageLoader for the
 * actual decoding.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.components.media.imaging.ImageLoader;
import com.belvovio.parser.internal.components.media.imaging.ImageLoaderFactory;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public class TiffLoaderFactory implements ImageLoaderFactory {
    @Override
    public long getHeaderLength() {
        return 32L;
    }

    @Override
    public boolean canLoad(OffsetStream container, RenderState loadingOptions) {
        boolean readable = false;
        try {
            long initialPosition = container.getBaseStream().getPosition();

            // A null reader or an UnsupportedFormatException both mean the stream is not loadable
            // here; any other exception propagates to the caller.
            TiffDataReader reader = TiffReader.readTiffHeader(container, false);
            readable = reader != null;
            container.getBaseStream().setPosition(initialPosition);
        } catch (UnsupportedFormatException e) {
            readable = false;
        }
        return readable;
    }

    @Override
    public ImageLoader createLoader() {
        return new TiffImageLoader();
    }
}
