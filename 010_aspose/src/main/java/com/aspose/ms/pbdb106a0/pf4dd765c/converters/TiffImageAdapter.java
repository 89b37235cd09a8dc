package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

//Implementation of ImageCodecHandler for TiffImage class.
class TiffImageAdapter implements ImageCodecHandler {

    /**
     * Routes codec calls to the owning TiffImage; it holds no pixel data itself.
     */
    public TiffImageAdapter(TiffImage image) {
        this.owner = image;
    }

    private final TiffImage owner;

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Gives access to internal raster data source.
     * Not supported for TIFF images.
     */
    @Override
    public RasterOptions getDataSource() {
        // Always throws; there is no raw data source to expose.
        throw new NotSupportedException2();
    }

    /**
     * Entry point to get pixels data.
     */
    @Override
    public void renderTo(Rectangle2 rect, PixelSink sink) {
        owner.checkNotDisposed();
        // Renders only the active frame, giving it a copy of the rectangle.
        owner.getActiveFrame().renderTo(rect.copy(), sink);
    }

    /**
     * Save raster data into some sink in given options.
     * Not supported for TIFF images.
     */
    @Override
    public void writeAll(Rectangle2 rect, RasterOptions options, ExportContext cc) {
        // Always throws; exporting through this handler is not supported.
        throw new NotSupportedException2();
    }
}
