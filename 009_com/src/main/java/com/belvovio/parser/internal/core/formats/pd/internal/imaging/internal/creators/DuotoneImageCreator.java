/*
 * Builds a LengthImageDocument from the LengthResolver found on the element path and the requested
 * width and height. Without a resolver it returns null, and the stream is never read.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.lengthimage.LengthImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.options.LengthResolver;

public class DuotoneImageCreator implements ImageCreator {
    @Override
    public final ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        LengthImageDocument lengthImageDocument = null;
        LengthResolver lengthResolver = ImageHelper.find(pathToElement, LengthResolver.class);
        // No size check is done here, so any width or height, including zero or negative values,
        // goes straight to the LengthImageDocument constructor.
        if (lengthResolver != null) {
            lengthImageDocument = new LengthImageDocument(lengthResolver, width, height);
        }
        return lengthImageDocument;
    }
}
