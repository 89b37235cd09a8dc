package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.Brush;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.GradientBrush;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.GradientStop;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.media.TwoColorGradientBrush;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.ApsNode;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.GeometryBuilder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.Point2D;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.AngleHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.canvas.CanvasGradient;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.TypeOperators;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to get standard gradient brush properties.
 */
public final class GradientHelper {
    /**
     * Calculates radial gradient brush radius
     * @param brush Gradient brush that should be checked.
     * @return Radial gradient radius.
     */
    public static float getBrushRadius(GradientBrush brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // The radius is half the diagonal of the node bounds, e.g. a 60 x 80 box has diagonal 100
        // and radius 50.
        RectangleF rect = new GeometryBuilder().withNode((ApsNode) brush.getApsNode()).build();
        return MathHelper.diagonal(rect.getWidth(), rect.getHeight()) / 2;
    }

    /**
     * Applies brush gradient to canvas gradient.
     * @param gradient Canvas gradient that should be changed.
     * @param brush Gradient brush that should be applied.
     */
    public static void applyBrushGradient(CanvasGradient gradient, Brush brush) {
        if (gradient == null) {
            throw new ArgumentNullException("gradient");
        }
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        // Explicit stops take precedence over the brush type. A brush that matches none of the
        // three branches gets no stops.
        if (brush.getGradientStops() != null) {
            addGradientStops(gradient, brush.getGradientStops());
        } else if (TypeOperators.isInstanceOf(brush, GradientBrush.class)) {
            addGradientStopsFromBrush(gradient, (GradientBrush) brush);
        } else if (TypeOperators.isInstanceOf(brush, TwoColorGradientBrush.class)) {
            addTwoColorStops(gradient, (TwoColorGradientBrush) brush);
        }
    }

    /**
     * Gets gradient end point at angle.
     * @param angle Gradient end angle.
     * @param rect Rectangle in which gradient will be drawn.
     * @return Gradient end point.
     */
    public static Point2D getGradientEndPoint(double angle, RectangleF rect) {
        // Each quadrant picks a corner: up to 90 gives top-left, up to 180 top-right, up to 270
        // bottom-right, and above that bottom-left. Negative angles take the first branch, and
        // nothing is normalised.
        if (angle <= 90) {
            return new Point2D(rect.getLeft(), rect.getTop());
        }

        if (angle <= 180) {
            return new Point2D(rect.getRight(), rect.getTop());
        }

        if (angle <= 270) {
            return new Point2D(rect.getRight(), rect.getBottom());
        }

        return new Point2D(rect.getLeft(), rect.getBottom());
    }

    /**
     * Gets point to position gradient correctly.
     * @param angle Gradient angle.
     * @param rect Rectangle in which gradient will be drawn.
     * @return Gradient point.
     */
    public static Point2D getGradientPointAtAngle(double angle, RectangleF rect) {
        // The point lies a full diagonal away from the centre, so it is always outside the rect.
        // For a 60 x 80 rect centred at (30, 40), angle 0 gives (130, 40).
        float diagonal = MathHelper.diagonal(rect.getWidth(), rect.getHeight());
        double radians = AngleHelper.toRadians(angle);

        float x = rect.getCenterX() + (float) MathHelper.cos(radians) * diagonal;
        float y = rect.getCenterY() + (float) MathHelper.sin(radians) * diagonal;

        return new Point2D(x, y);
    }

    private static void addGradientStops(CanvasGradient gradient, GradientStop[] stops) {
        for (GradientStop stop : stops) {
            // Offsets outside 0..1 are dropped, not clamped.
            if (stop.getOffset() >= 0 && stop.getOffset() <= 1) {
                gradient.addColorStop(stop.getOffset(), stop.getColor());
            }
        }
    }

    private static void addGradientStopsFromBrush(CanvasGradient gradient, GradientBrush brush) {
        // Only the first colour is used, at offset 0. If the colours are missing or empty, only
        // the end stop at 1 is added.
        if (brush.getColors() != null && brush.getColors().length > 0) {
            gradient.addColorStop(0, brush.getColors()[0]);
        }

        gradient.addColorStop(1, brush.getEndColor());
    }

    private static void addTwoColorStops(CanvasGradient gradient, TwoColorGradientBrush brush) {
        gradient.addColorStop(0, brush.getStartColor());
        gradient.addColorStop(1, brush.getEndColor());
    }
}
