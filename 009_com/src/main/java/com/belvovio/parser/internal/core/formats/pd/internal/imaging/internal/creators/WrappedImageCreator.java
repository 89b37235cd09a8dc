/*
 * Wraps the WrappedOptions found on the element path, together with the requested width and
 * height, in a WrappedImageSource and returns a WrappedImageDocument over it. It returns null when
 * the path has no WrappedOptions, and the stream is not used.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.WrappedOptions;
import com.belvovio.parser.internal.core.formats.pd.internal.wrapped.WrappedImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.wrapped.WrappedImageSource;

class WrappedImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        WrappedImageDocument wrappedImageDocument = null;
        WrappedOptions wrappedOptions = ImageHelper.find(pathToElement, WrappedOptions.class);
        if (wrappedOptions != null) {
            // The document receives the source, not the options, so width and height reach it only
            // through WrappedImageSource.
            wrappedImageDocument = new WrappedImageDocument(new WrappedImageSource(wrappedOptions, width, height));
        }
        return wrappedImageDocument;
    }
}
