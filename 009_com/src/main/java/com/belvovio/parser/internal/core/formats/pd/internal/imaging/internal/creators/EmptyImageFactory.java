/*
 * Serves EmptyImageCreator when the element path carries EmptyOptions. The creator itself does not
 * read those options, so this check is the only place they matter.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.EmptyOptions;

public class EmptyImageFactory implements CodecFactory {
    @Override
    public final long getBufferSize() {
        // A fixed buffer size of 8192, which is 2 to the 13th power.
        return 8192;
    }

    @Override
    public final boolean accepts(PathToElement pathToElement) {
        return ImageHelper.has(pathToElement, EmptyOptions.class);
    }

    @Override
    public final ImageCreator createReader() {
        return new EmptyImageCreator();
    }
}
