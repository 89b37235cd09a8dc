/*
 * Loader that leaves the whole load to the static ImageFactory.load, passing the offset stream and
 * load options unchanged and returning its document. ProbeImageLoaderInfo hands out this loader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.factory.ImageFactory;

public class FactoryImageLoader implements ImageLoader {
    @Override
    public ImageDocument load(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return ImageFactory.load(offsetStream, loadOptions);
    }
}
