/*
 * Registers an image format whose reported header size and signature-check limit are both 131072,
 * and which loads through a CcittReader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.signatures.SignatureChecker;

public class JpegFormat implements ImageFormat {
    @Override
    public long getHeaderSize() {
        return 131072;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        // The check runs on the base stream, with the same 131072 limit that getHeaderSize
        // returns, so the two values must change together.
        return SignatureChecker.check(stream.getBaseStream(), 131072L, null);
    }

    @Override
    public ImageLoader createLoader() {
        return new CcittReader();
    }
}
