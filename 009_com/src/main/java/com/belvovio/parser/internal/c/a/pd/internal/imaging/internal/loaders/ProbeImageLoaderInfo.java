/*
 * Format entry whose detection runs a StreamProbe with ProbeSettings.defaults() over the base
 * stream and returns its isMatch result; loadOptions play no part. A match is served by
 * FactoryImageLoader, which leaves loading to ImageFactory. getProbeLength reports 8192 (8 ×
 * 1024).
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.factory.ProbeSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.probing.StreamProbe;

public class ProbeImageLoaderInfo implements ImageFormat {
    @Override
    public long getProbeLength() {
        return 8192L;
    }

    @Override
    public boolean isFormat(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return new StreamProbe(offsetStream.getBaseStream(), ProbeSettings.defaults()).isMatch();
    }

    @Override
    public ImageLoader createLoader() {
        return new FactoryImageLoader();
    }
}
