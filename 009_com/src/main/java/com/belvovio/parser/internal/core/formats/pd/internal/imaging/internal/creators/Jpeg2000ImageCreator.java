/*
 * Builds a Jpeg2000Image from the element's Jpeg2000Options and the requested width and height.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.jpeg2000.Jpeg2000Image;
import com.belvovio.parser.internal.core.formats.pd.internal.options.Jpeg2000Options;

public class Jpeg2000ImageCreator implements ImageCreator {

    @Override
    public ImageDocument createImage(OffsetStream stream, PathToElement element, int width, int height) {
        Jpeg2000Options imageOptions = ImageHelper.getOption(element, Jpeg2000Options.class);
        if (imageOptions != null) {
            return new Jpeg2000Image(width, height, imageOptions);
        }
        // Unlike the data and image-options creators, a missing Jpeg2000Options is treated as an
        // error here. The caller receives an ArgumentException naming imageOptions instead of a
        // null image, so a reader used on an element without these options fails at this point.
        throw new ArgumentException("imageOptions", "Expected Jpeg2000Options.");
    }

}
