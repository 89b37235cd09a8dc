/*
 * Converts source brush objects into drawable paint objects. createBrush dispatches on the brush's
 * type code to one builder per kind. Each builder converts colours with toSystemColor or
 * ColorConverter and transforms with MatrixConverter, then sets the wrap mode where the paint has
 * one. The gradient builders share the stop and blend helpers, and they set optional parts only
 * when the source supplies them. The pattern builder decodes the embedded image bytes and pairs
 * the image with colour remapping, a threshold and bounds.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.drawing.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.PatternPainter;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ColorMatrix;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.TransformPair;
import com.belvovio.parser.internal.drawing.geometry.Blend;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GradientPaint;
import com.belvovio.parser.internal.drawing.geometry.GradientStops;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsSurface;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.drawing.paint.SolidBrush;
import com.belvovio.parser.internal.drawing.recording.DrawingRecorder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public final class BrushFactory {
    /**
     * The type code must match the concrete subclass, because each case casts to it; a mismatch
     * throws ClassCastException, and a code outside 0 to 4 falls through to the
     * InvalidOperationException below.
     */
    public static TransformedPaint createBrush(Brush nativeBrush) {
        switch (nativeBrush.getType()) {
            case 0:
                return createSolidBrush((SolidBrush) nativeBrush);

            case 1:
                return createHatchBrush((HatchBrush) nativeBrush);

            case 2:
                return createPatternBrush((ImageBrush) nativeBrush);

            case 3:
                return createLinearBrush((LinearGradientBrush) nativeBrush);

            case 4:
                return createRadialBrush((ConicGradientBrush) nativeBrush);
        }

        throw new InvalidOperationException("Unknown brush type.");
    }

    /**
     * The brush content is replayed into a DrawingRecorder through accept, and the captured
     * records seed the RenderTarget.
     */
    private static TransformedPaint createRadialBrush(ConicGradientBrush nativeBrush) {
        DrawingRecorder recorder = new DrawingRecorder();
        nativeBrush.getContent().accept(recorder);

        RenderTarget brush = new RenderTarget(recorder.getRecords());

        // Center colour, colour table, blend and stops are each optional and are skipped when
        // null, while center, transform and wrap mode are always copied.
        if (nativeBrush.getCenterColor() != null)
            brush.setCenterColor(nativeBrush.getCenterColor().toSystemColor());

        brush.setCenter(nativeBrush.getCenter());

        if (nativeBrush.getColorTable() != null)
            brush.setColorTable(ColorConverter.convertColors(nativeBrush.getColorTable()));

        brush.setTransform(MatrixConverter.convertMatrix(nativeBrush.getTransform()));
        brush.setWrapMode(nativeBrush.getWrapMode());

        if (nativeBrush.getBlendFactors() != null)
            brush.setBlend(createGradientTransform(nativeBrush));

        if (nativeBrush.getColorStops() != null)
            brush.setStops(createGradientStops(nativeBrush, true));

        return brush;
    }

    /**
     * Both start and end points must be non-empty for the point-to-point constructor; if either is
     * empty, for example a set start with an empty end, the gradient is laid out from bounds,
     * angle and the angle-scaling flag.
     */
    private static TransformedPaint createLinearBrush(LinearGradientBrush nativeBrush) {
        GraphicsSurface brush;
        if (!nativeBrush.getStartPoint().isEmpty() && !nativeBrush.getEndPoint().isEmpty())
            brush = new GraphicsSurface(nativeBrush.getStartPoint(), nativeBrush.getEndPoint(), nativeBrush.getStartColor().toSystemColor(), nativeBrush.getEndColor().toSystemColor());
        else
            brush = new GraphicsSurface(nativeBrush.getBounds(), nativeBrush.getStartColor().toSystemColor(), nativeBrush.getEndColor().toSystemColor(), (float) nativeBrush.getAngle(), nativeBrush.isAngleScalable());

        brush.setTransform(MatrixConverter.convertMatrix(nativeBrush.getTransform()));
        brush.setWrapMode(nativeBrush.getWrapMode());

        if (nativeBrush.getBlendFactors() != null)
            brush.setBlend(createGradientTransform(nativeBrush));

        if (nativeBrush.getColorStops() != null)
            brush.setStops(createGradientStops(nativeBrush, false));

        return brush;
    }

    /**
     * Builds parallel colour and position arrays from the colour stops, padding them so the
     * positions begin at 0 and end at 1.
     */
    private static GradientStops createGradientStops(GradientBrush nativeBrush, boolean isRadialGradient) {
        ColorStop[] stops = nativeBrush.getColorStops();

        int length = stops.length;
        // Both flags use exact float comparison, and both stay false for an empty stop array,
        // which yields empty arrays.
        boolean prepend = length > 0 && stops[0].getPosition() != 0.0f;
        boolean append = length > 0 && (stops[length - 1].getPosition() != 1.0f);

        int index = 0;
        // A leading pad shifts the real stops one slot right: stops at 0.2 and 0.8 give length 4,
        // real stops in slots 1 and 2, and final positions 0, 0.2, 0.8, 1.
        if (prepend) {
            ++length;
            index = 1;
        }

        if (append)
            ++length;

        Color2[] colors = (Color2[]) TypeHelper.CastTo(Color2.class, new int[]{length});
        float[] positions = new float[length];

        for (ColorStop stop : stops) {
            colors[index] = stop.getColor().toSystemColor();
            positions[index++] = stop.getPosition();
        }

        // Each pad takes its colour through copyTo from the real stop beside it, so it carries the
        // same colour as that stop.
        if (prepend) {
            colors[1].copyTo(colors[0]);
            positions[0] = 0;
        }

        if (append) {
            colors[length - 2].copyTo(colors[length - 1]);
            positions[length - 1] = 1.0f;
        }

        GradientStops gradientStops = new GradientStops();
        gradientStops.setColors(colors);
        gradientStops.setPositions(positions);

        return gradientStops;
    }

    /**
     * Copies blend factors and positions unchanged; both callers invoke this only when the factors
     * are non-null.
     */
    private static Blend createGradientTransform(GradientBrush nativeBrush) {
        Blend blend = new Blend();
        blend.setFactors(nativeBrush.getBlendFactors());
        blend.setPositions(nativeBrush.getBlendPositions());

        return blend;
    }

    /**
     * Colour remapping and threshold go into one ImageInfo before the image is decoded, and that
     * same ImageInfo is handed to the PatternPainter.
     */
    private static TransformedPaint createPatternBrush(ImageBrush nativeBrush) {
        ImageInfo imageInfo = new ImageInfo();
        applyColorTable(nativeBrush, imageInfo);
        applyThreshold(nativeBrush, imageInfo);

        byte[] imageData = nativeBrush.getImageData();
        MemoryStream stream = new MemoryStream(imageData);
        ImageBase image;
        // Any exception from ImageBase.load, not only a format error, sends the same stream to
        // ImageFallbackLoader; an exception thrown by the fallback propagates to the caller.
        try {
            image = ImageBase.load(stream);
        } catch (Exception ex) {
            image = ImageFallbackLoader.load(stream);
        }

        Rectangle3 bounds = createBounds(nativeBrush, image);
        PatternPainter pattern = new PatternPainter(image, bounds, imageInfo);

        pattern.setTransform(MatrixConverter.convertMatrix(nativeBrush.getTransform()));
        pattern.setWrapMode(nativeBrush.getWrapMode());

        return pattern;
    }

    private static void applyColorTable(ImageBrush nativeBrush, ImageInfo imageInfo) {
        com.belvovio.parser.internal.drawing.paint.Color2[] values = nativeBrush.getColorTable();
        if (values == null)
            return;

        // Integer division drops an unpaired trailing entry: five colours give two pairs, and the
        // fifth colour is ignored.
        TransformPair[] pairs = new TransformPair[values.length / 2];
        for (int pair = 0; pair < pairs.length; ++pair) {
            TransformPair transform = new TransformPair();
            // Within each pair, the even-indexed colour is appended as secondary and the
            // odd-indexed colour as primary.
            transform.appendSecondary(values[pair * 2].toSystemColor());
            transform.appendPrimary(values[pair * 2 + 1].toSystemColor());

            pairs[pair] = transform;
        }

        imageInfo.setPoints(pairs);
    }

    private static void applyThreshold(ImageBrush nativeBrush, ImageInfo imageInfo) {
        // -Float.MAX_VALUE marks a brush without a threshold; any other value, including 0, is
        // placed at element (3, 3) of a fresh ColorMatrix.
        if (nativeBrush.getThreshold() == -Float.MAX_VALUE)
            return;

        ColorMatrix matrix = new ColorMatrix();
        matrix.setElement(3, 3, nativeBrush.getThreshold());

        imageInfo.setFrameStyle(matrix, 0, 1);
    }

    private static Rectangle3 createBounds(ImageBrush nativeBrush, ImageBase image) {
        Rectangle3 bounds;

        // Empty bounds mean the whole image, so a 64 by 32 image yields (0, 0, 64, 32); any other
        // bounds are used as given.
        if (Rectangle3.isEqual(nativeBrush.getBounds(), Rectangle3.EMPTY))
            bounds = new Rectangle3(0, 0, image.getWidth(), image.getHeight());
        else
            bounds = nativeBrush.getBounds();

        return bounds;
    }

    private static TransformedPaint createHatchBrush(HatchBrush nativeBrush) {
        return new GradientPaint(nativeBrush.getHatchStyle(), nativeBrush.getForegroundColor().toSystemColor(), nativeBrush.getBackgroundColor().toSystemColor());
    }

    /**
     * The fully qualified name selects the bitmap SolidBrush, as distinct from the imported source
     * SolidBrush taken as the parameter.
     */
    private static TransformedPaint createSolidBrush(SolidBrush nativeBrush) {
        return new com.belvovio.parser.internal.drawing.bitmap.SolidBrush(nativeBrush.getColor().toSystemColor());
    }
}
