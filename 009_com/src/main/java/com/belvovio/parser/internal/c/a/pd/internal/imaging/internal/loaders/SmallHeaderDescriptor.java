/*
 * Registers the DjVu format: canLoad checks the header with DjvuImage.checkDjvuHeader, and each
 * createLoader call returns a new LoaderFactory.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class SmallHeaderDescriptor implements ImageFormat {
    @Override
    public long getSupportedFormat() {
        return 0x0400L;
    }

    @Override
    public boolean canLoad(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        // Checks through the offset wrapper with the flag false. Any handling of the stream
        // position is left to that method.
        return DjvuImage.checkDjvuHeader(offsetStream, false);
    }

    @Override
    public ImageLoader createLoader() {
        return new LoaderFactory();
    }
}
