package com.aspose.email.internal.geometry;

/**
 * The line coeffA x + coeffB y + coeffC = 0. Where coeffA is 0 the line is y = -coeffC / coeffB
 * (isVertical); where coeffB is 0 it is x = -coeffC / coeffA (isHorizontal) - the names the
 * intersection code uses for its two special cases.
 */
public class Line {
    final float coeffA;
    final float coeffB;
    final float coeffC;

    public Line(float coeffA, float coeffB, float coeffC) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffC = coeffC;
    }

    public final boolean isVertical() {
        return coeffA == 0;
    }

    public final boolean isHorizontal() {
        return coeffB == 0;
    }
}
