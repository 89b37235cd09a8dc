/*
 * Wraps any stream in a RawImage, with no format check or parsing here; the class is
 * package-private and final, so only code in this package creates it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.rawimages.RawImage;

final class RawStreamLoader implements ImageLoader {
    @Override
    public final ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions) {
        return new RawImage(stream);
    }
}
