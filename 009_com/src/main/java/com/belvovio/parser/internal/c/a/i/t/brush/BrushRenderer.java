/*
 * Rasterizes brushes into Bitmaps so they can later be used as image patterns. A hatch brush is
 * drawn on a fixed 256 by 256 tile, filled with a GradientPaint built from its hatch style and its
 * two colours. An image brush is decoded and redrawn at its own size through a PatternPainter,
 * whose geometry is built from pairs of the brush's colours. Each method creates a GraphicsContext
 * and disposes it in a finally block, so the context is released even when the fill throws.
 */
package com.belvovio.parser.internal.c.a.i.t.brush;

import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.helper.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.core.app.impl.engine.paint.PaintColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GradientPaint;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.TransformPair;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.app.impl.engine.bitmap.Color2;
import com.belvovio.parser.internal.core.app.impl.engine.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.PatternPainter;
import com.belvovio.parser.internal.bitmap.Rectangle3;

public final class BrushRenderer {

    public static Bitmap renderLinearBrush(HatchBrush brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // The tile size is fixed whatever the brush, so the pattern repeats every 256 pixels.
        Bitmap image = new Bitmap(256, 256);
        GraphicsContext graphics = GraphicsContext.create(image);
        try {
            GradientPaint paint = new GradientPaint(brush.getHatchStyle(), brush.getForegroundColor().toSystemColor().copy(), brush.getBackgroundColor().toSystemColor().copy());

            // Clearing first gives every pixel a defined colour before the hatch fill is drawn
            // over it.
            graphics.clear(Color2.getPreset164().copy());
            graphics.fill(paint, 0, 0, image.getWidth5(), image.getHeight5());
        } finally {
            graphics.dispose();
        }

        return image;
    }

    public static Bitmap renderPatternBrush(ImageBrush brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        ImageBase original = ImageHelper.loadImage(brush.getImageData());

        // The output bitmap takes the decoded image's width and height, and the fill covers
        // exactly that area.
        Bitmap image = new Bitmap(original.getWidth5(), original.getHeight5());
        GraphicsContext graphics = GraphicsContext.create(image);
        try {
            graphics.fill(createPatternPaint(original, brush), 0, 0, original.getWidth5(), original.getHeight5());
        } finally {
            graphics.dispose();
        }

        return image;
    }

    private static PatternPainter createPatternPaint(ImageBase original, ImageBrush brush) {
        ImageInfo geometry = buildGeometry(brush.getColors());
        Rectangle3 bounds = new Rectangle3(0, 0, original.getWidth5(), original.getHeight5());
        PatternPainter paint = new PatternPainter(original, bounds, geometry);
        // The brush offset is set on the painter before the fill, so it shifts where the pattern
        // starts.
        paint.setOffset(brush.getOffset());
        return paint;
    }

    private static ImageInfo buildGeometry(PaintColor[] colors) {
        ImageInfo geometry = new ImageInfo();
        // With null or empty colours, the geometry is returned without any points set.
        if (!isEmpty(colors)) {
            geometry.setPoints(toPathSegments(colors));
        }

        return geometry;
    }

    private static boolean isEmpty(PaintColor[] colors) {
        return colors == null || colors.length == 0;
    }

    // Colors are taken in consecutive pairs
    private static TransformPair[] toPathSegments(PaintColor[] colors) {
        // Integer division drops an unpaired last colour. With 5 colours there are 2 pairs, (0,1)
        // and (2,3), and colour 4 is ignored; a single colour gives an empty array.
        TransformPair[] points = new TransformPair[colors.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new TransformPair();
            // The even-index colour of each pair goes in as secondary and the odd-index colour as
            // primary.
            points[i].appendSecondary(colors[i * 2].toSystemColor().copy());
            points[i].appendPrimary(colors[i * 2 + 1].toSystemColor().copy());
        }

        return points;
    }

}
