/*
 * Loader that does no reading of its own. load passes the offset stream and load options straight
 * to a new ChunkImageDocument and returns that document.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.chunkimages.ChunkImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class ChunkImageLoader implements ImageLoader {
    @Override
    public final ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return new ChunkImageDocument(offsetStream, loadOptions);
    }
}
