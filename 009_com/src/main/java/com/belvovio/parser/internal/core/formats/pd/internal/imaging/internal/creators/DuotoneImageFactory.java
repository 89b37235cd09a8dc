/*
 * Offers DuotoneImageCreator for any element path that carries a LengthResolver, returning a new
 * creator per createReader call.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.LengthResolver;

public class DuotoneImageFactory implements CodecFactory {
    @Override
    public final long getBufferSize() {
        // A fixed buffer size of 8388608, which is 2 to the 23rd power and half the color map
        // factory's value.
        return 8388608;
    }

    @Override
    public final boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, LengthResolver.class);
    }

    @Override
    public final ImageCreator createReader() {
        return new DuotoneImageCreator();
    }
}
