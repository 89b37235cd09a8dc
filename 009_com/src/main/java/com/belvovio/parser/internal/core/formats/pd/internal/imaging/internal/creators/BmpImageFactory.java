/*
 * Registers the BMP creator: accepts reports whether the element path carries BmpOptions, and
 * createReader hands out a new BmpImageCreator on each call.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.BmpOptions;

public class BmpImageFactory implements CodecFactory {
    @Override
    public long getBufferSize() {
        // A fixed buffer size of 2, the smallest of the factories here.
        return 2L;
    }

    @Override
    public boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, BmpOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new BmpImageCreator();
    }
}
