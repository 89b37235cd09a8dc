/*
 * Wraps a raster image's pixels in a PageItem placed at the origin of a new PageSize.
 * createSurface chooses the page size from the render mode and an optional visual size, then
 * streams every pixel through PixelForwarder into a PixelTarget that fills the item. In mode 1 the
 * item is placed inside a Canvas, and in other modes it is added to the page directly.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.bitmap.PixelRectangle;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.conversion.SizeConverter;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.pixeltarget.PixelTarget;

/// Wraps a raster image into a PageSize.
///
public final class SurfaceBuilder
{

    public static PageSize createSurface(final RasterImage2 surface, ImageOptionsBase options, final int renderMode, SizeF visualSize)
    {
        final SizeF imageSize = Size2.toSizeF(surface.getSize());

        // The default is the pixel size taken as points; a non-empty visualSize wins only in mode
        // 0, and mode 1 always converts pixels to points and ignores visualSize.
        SizeF size = imageSize;
        if (SizeF.isNotEqual(visualSize, SizeF.getEmpty()) && renderMode == 0)
        {
            size = visualSize;
        }
        else if (renderMode == 1)
        {
            size = new SizeF((float) UnitConverter.pixelsToPoints(imageSize.getWidth()), (float) UnitConverter.pixelsToPoints(imageSize.getHeight()));
        }

        PageItem optimizedElement = new PageItem(FloatPoint.ORIGIN, SizeConverter.convert(size));

        // The target is told the source pixel size, which may differ from the item's size in
        // points.
        PixelTarget target = new PixelTarget(new ElementInfo(surface.getWidth(), surface.getHeight()), optimizedElement);
        try
        {
            // Stream the image pixels into the target.
            surface.sendPixels(surface.getBounds(), new PixelForwarder(target));
        }
        finally
        {
            // The target is disposed after all pixels are sent, even if sending fails, before the
            // page is built.
            target.dispose();
        }

        PageSize pageSize = new PageSize(size.getWidth(), size.getHeight());
        // Mode 1 adds a Canvas between the page and the item, while other modes attach the item
        // directly.
        if (renderMode == 1)
        {
            Canvas canvas = new Canvas();
            
            canvas.addChild(optimizedElement);
            pageSize.addChild(canvas);
        }
        else
        {
            pageSize.addChild(optimizedElement);

        }

        return pageSize;
    }

    /// <summary>
    /// Forwards pixels into pixel target.
    /// </summary>
    private static class PixelForwarder implements PixelSink
    {
        /// <summary>
        /// The associated target.
        /// </summary>
        private final PixelTarget writer;

        /// <summary>
        /// Initializes a new instance of the <see cref="PixelForwarder"/> class.
        /// </summary>
        /// <param name="writer">The branch target.</param>
        public PixelForwarder(PixelTarget writer)
        {
            this.writer = writer;
        }

        /// <inheritdoc />
        @Override
        public final void receivePixels(Rectangle2 rect, int[] pixels, Point2 start, Point2 end)
        {
            // Forward inputs.
        	writer.write(pixels, new PixelRectangle(start.getX(), start.getY(), end.getX() - start.getX(), end.getY() - start.getY()));
        }
    }
}
