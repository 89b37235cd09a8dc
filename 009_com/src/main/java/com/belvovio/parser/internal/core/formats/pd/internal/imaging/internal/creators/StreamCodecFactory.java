/*
 * Codec factory for elements that carry StreamOptions. accepts asks ImageHelper.supports about
 * StreamOptions.class, and createReader hands back a new StreamReader on every call. getBufferSize
 * reports a fixed 2048 that does not depend on the element being read.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.StreamOptions;

public class StreamCodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 2048;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return ImageHelper.supports(element, StreamOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new StreamReader();
    }
}
