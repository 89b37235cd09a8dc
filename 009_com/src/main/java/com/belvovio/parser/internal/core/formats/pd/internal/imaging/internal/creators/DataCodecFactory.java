/*
 * Codec factory for elements that carry DataOptions. accepts defers to ImageHelper.supports with
 * DataOptions.class, and getBufferSize reports a fixed 16. Each createReader call returns a fresh
 * DataImageCreator, which later reads the same DataOptions back from the element to build the
 * image.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.DataOptions;

public class DataCodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 16;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return ImageHelper.supports(element, DataOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new DataImageCreator();
    }

}
