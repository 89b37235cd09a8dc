/*
 * Turns a Brush into a value that canvas drawing can use as paint. Solid brushes become a CSS
 * colour string, and the two gradient cases become a CanvasGradient built on the shared
 * CanvasContext2D. The remaining two cases are first rasterized by BrushRenderer and then wrapped
 * as a CanvasPattern. For those raster cases the bitmap is encoded, its bytes are registered with
 * the ImageCache, and the returned Expression is passed to createPattern. createPaint is the only
 * public entry; it dispatches on the integer brush type and casts the brush to the class each
 * branch expects.
 */
package com.belvovio.parser.internal.c.a.i.t.brush;

import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.helper.CssFormatter;
import com.belvovio.parser.internal.c.a.i.t.helper.GradientHelper;
import com.belvovio.parser.internal.c.a.i.t.helper.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.BrushType;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasContext2D;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasGradient;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasPattern;
import com.belvovio.parser.internal.c.a.i.t.imagecache.ImageCache;
import com.belvovio.parser.internal.c.a.i.t.image.Expression;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.FloatPoint;

public class BrushPaintFactory {
    /**
     * Receives the encoded bitmap bytes for pattern paints; the constructor rejects null for it
     * and for the context.
     */
    private final ImageCache imageCache;
    private final CanvasContext2D canvasContext;

    public BrushPaintFactory(ImageCache imageCache, CanvasContext2D canvasContext) {
        if (imageCache == null) {
            throw new ArgumentNullException("imageCache");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException("canvasContext");
        }

        this.imageCache = imageCache;
        this.canvasContext = canvasContext;
    }

    /**
     * The type code alone picks the cast, so a brush whose getType does not match its class fails
     * with ClassCastException inside the branch. Any code outside 0 to 4 raises
     * NotSupportedException.
     */
    public final Object createPaint(Brush brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        switch (brush.getType()) {
            case 0:
                return createSolidPaint((SolidBrush) brush);
            case 1:
                return this.createLinearPaint((HatchBrush) brush);
            case 2:
                return this.createRadialPaint((ImageBrush) brush);
            case 3:
                return this.createTexturePaint((LinearGradientBrush) brush);
            case 4:
                return this.createConicPaint((ConicGradientBrush) brush);
            default:
                throw new NotSupportedException(StringHelper.formatWithArgs("Brush type {0} is not supported", new Object[]{TypeHelper.EmfAdapter(BrushType.class).getName()}));
        }
    }

    private static Object createSolidPaint(SolidBrush brush) {
        return CssFormatter.toCssColor(brush.getColor());
    }

    private Object createLinearPaint(HatchBrush brush) {
        return createImagePaint(BrushRenderer.renderLinearBrush(brush));
    }

    private Object createRadialPaint(ImageBrush brush) {
        return createImagePaint(BrushRenderer.renderPatternBrush(brush));
    }

    private Object createTexturePaint(LinearGradientBrush brush) {
        FloatPoint startPoint = brush.getStartPoint().copy();
        FloatPoint endPoint = brush.getEndPoint().copy();
        // If either stored point is zero, both points are derived from the brush angle and bounds.
        // This way a gradient never mixes one stored point with one computed point.
        if (startPoint.isZero() || endPoint.isZero()) {
            startPoint = GradientHelper.getEdgePoint(brush.getAngle(), brush.getBounds());
            endPoint = GradientHelper.getAnglePoint(brush.getAngle(), brush.getBounds());
        }

        CanvasGradient gradient = this.canvasContext.createLinearGradient(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY());
        // The gradient is created from the two points first, and only then are its colour stops
        // added by fillGradient.
        GradientHelper.fillGradient(gradient, brush);

        return gradient;
    }

    private Object createConicPaint(ConicGradientBrush brush) {
        float maxRadius = GradientHelper.getBrushRadius(brush);
        // Both circles share the brush centre. The first has the radius from getBrushRadius and
        // the second has radius 0, so the gradient runs from the outer edge inward to the centre.
        CanvasGradient gradient = this.canvasContext.createRadialGradient(brush.getCenter().getX(), brush.getCenter().getY(), maxRadius, brush.getCenter().getX(), brush.getCenter().getY(), 0);
        GradientHelper.fillGradient(gradient, brush);

        return gradient;
    }

    /**
     * Shared by both raster branches; the pattern refers to the Expression the cache returns for
     * the bytes, not to the Bitmap itself.
     */
    private CanvasPattern createImagePaint(Bitmap image) {
        byte[] bytes = ImageHelper.encodeImage(image);
        Expression data = this.imageCache.registerImage(bytes);
        return this.canvasContext.createPattern(data);
    }
}
