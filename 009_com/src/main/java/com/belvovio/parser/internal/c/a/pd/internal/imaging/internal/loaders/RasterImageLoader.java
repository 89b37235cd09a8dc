/*
 * Turns a raster info block, such as the one CachedRasterLoaderFactory passes in, into a
 * RasterImage sized from a RasterDataSource built over that block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.loaders;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageLoader;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rasterdata.RasterImageInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.sources.RasterDataSource;

class RasterImageLoader implements ImageLoader {
    private RasterImageInfo imageSource;

    /**
     * Leaves imageSource null, and load then passes null on to RasterDataSource.
     */
    public RasterImageLoader() {
    }

    public RasterImageLoader(RasterImageInfo imageSource) {
        this.imageSource = imageSource;
    }

    @Override
    public ImageDocument load(OffsetStream stream, LoadOptions2 loadOptions) {
        // Width and height come from the data source, so the image takes its size from the info
        // block it wraps.
        RasterDataSource source = new RasterDataSource(imageSource, loadOptions);
        com.belvovio.parser.internal.pdf.annotations.pd.internal.rasterimages.RasterImage image = com.belvovio.parser.internal.pdf.annotations.pd.internal.rasterimages.RasterImage.create(source.getWidth(), source.getHeight(), source);
        // Image options are copied only when both the load options and their image options are
        // non-null; otherwise setImageOptions is never called.
        if (loadOptions != null && loadOptions.getImageOptions() != null) {
            image.setImageOptions(loadOptions.getImageOptions());
        }
        return image;
    }
}
