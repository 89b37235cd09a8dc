/*
 * Loads a DjvuImage by passing the base stream and the options straight to its constructor, with
 * no locking, rewinding or settings step here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class LoaderFactory implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        // The offset wrapper itself is not passed on.
        return new DjvuImage(offsetStream.getBaseStream(), loadOptions);
    }
}
