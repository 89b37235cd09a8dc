/*
 * Offers the package-private RasterImageCreator whenever the element path carries RasterOptions,
 * creating a new one on each createReader call.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.RasterOptions;

public class RasterImageFactory implements CodecFactory {
    @Override
    public long getBufferSize() {
        // A fixed buffer size of 16384, which is 2 to the 14th power.
        return 16384;
    }

    @Override
    public boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, RasterOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new RasterImageCreator();
    }
}
