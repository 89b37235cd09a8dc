/*
 * Serves the package-private WrappedImageCreator for element paths carrying WrappedOptions,
 * building a new creator on each createReader call.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.WrappedOptions;

public class WrappedImageFactory implements CodecFactory {
    @Override
    public long getBufferSize() {
        // A fixed buffer size of 32, which is 2 to the 5th power.
        return 32;
    }

    @Override
    public boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, WrappedOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new WrappedImageCreator();
    }
}
