/*
 * Loader that returns a new DirectImageDocument over the offset stream. Unlike the other loaders
 * here, load ignores loadOptions, so options given by the caller never reach the document.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.directimages.DirectImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class DirectImageLoader implements ImageLoader {
    @Override
    public final ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return new DirectImageDocument(offsetStream);
    }
}
