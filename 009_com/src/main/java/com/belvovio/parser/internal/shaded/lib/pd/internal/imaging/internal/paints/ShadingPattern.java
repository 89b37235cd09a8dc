/*
 * Renders a PdfShading into a gradient brush, converting its colors through the supplied converter
 * only when render is called. Shading type 0 becomes a linear TwoColorGradientBrush over the
 * bounds, rotated by the shading angle. Type 1 with at least two colors becomes a radial
 * PathGradientBrush centered on the bounds, and every other case falls back to a NoPaint frame.
 * The colors and offsets arrays are read in parallel, so offsets needs at least as many entries as
 * colors.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters.Converter;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.numerics.AngleHelper;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.GradientStop;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.PathGradientBrush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Transform;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.TwoColorGradientBrush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.shapes.Ellipse;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.shapes.GraphicsPath;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.shapes.GraphicsSubpath;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.Point2D2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.RectF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfColor;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfShading;

public class ShadingPattern implements Paint2 {

    private final PdfShading shading;
    private final Converter<PdfColor, ColorValue> converter;

    public ShadingPattern(PdfShading shading, Converter<PdfColor, ColorValue> converter) {
        this.shading = shading;
        this.converter = converter;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        PdfColor[] colors = shading.getColors();
        float[] offsets = shading.getOffsets();

        switch (shading.getShadingType()) {
            case 0:
                TwoColorGradientBrush linear = null;
                // The low 16 bits of the flags hold the squeeze amount. When they are zero the
                // offsets are used unchanged.
                if ((shading.getFlags() & 0xFFFF) == 0) {
                    GradientStop[] stops = new GradientStop[colors.length];
                    for (int i = 0; i < colors.length; i++) {
                        stops[i] = new GradientStop(converter.convert(colors[i]), offsets[i]);
                    }
                    linear = new TwoColorGradientBrush(
                            new RectF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()),
                            ColorValue.GRADIENT_BASE, ColorValue.GRADIENT_BASE);
                    linear.setStops(stops);
                    linear.setTransform(rotationTransform(bounds, shading.getAngle()));

                } else {
                    // extra stops pin the end colors to the edges of the squeezed gradient
                    GradientStop[] stops = new GradientStop[colors.length + 2];
                    // This branch needs at least one color. Slot 0 repeats the first color at
                    // offset 0 and the last slot repeats the last color at offset 1, while the
                    // loop fills slots 1 to colors.length with offsets pulled toward 0.5.
                    stops[0] = new GradientStop(converter.convert(colors[0]), 0.0F);
                    stops[stops.length - 1] = new GradientStop(converter.convert(colors[colors.length - 1]), 1.0F);
                    for (int i = 0; i < colors.length; i++) {
                        stops[i + 1] = new GradientStop(converter.convert(colors[i]), adjustOffset(offsets[i], shading.getFlags()));
                    }
                    linear = new TwoColorGradientBrush(
                            new RectF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()),
                            ColorValue.GRADIENT_BASE, ColorValue.GRADIENT_BASE);
                    linear.setStops(stops);
                    linear.setTransform(rotationTransform(bounds, shading.getAngle()));
                }

                return linear;

            case 1:
                // With one color or none, this case falls through to default and the NoPaint
                // fallback is returned.
                if (colors.length > 1) {
                    GraphicsPath path = new GraphicsPath();
                    GraphicsSubpath ellipse = new GraphicsSubpath();

                    // circle circumscribing the bounds
                    float d = (float) MathHelper.sqrt(2.0);
                    float dh = (d - 1.0F) / 2.0F;

                    // Scaling each side by the square root of 2 around the same center makes the
                    // ellipse pass through all four corners of the bounds, since (1/d)^2 + (1/d)^2
                    // = 1. For bounds (0, 0, 100, 50), the box is about (-20.71, -10.36, 141.42,
                    // 70.71).
                    RectF circleBounds = new RectF(
                            bounds.getX() - bounds.getWidth() * dh,
                            bounds.getY() - bounds.getHeight() * dh,
                            bounds.getWidth() * d,
                            bounds.getHeight() * d);
                    ellipse.add(new Ellipse(circleBounds));
                    path.add(ellipse);

                    PathGradientBrush radial = new PathGradientBrush(path,
                            new Point2D2(
                                    bounds.getX() + bounds.getWidth() / 2.0F,
                                    bounds.getY() + bounds.getHeight() / 2.0F)
                    );

                    GradientStop[] stops = new GradientStop[colors.length];
                    radial.setStops(stops);
                    for (int i = 0; i < stops.length; i++) {
                        stops[i] = new GradientStop(converter.convert(colors[i]), offsets[i]);
                    }

                    radial.setBackground(stops[stops.length - 1].getColor());
                    return radial;
                }

            default:
                break;
        }

        return new NoPaint(ColorValue.UNSUPPORTED_SHADING_FALLBACK).render(bounds);
    }

    private static Transform rotationTransform(RectangleF bounds, float angle) {
        // A non-positive width or height would break the division in the scale below, and a zero
        // angle needs no rotation, so both cases return a fresh Transform.
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0 || angle == 0) {
            return new Transform();
        }

        // The gradient length is the diagonal of the bounds projected onto the gradient direction.
        // When that direction lies along the diagonal of a 100 by 100 box, the cosine is 1, the
        // length is about 141.42, and both scale factors become 1.4142.
        double gradientLength = MathHelper.sqrt(bounds.getWidth() * bounds.getWidth() + bounds.getHeight() * bounds.getHeight()) *
                MathHelper.cos(MathHelper.normalizeAngle(AngleHelper.toRadians(angle) - MathHelper.atan2(bounds.getHeight(), bounds.getWidth())));

        Transform transform = new Transform();
        float cx = bounds.getWidth() / 2;
        float cy = bounds.getHeight() / 2;
        // Taken in the listed order, these steps move the center of the bounds to the origin,
        // scale, rotate and move the center back, so the rotation pivots on the center.
        transform.translate(-bounds.getX() - cx, -bounds.getY() - cy, 1);
        transform.scale((float) gradientLength / bounds.getWidth(), (float) gradientLength / bounds.getHeight(), 1);
        transform.rotate((float) AngleHelper.toRadians(angle), 1);
        transform.translate(bounds.getX() + cx, bounds.getY() + cy, 1);
        return transform;
    }

    private static float adjustOffset(float offset, int flags) {
        // k shrinks each offset's distance from 0.5. With flags 10, k is 0.8, so 0.2 becomes 0.26
        // and 0.9 becomes 0.82; at 50, k is 0 and every offset collapses to 0.5.
        float k = 1f - (flags & 0xffff) / 50f;
        if (offset < 0.5f) {
            return 0.5f - (0.5f - offset) * k;
        } else {
            return 0.5f + (offset - 0.5f) * k;
        }
    }
}
