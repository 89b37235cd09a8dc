/*
 * Format entry for ChunkImageLoader. isFormat wraps the base stream, not the OffsetStream, in a
 * new DataReader, asks ChunkFormatChecker.matches, and ignores loadOptions. createLoader returns a
 * new ChunkImageLoader, and getProbeLength reports 1048576 (1024 × 1024).
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunkformat.ChunkFormatChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dataio.DataReader;

public class ChunkImageLoaderInfo implements ImageFormat {
    @Override
    public final long getProbeLength() {
        return 1048576L;
    }

    @Override
    public final boolean isFormat(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return ChunkFormatChecker.matches(new DataReader(offsetStream.getBaseStream()));
    }

    @Override
    public final ImageLoader createLoader() {
        return new ChunkImageLoader();
    }
}
