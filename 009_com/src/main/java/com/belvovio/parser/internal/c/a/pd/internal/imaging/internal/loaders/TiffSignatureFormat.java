/*
 * Declares an image format that reports a 32768 header size. It detects input by asking a
 * TiffPreviewReader whether the base stream is valid, and loads through TiffImageLoader2, which
 * reads with the same reader type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.preview.TiffPreviewReader;

public class TiffSignatureFormat implements ImageFormat {
    @Override
    public long getHeaderSize() {
        return 32768;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        boolean result;
        // Resetting before the check gives the reader a known starting position. Resetting again
        // afterwards keeps a later reader from starting where validation stopped.
        stream.resetPosition();
        TiffPreviewReader reader = new TiffPreviewReader(stream.getBaseStream());
        result = reader.isValid(loadOptions);
        stream.resetPosition();
        return result;
    }

    @Override
    public ImageLoader createLoader() {
        return new TiffImageLoader2();
    }
}
