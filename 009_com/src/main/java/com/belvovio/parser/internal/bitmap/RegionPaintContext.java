/*
 * Restricts another PaintContext to a fixed region: each raster request returns a reused raster
 * that is cleared first, then filled with the delegate's pixels only where the requested area
 * overlaps the region. Everything outside the overlap stays blank.
 */
package com.belvovio.parser.internal.bitmap;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class RegionPaintContext implements PaintContext {
    private final Rectangle2 region;
    private final PaintContext delegate;

    /**
     * The cached raster.
     */
    private WritableRaster cachedRaster;
    /**
     * The temporary raster.
     */
    private WritableRaster tempRaster;

    RegionPaintContext(Rectangle2 region, PaintContext delegate) {
        this.region = region;
        this.delegate = delegate;
    }


    @Override
    public void dispose() {
        delegate.dispose();
        this.cachedRaster = null;
        this.tempRaster = null;
    }

    @Override
    public ColorModel getColorModel() {
        return delegate.getColorModel();
    }

    @Override
    public Raster getRaster(int renderedAreaX, int renderedAreaY, int renderedAreaWidth, int renderedAreaHeight) {
        // Both rasters are recreated only when too small; with a cached 64x64 raster, a 32x32
        // request reuses it after clearing.
        if (this.cachedRaster == null ||
                this.cachedRaster.getWidth() < renderedAreaWidth ||
                this.cachedRaster.getHeight() < renderedAreaHeight) {
            this.cachedRaster = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
            this.tempRaster = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
        } else {
            // clear cached raster
            this.cachedRaster.setRect(this.tempRaster);
        }

        Rectangle2 rectangle = Rectangle2.intersect(new Rectangle2(
                renderedAreaX, renderedAreaY, renderedAreaWidth, renderedAreaHeight), this.region);

        int width = rectangle.getWidth();
        int height = rectangle.getHeight();

        // With no overlap, the cleared raster is returned unchanged.
        if (width <= 0 || height <= 0) {
            return this.cachedRaster;
        }

        int x = rectangle.getX();
        int y = rectangle.getY();

        Object rasterBuffer = this.delegate.getRaster(
                x, y, width, height)
                .getDataElements(0, 0, width, height, null);

        // The offset is relative to the requested area: a request at x = 100 with the region
        // starting at x = 120 writes from column 20.
        this.cachedRaster.setDataElements(x - renderedAreaX, y - renderedAreaY, width, height, rasterBuffer);
        return this.cachedRaster;
    }
}
