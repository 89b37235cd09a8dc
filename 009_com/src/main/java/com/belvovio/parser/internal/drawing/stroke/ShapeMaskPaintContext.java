/*
 * Restricts another PaintContext to a polygon: getRaster fills a tile only at points the shape
 * contains, copying each from the delegate's 1x1 raster, and leaves the rest as the blank
 * previousTile content. Tiles are reused while large enough, so the same raster object is returned
 * and overwritten on later calls.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class ShapeMaskPaintContext implements PaintContext {

    private Polygon shape;
    private PaintContext delegate;
    private Object data;
    private WritableRaster tile;
    private WritableRaster previousTile; 

    ShapeMaskPaintContext(Polygon shape, PaintContext delegate) {
        this.shape = shape;
        this.delegate = delegate;
    }

    @Override
    public void dispose() {
        delegate.dispose();
        data = null;
        tile = null;
        previousTile = null;
    }

    @Override
    public ColorModel getColorModel() {
        return delegate.getColorModel();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        if (tile == null ||
                (tile.getWidth() < w) ||
                (tile.getHeight() < h)) {
            // Both rasters are new and zero-filled; previousTile is never drawn into, so it stays
            // blank for clearing.
            tile = getColorModel().createCompatibleWritableRaster(w, h);
            previousTile = getColorModel().createCompatibleWritableRaster(w,h);
        } else {
            // clear the reused tile with the untouched raster
            tile.setRect(previousTile); 
        }

        for (int fy = y; fy < (y + h); fy++) {
            for (int fx = x; fx < (x + w); fx++) {
                if (shape.contains(fx, fy)) {
                    // data is reused as the transfer buffer between calls; delegate coordinates
                    // are absolute while tile coordinates are offset by (x, y).
                    data = delegate.getRaster(fx, fy, 1, 1).getDataElements(0, 0, 1, 1, data);
                    tile.setDataElements(fx - x, fy - y, 1, 1, data);
                }
            }
        }

        return tile;
    }



}
