package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.GradientStops;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;

@Attribute2
public final class PointPathGradientBrush extends PointGradientBase {
    /**
     * Initializes a new instance of the {@link PointPathGradientBrush} class.
     */
    public PointPathGradientBrush(com.belvovio.parser.internal.core.imaging.graphics.PointF[] points) {
        // At least two points are required; the base clones them and centers on their mean.
        super(points);
    }

    /**
     * Initializes a new instance of the {@link PointPathGradientBrush} class.
     */
    public PointPathGradientBrush(com.belvovio.parser.internal.graphics.GraphicsPath path) {
        super(path);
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
        // A rejected blend throws before assignment, leaving the previous fill in place.
        BrushFactory.validateColorBlend(value, "value");
        fill = value;
    }
}
