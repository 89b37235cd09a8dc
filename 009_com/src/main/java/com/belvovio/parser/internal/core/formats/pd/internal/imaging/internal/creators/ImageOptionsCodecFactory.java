/*
 * Codec factory for elements that carry ImageOptions. accepts asks ImageHelper.supports about
 * ImageOptions.class, and getBufferSize reports a fixed 8. createReader returns a new
 * ImageOptionsCreator on each call, so no creator instance is shared between readers.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.ImageOptions;

public class ImageOptionsCodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 8;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return ImageHelper.supports(element, ImageOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new ImageOptionsCreator();
    }
}
