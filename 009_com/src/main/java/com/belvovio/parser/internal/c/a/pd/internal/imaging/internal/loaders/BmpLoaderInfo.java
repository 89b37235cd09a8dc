/*
 * Format entry for BmpLoader. isFormat hands detection to BmpImage.isBitmap and ignores
 * loadOptions, and createLoader returns a new BmpLoader. getProbeLength reports 2, the smallest
 * probe length among these format entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp.BmpImage;

public class BmpLoaderInfo implements ImageFormat {
    @Override
    public long getProbeLength() {
        return 2L;
    }

    @Override
    public boolean isFormat(OffsetStream offsetStream, LoadOptions2 loadOptions) {
        return BmpImage.isBitmap(offsetStream);
    }

    @Override
    public ImageLoader createLoader() {
        return new BmpLoader();
    }
}
