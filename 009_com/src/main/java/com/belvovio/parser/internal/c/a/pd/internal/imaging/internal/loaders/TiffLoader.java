/*
 * Provides a loader, built on ImageLoaderBase, that passes all decoding to WebPImage.load.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.base.ImageLoaderBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.webp.WebPImage;

public class TiffLoader extends ImageLoaderBase implements ImageLoader
{
    @Override
    public ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions) {
        // Passes the base stream, the caller's options unchanged, and the stream limit inherited
        // from ImageLoaderBase, so that base class decides the limit.
        return WebPImage.load(stream.getBaseStream(), loadOptions, getStreamLimit());
    }
}
