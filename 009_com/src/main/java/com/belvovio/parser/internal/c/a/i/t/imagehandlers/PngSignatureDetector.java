/*
 * Format detector that reports a PNG by checking the eight-byte signature with
 * PngReaderFactory.hasPngSignature, then supplies a fresh PngReaderFactory.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.shaded.vendor.imaging.FormatDetector;
import com.belvovio.parser.internal.shaded.vendor.imaging.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;

public class PngSignatureDetector implements FormatDetector {

    @Override
    public long getSignatureLength() {
        return 16;
    }

    @Override
    public boolean matches(OffsetStream stream, RenderState state) {
        // The check reads from wherever the stream currently is and moves it forward eight bytes.
        return PngReaderFactory.hasPngSignature(stream);
    }

    @Override
    public ImageLoader createLoader() {
        return new PngReaderFactory();
    }
}
