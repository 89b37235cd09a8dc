package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.GradientStops;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;

@Attribute2
public final class PathGradientBrush extends GradientBrushBase {
    /**
     * Initializes a new instance of the {@link PathGradientBrush} class.
     */
    public PathGradientBrush() {
    }

    /**
     * Initializes a new instance of the {@link PathGradientBrush} class.
     */
    public PathGradientBrush(com.belvovio.parser.internal.core.imaging.graphics.PointF point1, com.belvovio.parser.internal.core.imaging.graphics.PointF point2) {
        // Copies are passed, so the base never works on the caller's point objects.
        super(point1.copy(), point2.copy());
    }

    /**
     * Initializes a new instance of the {@link PathGradientBrush} class.
     */
    public PathGradientBrush(com.belvovio.parser.internal.graphics.RectangleF rectangle, float angle, boolean isAngleScalable) {
        // A zero-width or zero-height rectangle is widened to 1 in place by the base.
        super(rectangle, angle, isAngleScalable);
    }

    private GradientStops fill = BrushFactory.createDefaultColorBlend();

    /**
     * Gets the color blend.
     */
    public GradientStops getFill() {
        return fill;
    }

    /**
     * Sets the color blend.
     */
    public void setFill(GradientStops value) {
        // Validation runs before assignment, so a rejected blend leaves the previous fill.
        BrushFactory.validateColorBlend(value, "value");
        fill = value;
    }
}
