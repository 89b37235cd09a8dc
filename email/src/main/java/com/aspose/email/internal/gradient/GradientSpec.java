/*
 * Holds the endpoints, stop positions, colors, cycle method and alpha flag that
 * GradientContextFactory builds and LinearGradientPaintContext reads. Arrays and points are stored
 * and returned as given, with no copy, so a change made through one side is seen by the other.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;

/**
 * Gradient information required by the paint contexts.
 */
public class GradientSpec {
    private final PointF start;
    private final PointF end;
    private final float[] fractions;
    private final Color2[] colors;
    /**
     * LinearGradientPaintContext clamps when this is 4, repeats when it is 0 or 2, and mirrors for
     * any other value.
     */
    private final int cycleMethod;
    private final boolean alphaUsed;

    GradientSpec(final PointF start, final PointF end, final float[] fractions, final Color2[] colors,
            final int cycleMethod, final boolean alphaUsed) {
        this.start = start;
        this.end = end;
        this.fractions = fractions;
        this.colors = colors;
        this.cycleMethod = cycleMethod;
        this.alphaUsed = alphaUsed;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public float[] getFractions() {
        return fractions;
    }

    public Color2[] getColors() {
        return colors;
    }

    public int getCycleMethod() {
        return cycleMethod;
    }

    public boolean hasAlpha() {
        return alphaUsed;
    }
}
