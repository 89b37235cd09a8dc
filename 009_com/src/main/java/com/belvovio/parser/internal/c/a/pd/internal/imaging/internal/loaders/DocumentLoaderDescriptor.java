/*
 * Registers a format whose detection and loading both go to document-image code: canLoad defers to
 * DocumentImage.canLoad, and each createLoader call returns a new DocumentLoaderFactory.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.shaded.vendor.engine.internal.document.DocumentImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class DocumentLoaderDescriptor implements ImageFormat {
    @Override
    public long getSupportedFormat() {
        return 0x10000L;
    }

    @Override
    public boolean canLoad(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        // Passes the offset wrapper itself, not its base stream, together with the options.
        return DocumentImage.canLoad(offsetStream, loadOptions);
    }

    @Override
    public ImageLoader createLoader() {
        return new DocumentLoaderFactory();
    }
}
