/*
 * Returns a WebPImage of the requested width and height, passing it whatever ImageHelper.find
 * returns for TiffFrameBase on the element path with no null check in between. The stream is not
 * used.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.TiffFrameBase;
import com.belvovio.parser.internal.c.a.pd.internal.webp.WebPImage;

public class GenericImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        return new WebPImage(width, height, ImageHelper.find(pathToElement, TiffFrameBase.class));
    }
}
