/*
 * Turns gradient brushes into canvas gradient stops and computes the geometry a gradient is drawn
 * with. fillGradient prefers a brush's explicit colour stops. Without them, it falls back to two
 * end stops chosen by the brush's concrete type. getBrushRadius, getEdgePoint and getAnglePoint
 * derive a radius, a corner and an end point from a bounding rectangle and an angle.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasGradient;
import com.belvovio.parser.internal.c.a.i.t.element.BoundsBuilder;
import com.belvovio.parser.internal.imaging.pixels.GeometryUtil;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class GradientHelper {
    public static float getBrushRadius(ConicGradientBrush brush) {
        if (brush == null) {
            throw new ArgumentNullException2("brush");
        }
        // The radius is half the larger side of the box around the brush points. For example,
        // points spanning 40 by 10 give 20.
        Rectangle3 bounds = new BoundsBuilder().add(brush.getPoints()).getBounds();
        return MathHelper.max(bounds.getWidth(), bounds.getHeight()) / 2;
    }

    public static void fillGradient(CanvasGradient gradient, GradientBrush brush) {
        if (gradient == null) {
            throw new ArgumentNullException2("gradient");
        }
        if (brush == null) {
            throw new ArgumentNullException2("brush");
        }
        // A non-null stop array wins even when it is empty. In that case no stops are added and
        // the type-based fallbacks are not tried.
        if (brush.getColorStops() != null) {
            addStops(gradient, brush.getColorStops());
        } else if (TypeHelper.IsInstance(brush, ConicGradientBrush.class)) {
            addLinearStops(gradient, (ConicGradientBrush) brush);
        } else if (TypeHelper.IsInstance(brush, LinearGradientBrush.class)) {
            // A brush with no stops that is neither of these two types leaves the gradient
            // untouched.
            addPathStops(gradient, (LinearGradientBrush) brush);
        }
    }

    public static FloatPoint getEdgePoint(double angle, Rectangle3 bounds) {
        // Angles pick a corner by quadrant, and each boundary value goes to the lower range. For
        // example, 90 gives left-top and 180 gives right-top. Negative angles also give left-top,
        // and anything above 270, 360 and beyond included, gives left-bottom.
        if (angle <= 90) {
            return new FloatPoint(bounds.getLeft(), bounds.getTop());
        } else if (angle <= 180) {
            return new FloatPoint(bounds.getRight(), bounds.getTop());
        } else if (angle <= 270) {
            return new FloatPoint(bounds.getRight(), bounds.getBottom());
        } else {
            return new FloatPoint(bounds.getLeft(), bounds.getBottom());
        }
    }

    public static FloatPoint getAnglePoint(double angle, Rectangle3 bounds) {
        // The distance from the centre is the larger side, not half of it, so the point can lie
        // outside the bounds. For example, at angle 0 a 100 by 50 box centred at (50, 25) gives
        // (150, 25).
        float size = MathHelper.max(bounds.getWidth(), bounds.getHeight());
        double radians = GeometryUtil.toRadians(angle);
        float x = bounds.getCenterX() + ((float) MathHelper.cos(radians) * size);
        float y = bounds.getCenterY() + ((float) MathHelper.sin(radians) * size);
        return new FloatPoint(x, y);
    }

    private static void addStops(CanvasGradient gradient, ColorStop[] stops) {
        for (ColorStop stop : stops) {
            // Stops outside 0..1 are dropped silently rather than clamped.
            if (stop.getPosition() >= 0 && stop.getPosition() <= 1) {
                gradient.addColorStop(stop.getPosition(), stop.getColor());
            }
        }
    }

    private static void addLinearStops(CanvasGradient gradient, ConicGradientBrush brush) {
        // Only the first entry of the colour array is used. A null or empty array leaves just the
        // stop at 1.
        if (brush.getColors() != null && brush.getColors().length > 0) {
            gradient.addColorStop(0, brush.getColors()[0]);
        }
        gradient.addColorStop(1, brush.getBaseColor());
    }

    private static void addPathStops(CanvasGradient gradient, LinearGradientBrush brush) {
        gradient.addColorStop(0, brush.getBaseColor());
        gradient.addColorStop(1, brush.getEndColor());
    }
}
