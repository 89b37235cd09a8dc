/*
 * Pairs ColorMapImageCreator with a check for ColorMapOptions on the element path, creating a new
 * creator each time createReader is called.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.ColorMapOptions;

public class ColorMapImageFactory implements CodecFactory {
    @Override
    public final long getBufferSize() {
        // A fixed buffer size of 16777216, which is 2 to the 24th power and the largest of these
        // factories.
        return 16777216;
    }

    @Override
    public final boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, ColorMapOptions.class);
    }

    @Override
    public final ImageCreator createReader() {
        return new ColorMapImageCreator();
    }
}
