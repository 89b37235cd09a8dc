/*
 * Detects WebP input and supplies a WebpImageLoader for it. isFormat wraps the stream's base
 * stream in a WebpSignatureReader and disposes of it in a finally block, so the reader is released
 * whether the check returns or throws.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.FormatDetector;
import com.belvovio.parser.internal.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.support.webp.WebpSignatureReader;

public class WebpFormat implements FormatDetector {
    @Override
    public long getHeaderSize() {
        return 2048L;
    }

    @Override
    public boolean isFormat(OffsetStream offsetStream, RenderState renderState) {
        WebpSignatureReader signatureReader = new WebpSignatureReader(offsetStream.getBaseStream());
        try {
            boolean b = signatureReader.isWebp();
            return b;
        } finally {
            signatureReader.dispose();
        }
    }

    @Override
    public ImageLoader getLoader() {
        return new WebpImageLoader();
    }
}
