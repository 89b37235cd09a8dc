/*
 * Loader that builds a StreamImageDocument from the offset stream's base stream and the load
 * options. The OffsetStream wrapper itself is not passed on, so the document works with the base
 * stream directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.streamimages.StreamImageDocument;

public class StreamImageLoader implements ImageLoader {
    @Override
    public final ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return new StreamImageDocument(offsetStream.getBaseStream(), loadOptions);
    }
}
