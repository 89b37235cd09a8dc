/*
 * Codec factory for elements that carry Jpeg2000Options. accepts asks ImageHelper.supports about
 * Jpeg2000Options.class, and getBufferSize reports a fixed 512. Every createReader call returns a
 * new Jpeg2000ImageCreator, which builds the image from those same options.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.Jpeg2000Options;

public class Jpeg2000CodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 512;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return ImageHelper.supports(element, Jpeg2000Options.class);
    }

    @Override
    public ImageCreator createReader() {
        return new Jpeg2000ImageCreator();
    }
}
