/*
 * Format entry for StreamImageLoader. isFormat asks StreamImageDetector.detect about the base
 * stream and ignores loadOptions, and createLoader returns a new StreamImageLoader. getProbeLength
 * reports 524288 (512 × 1024). Both detection and loading read the base stream rather than the
 * OffsetStream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.detection.StreamImageDetector;

public class StreamImageLoaderInfo implements ImageFormat {
    @Override
    public final long getProbeLength() {
        return 524288L;
    }

    @Override
    public final boolean isFormat(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return StreamImageDetector.detect(offsetStream.getBaseStream());
    }

    @Override
    public final ImageLoader createLoader() {
        return new StreamImageLoader();
    }
}
