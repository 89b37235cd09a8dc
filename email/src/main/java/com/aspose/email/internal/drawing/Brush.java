package com.aspose.email.internal.drawing;

import com.aspose.email.internal.path.Matrix;

/**
 * A stroke: the paint it draws with, its width, its cap and dash codes and its own transform.
 * Made from a color it is a solid line one unit wide, with no caps, no dashes and the identity
 * transform.
 */
public class Brush {
    private final CustomPaint paint;
    private final float width;
    private final int startCap;
    private final int endCap;
    private final int capMode;
    private final int dashStyle;
    private final boolean customStyle;
    private final Matrix transform;

    public Brush(Color2 color) {
        this.paint = new SolidBrush(color);
        this.width = 1f;
        this.startCap = 0;
        this.endCap = 0;
        this.capMode = 0;
        this.dashStyle = 0;
        this.customStyle = false;
        this.transform = new Matrix();
    }

    public CustomPaint getPaint() {
        return paint;
    }

    public float getWidth() {
        return width;
    }

    public int getStartCap() {
        return startCap;
    }

    public int getEndCap() {
        return endCap;
    }

    public int getCapMode() {
        return capMode;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public boolean hasCustomStyle() {
        return customStyle;
    }

    /**
     * Returns a copy; changing it leaves the brush untouched.
     */
    public Matrix getTransform() {
        return transform.copyMatrix();
    }
}
