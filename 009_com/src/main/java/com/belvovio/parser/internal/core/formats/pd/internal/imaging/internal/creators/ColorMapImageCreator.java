/*
 * Creates a ColorMapImageDocument sized to the requested width and height from the ColorMapOptions
 * on the element path. It returns null when the path has none, and the stream is not used.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.colormap.ColorMapImageDocument;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.ColorMapOptions;

public class ColorMapImageCreator implements ImageCreator {
    @Override
    public final ImageDocument createImage(OffsetStream offsetStream, PathToElement pathToElement, int width, int height) {
        ColorMapImageDocument colorMapImageDocument = null;
        ColorMapOptions colorMapOptions = ImageHelper.find(pathToElement, ColorMapOptions.class);
        // A missing ColorMapOptions is reported by a null result rather than an exception, so the
        // caller has to check for null.
        if (colorMapOptions != null) {
            colorMapImageDocument = ColorMapImageDocument.create(colorMapOptions, width, height);
        }
        return colorMapImageDocument;
    }
}
