/*
 * Detects WMF input by asking a WmfConvertImage built on the base stream whether it can load the
 * data, and supplies a WmfImageLoader.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.FormatDetector;
import com.belvovio.parser.internal.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.support.wmfconvert.WmfConvertImage;

public class WmfFormat implements FormatDetector {
    @Override
    public long getHeaderSize() {
        return 32768;
    }

    @Override
    public boolean isFormat(OffsetStream offsetStream, RenderState renderState) {
        boolean b;
        // Rewinding before the probe makes it read from the start, and rewinding after it leaves
        // the stream back at its start.
        offsetStream.rewind();
        WmfConvertImage wmfConvertImage = new WmfConvertImage(offsetStream.getBaseStream());
        b = wmfConvertImage.canLoad(renderState);
        offsetStream.rewind();
        return b;
    }

    @Override
    public ImageLoader getLoader() {
        return new WmfImageLoader();
    }
}
