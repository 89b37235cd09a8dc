/*
 * Recognizes TIFF data for the image loading framework. canLoad probes the stream by running a
 * full TiffReader.readFromStream and treats a non-null reader as a match, turning
 * ImageLoadException into false. getLoader hands out a new TiffImageLoader, which does the actual
 * decoding, and the reported header size is a fixed 32 bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.loadexceptions.ImageLoadException;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;

public class TiffFormatHandler implements com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat {
    // ImageFormat.getHeaderSize
    @Override
    public long getHeaderSize() {
        return 32L;
    }

    // ImageFormat.canLoad
    @Override
    public boolean canLoad(OffsetStream streamContainer, LoadOptions2 loadOptions) {
        ByteRangeReader container;
        boolean result = false;
        try {
            // The position is saved first so that a successful probe leaves the base stream where
            // the caller had it.
            long streamPosition = streamContainer.getBaseStream().getPosition();
            container = TiffReader.readFromStream(streamContainer, false);
            result = container != null;
            streamContainer.getBaseStream().setPosition(streamPosition);
        }
        catch (ImageLoadException ex) {
            result = false;
        }
        return result;
    }

    // ImageFormat.getLoader
    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader getLoader() {
        return new TiffImageLoader();
    }
}
