/*
 * Creates a RasterImageDocument from the RasterOptions on the element path and the requested width
 * and height. It returns null when the path has no RasterOptions, and the stream goes unused. The
 * class is package-private, and the public RasterImageFactory is what returns it.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.RasterOptions;
import com.belvovio.parser.internal.core.formats.pd.internal.raster.RasterImageDocument;

class RasterImageCreator implements ImageCreator {
    @Override
    public ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        RasterImageDocument rasterImageDocument = null;
        RasterOptions rasterOptions = ImageHelper.find(pathToElement, RasterOptions.class);
        if (rasterOptions != null) {
            rasterImageDocument = new RasterImageDocument(rasterOptions, width, height);
        }
        return rasterImageDocument;
    }
}
