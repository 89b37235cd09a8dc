/*
 * Hands out a new PsdPaletteImageCreator for element paths that carry PsdOptions, with a fixed
 * buffer size of 64.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.PsdOptions;

public class PsdPaletteImageFactory implements CodecFactory {
    @Override
    public long getBufferSize() {
        return 64;
    }

    @Override
    public boolean accepts(PathToElement pathToElement) {
        // Acceptance depends only on PsdOptions being present; color mode and palette are checked
        // later by the creator.
        return ImageHelper.has(pathToElement, PsdOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new PsdPaletteImageCreator();
    }
}
