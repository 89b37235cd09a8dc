/*
 * Detects raster images by reading their info block, then gives that block to the loader it
 * creates, so the stream is parsed once for both the probe and the load. isFormat fills
 * cachedImage and createLoader takes it, so the two must be called in that order on the same
 * instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rasterdata.RasterImageInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.rasterimages.RasterImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteReader;

public class CachedRasterLoaderFactory implements ImageFormat {

    private RasterImageInfo cachedImage;
    private ByteReader lastStream;

    @Override
    public long getProbeLength() {
        // Asks for 16384 bytes (0x4000) of the stream for probing.
        return 0x4000;
    }

    @Override
    public boolean isFormat(OffsetStream stream, LoadOptions2 loadOptions) {
        if (lastStream == null || cachedImage == null || lastStream != stream.getBaseStream()) {
            cachedImage = RasterImage.readInfo(stream);
        }
        return cachedImage != null && cachedImage.getImageCount() > 0;
    }

    @Override
    public ImageLoader createLoader() {
        RasterImageInfo image = cachedImage;
        // Clearing both fields gives the info to exactly one loader and makes the next probe read
        // again; with no cached info, the loader is built without any.
        cachedImage = null;
        lastStream = null;
        return image != null ? new RasterImageLoader(image) : new RasterImageLoader();
    }
}
