/*
 * Wraps another paint context and limits its output to a path. Pixels whose device coordinates
 * fall inside the shape are copied one at a time from the base context; all others stay blank. The
 * rasters are reused between calls.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class ShapeMaskPaintContext implements PaintContext {

    private final GraphicsPath shape;
    private final PaintContext baseContext;
    private Object buffer;
    private WritableRaster maskRaster;
    private WritableRaster tempRaster;

    ShapeMaskPaintContext(GraphicsPath shape, PaintContext baseContext) {
        this.shape = shape;
        this.baseContext = baseContext;
    }

    @Override
    public void dispose() {
        // Disposes the wrapped context along with the cached rasters.
        baseContext.dispose();
        buffer = null;
        maskRaster = null;
        tempRaster = null;
    }

    @Override
    public ColorModel getColorModel() {
        return baseContext.getColorModel();
    }

    @Override
    public Raster getRaster(int renderedAreaX, int renderedAreaY, int renderedAreaWidth, int renderedAreaHeight) {
        // The rasters are reallocated only when too small; otherwise the mask is cleared by
        // copying tempRaster over it, since tempRaster is never written. A reused raster may be
        // larger than the requested area.
        if (maskRaster == null || maskRaster.getWidth() < renderedAreaWidth || maskRaster.getHeight() < renderedAreaHeight) {
            maskRaster = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
            tempRaster = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
        } else {
            maskRaster.setRect(tempRaster);
        }

        for (int y = renderedAreaY; y < renderedAreaY + renderedAreaHeight; y++) {
            for (int x = renderedAreaX; x < renderedAreaX + renderedAreaWidth; x++) {
                if (!shape.contains(x, y)) continue;

                // get one point and put them on our raster
                buffer = baseContext.getRaster(x, y, 1, 1).getDataElements(0, 0, 1, 1, buffer);
                // Writes at the offset within the requested area; for an area at (5,5), point
                // (7,8) lands at (2,3).
                maskRaster.setDataElements(x - renderedAreaX, y - renderedAreaY, 1, 1, buffer);
            }
        }
        return maskRaster;
    }
}
