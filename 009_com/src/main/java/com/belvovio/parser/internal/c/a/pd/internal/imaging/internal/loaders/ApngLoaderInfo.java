/*
 * Format entry for ApngLoader. isFormat hands detection to ApngLoader.isApng and ignores
 * loadOptions, createLoader returns a new ApngLoader, and getProbeLength reports 8388608 (8 × 1024
 * × 1024).
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;

public class ApngLoaderInfo implements ImageFormat {
    @Override
    public final long getProbeLength() {
        return 8388608L;
    }

    @Override
    public final boolean isFormat(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return ApngLoader.isApng(offsetStream);
    }

    @Override
    public final ImageLoader createLoader() {
        return new ApngLoader();
    }
}
