/*
 * Wraps the ImageOptions found on the element in an ImageOptionsImage sized by the given width and
 * height.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.ImageOptions;
import com.belvovio.parser.internal.core.formats.pd.internal.rendering.ImageOptionsImage;

public class ImageOptionsCreator implements ImageCreator {

    @Override
    public ImageDocument createImage(OffsetStream stream, PathToElement element, int width, int height) {
        // Left null when the element carries no ImageOptions, so the method returns null rather
        // than throwing, in the same way the DataOptions creator does; callers must test the
        // result before drawing into it.
        ImageOptionsImage image = null;
        ImageOptions imageOptions = ImageHelper.getOption(element, ImageOptions.class);
        if (imageOptions != null) {
            image = new ImageOptionsImage(imageOptions, width, height);
        }
        return image;
    }


}
