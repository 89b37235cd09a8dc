/*
 * Builds a DataImage from the DataOptions attached to the element and the requested width and
 * height, and returns nothing when those options are absent.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.data.DataImage;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.DataOptions;

class DataImageCreator implements ImageCreator {

    @Override
    public ImageDocument createImage(OffsetStream stream, PathToElement element, int width, int height) {
        // Stays null when the element has no DataOptions, so callers get a null result instead of
        // an exception and must check for it before using the image.
        DataImage image = null;
        DataOptions imageOptions = ImageHelper.getOption(element, DataOptions.class);
        if (imageOptions != null) {
            image = new DataImage(imageOptions, width, height);
        }
        return image;
    }
}
