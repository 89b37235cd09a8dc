/*
 * Fills a stored Region with the supplied TransformedPaint. On each call PathConverter turns the
 * region into PathData, the data is filled, and the PathData is disposed in a finally block.
 * Disposal happens even if fillPath throws and is skipped when the converter returns null.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.common.imaging.graphics.rendering.bitmap.RenderGraphics;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.xmp.PathConverter;

public class ObjectOperation extends SourcedEffect {

    /**
     * Read only at draw time, so replacing it with setTarget changes the next fill.
     */
    private Region target;

    public Region getTarget() {
        return target;
    }

    public void setTarget(Region target) {
        this.target = target;
    }

    @Override
    protected void applyWithFilter(RasterImage2 rasterImage, Bitmap defaultBitmap, RenderGraphics graphics, TransformedPaint acquiredResource) {
        final PathData pathData = PathConverter.convertPath(target);
        try {
            graphics.fillPath(acquiredResource, pathData);
        } finally {
            if (pathData != null) {
                pathData.dispose();
            }
        }
    }
}
